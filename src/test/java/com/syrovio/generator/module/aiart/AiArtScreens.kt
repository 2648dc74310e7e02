package com.syrovio.generator.module.aiart

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.module.aiart.adapter.AiArtStyleAdapter
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The AI-art screens as the tests drive them, shared by the AI-art tests. */

/** The AI-art tab on a plain host, once its styles and inspirations are in. */
internal fun aiArtTab(): Pair<AppCompatActivity, AiArtFragment> {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.AppTheme)
    }.setup().get()
    val fragment = AiArtFragment.newInstance()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    waitUntil("styles and inspirations") {
        (fragment.binding.rvStyle.adapter as AiArtStyleAdapter).items.size > 1 &&
            (fragment.binding.rvInspirations.layoutManager!!.childCount) > 1
    }
    return activity to fragment
}

/** AiArtGenerateActivity started with what the AI-art tab sends, run to its result screen. */
internal fun generateToResult(intent: Intent): Pair<AiArtGenerateActivity, AiArtResultFragment> {
    val activity = Robolectric.buildActivity(AiArtGenerateActivity::class.java, intent).setup().get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
    waitUntil("the result screen") {
        host.navController.currentDestination?.id == R.id.aiArtResultFragment
    }
    val result = host.childFragmentManager.primaryNavigationFragment as AiArtResultFragment
    waitUntil("the picture") { result.binding.cover.drawable != null }
    return activity to result
}

internal fun generateIntent(prompt: String): Intent {
    val (activity, fragment) = aiArtTab()
    ViewModelProvider(activity)[AiArtViewModel::class.java].setPrompt(prompt)
    shadowOf(Looper.getMainLooper()).idle()
    fragment.binding.generate.performClick()
    return shadowOf(activity).nextStartedActivityForResult.intent
}
