package com.syrovio.generator.module.aiart

import com.syrovio.generator.base.report.ReportLogger
import com.syrovio.generator.view.dialog.AiArtRemoveWaterMarkDialog

/**
 * Dismisses the dialog before starting removal; watermarkRemoving is reset only after the click is
 * logged.
 */
class RemoveWaterDialogAction(private val dialog: AiArtRemoveWaterMarkDialog,
                              private val fragment: AiArtResultFragment) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
    getViewModel(fragment).removeWatermark()
    ReportLogger.logEvent("click_remove_watermark", "text2png")
    fragment.watermarkRemoving = false
  }
}
