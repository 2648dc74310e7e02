/*
 * Acts as the click action for the remove-watermark dialog: it closes the dialog, reports the
 * click with the current template id, starts watermark removal and then clears the fragment's
 * loading state.
 */
package com.syrovio.generator.module.templates

import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.view.dialog.AiArtRemoveWaterMarkDialog

internal class RemoveWatermarkDialogAction(
    private val dialog: AiArtRemoveWaterMarkDialog,
    private val fragment: TemplateEditorFragment
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        EventReporter.track(
            "click_remove_watermark",
            fragment.viewModel.templateId()
        )
        fragment.watermarkRemover.removeWatermark()
        fragment.setLoading(false)
    }
}
