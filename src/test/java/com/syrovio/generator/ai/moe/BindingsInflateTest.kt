package com.syrovio.generator.ai.moe

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every view binding of the app inflates its layout: a layout that lacks an id its binding looks
 * up, or holds it with another view type, makes inflate throw.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    private fun bindingClasses(): List<Class<*>> =
        listOf("valderel", "databinding", "basebinding").flatMap { pkg ->
            javaClass.classLoader!!.getResources(pkg).toList().flatMap { url ->
                File(url.toURI()).listFiles { f -> f.name.endsWith("Binding.class") }!!
                    .map { Class.forName("$pkg.${it.name.removeSuffix(".class")}") }
            }
        }.distinct()

    @Test
    fun everyBindingInflatesItsLayout() {
        val classes = bindingClasses()
        assertTrue("binding classes found: ${classes.size}", classes.size > 150)
        val failures = classes.mapNotNull { cls ->
            // A fresh activity each time: layouts that hold a NavHostFragment add it to the
            // activity's fragment manager.
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            controller.get().setTheme(R.style.AppTheme)
            val activity = controller.create().get()
            try {
                val binding = cls.getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, activity.layoutInflater) as ViewBinding
                assertTrue(binding.root.javaClass.name, binding.root.parent == null)
                null
            } catch (e: InvocationTargetException) {
                "${cls.name}: ${e.targetException}"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
