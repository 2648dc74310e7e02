package com.syrovio.generator.module.aiart

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.module.aiart.adapter.AiArtStyleAdapter
import com.syrovio.generator.module.aiart.dialog.AiArtSelectPhotoDialog
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.module.media.MediaActivity
import com.syrovio.generator.module.media.MediaFragment
import com.syrovio.generator.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import valderel.ItemMediaBinding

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

/**
 * The reference photo chosen on the AI-art tab: the photo dialog's add tile opens the media screen
 * (the request, returned), its first picture is picked, and "done" hands it to the tab.
 */
internal fun chooseReferencePhoto(host: AppCompatActivity, tab: AiArtFragment): Intent {
    tab.binding.selectPhoto.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val dialog = tab.childFragmentManager.fragments.filterIsInstance<AiArtSelectPhotoDialog>().single()
    // The add tile comes first in the dialog's photo row.
    dialog.binding.rvPhoto.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    val request = shadowOf(host).nextStartedActivityForResult.intent

    val screen = Robolectric.buildActivity(MediaActivity::class.java, request).setup().get()
    var pictures: RecyclerView? = null
    waitUntil("the picture listed") {
        pictures = screen.supportFragmentManager.fragments.filterIsInstance<MediaFragment>()
            .firstOrNull { it.view != null }?.binding?.recyclerView
        // After the camera tile
        pictures?.findViewHolderForAdapterPosition(1) != null
    }
    ItemMediaBinding.bind(pictures!!.findViewHolderForAdapterPosition(1)!!.itemView).image.performClick()
    waitUntil("the media screen closed") { screen.isFinishing }
    shadowOf(host).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()

    dialog.binding.done.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return request
}
