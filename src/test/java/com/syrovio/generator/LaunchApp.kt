/*
 * Launches the app under Robolectric as a launcher would and prints what its first screen shows.
 * The server is started once per class, before the single test runs. The test then starts
 * AppProcess and resolves the package's launch intent. It builds that activity and advances the
 * main looper four seconds so the splash can route on. It prints the activity it routed to and a
 * tree of the visible views, and in native graphics mode it also draws the window into a PNG.
 */
package com.syrovio.generator

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.StubServer
import java.io.File
import java.time.Duration

/**
 * Starts the app the way a launcher would, under Robolectric, and prints what the screen shows:
 *   mvn -q test -Dtest=LaunchApp
 * Not a test: Surefire's default includes leave it out of `mvn test`.
 * With -Drobolectric.graphicsMode=NATIVE it also writes target/screen.png.
 * The backend stand-in (stubs/server) is started first; the app's hosts read its URL (app.server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // StubServer.start() returns what is printed here, and the server is up before
            // AppProcess.start() runs in the test.
            println("== backend stand-in at ${StubServer.start()}")
        }
    }

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.start()
        println("== ${app.javaClass.name} started")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // getLaunchIntentForPackage gives null when no activity carries the launcher category, and
        // the run then ends without failing.
        if (intent == null) {
            println("== no launcher activity in the manifest yet: the application alone was started")
            return
        }
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // the splash routes on after 3.5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // nextStartedActivity takes the intent the splash started off the queue; it is null if
        // nothing was started within the four seconds, and the suffix is then left out.
        val shown = shadowOf(activity).nextStartedActivity?.component?.className
        println("== ${cls.name} on screen" + (shown?.let { ", routing to $it" } ?: ""))
        dump(activity.window.decorView, "")

        if (GraphicsMode.Mode.NATIVE.name == System.getProperty("robolectric.graphicsMode")) {
            val root = activity.window.decorView
            // The bitmap takes the decor view's pixel size: 360 x 640 dp at xhdpi (2x) gives 720 x
            // 1280.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/screen.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot ${root.width}x${root.height}: ${png.absolutePath}")
        }
    }

    /**
     * Whole subtrees that are not VISIBLE are skipped. A view is printed only if it has an id
     * name, non-empty text or children, but its children are always walked, each level two spaces
     * deeper.
     */
    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        // getResourceEntryName throws for an id with no resource entry, and runCatching turns that
        // into no id.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (id != null || text.isNotEmpty() || v is ViewGroup && v.childCount > 0) {
            println("$indent${v.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text [${v.width}x${v.height}]")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}
