package com.syrovio.generator.module.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.module.mine.setting.SettingAdapter
import com.syrovio.generator.module.mine.setting.SettingsActivity
import com.syrovio.generator.AppProcess
import com.syrovio.generator.module.feedback.adapter.FeedbackListAdapter
import com.syrovio.generator.module.feedback.repository.FeedbackRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.syrovio.generator.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The feedback chat against the stand-in server: a picked picture is uploaded and sent, the
 * conversation comes back from the server with it, and support's answer shows as unread until the
 * chat is opened again.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackFlowTest {

    @Test
    fun pictureMessageIsSentListedAndCountedUnread() {
        AppProcess.start()
        val app = RuntimeEnvironment.getApplication()
        // the conversation is the device's id, which an emulator-less run has to be given
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "feedback-device")
        // The picked picture is a 40 by 30 solid red PNG written to the cache directory, and it is
        // handed back below as a file URI.
        val photo = File(app.cacheDir, "feedback.png")
        photo.outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val list = activity.binding.recyclerView.adapter as FeedbackListAdapter
        waitUntil("the tip") { list.currentList.isNotEmpty() } // the tip first

        activity.binding.btnImage.performClick()
        // The image button must start a chooser for result. It is answered here by hand with
        // RESULT_OK and the file's URI, as a chooser would answer.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // This wait needs an assistant entry whose messageId is above zero, which is a stricter
        // condition than the non-empty list that the tip satisfied.
        waitUntil("the auto reply") { list.currentList.any { it.messageType == "assistant" && it.messageId > 0 } } // the auto reply

        // support's answer waits unread: the settings screen's feedback row shows the dot
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val rows = settings.findViewById<RecyclerView>(R.id.list)
        // The feedback row is found by its title string resource and scrolled into view, because
        // the recycler binds holders only for positions that are laid out.
        val feedbackRow = (rows.adapter as SettingAdapter).getItems().indexOfFirst { it.title == R.string.settings_feedback }
        rows.scrollToPosition(feedbackRow)
        waitUntil("the unread badge") { rows.findViewHolderForAdapterPosition(feedbackRow)?.itemView?.findViewById<View>(R.id.tvUnread)?.isVisible == true }

        Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().also { again ->
            val listed = again.binding.recyclerView.adapter as FeedbackListAdapter
            waitUntil("the history") { listed.currentList.size > 1 }
            val sent = listed.currentList.single { it.messageType == "user" }
            // Exactly one user message must be listed, and its image path must contain /files/.
            assertTrue(sent.image!!.contains("/files/"))
            // Opening the chat again must bring the repository's unread count back to zero.
            assertEquals(0, runBlocking { FeedbackRepository.unreadFlow().first() }.unread)
        }
    }
}
