package com.syrovio.generator.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.syrovio.generator.ai.moe.R

/**
 * Offers to let the video template go on generating in the background. The answer goes back as
 * the fragment result "videoBackgroundProcessKey" with "result" true for going home.
 */
class VideoBackgroundProcessDialog : DialogFragment() {

    companion object {
        fun newInstance() = VideoBackgroundProcessDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.video_background_process_title)
            .setMessage(R.string.video_background_process_message)
            .setPositiveButton(R.string.video_background_process_go_home) { _, _ ->
                setFragmentResult("videoBackgroundProcessKey", bundleOf("result" to true))
            }
            .setNegativeButton(R.string.video_background_process_stay) { _, _ ->
                setFragmentResult("videoBackgroundProcessKey", bundleOf("result" to false))
            }
            .create()
}
