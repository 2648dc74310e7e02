package com.syrovio.generator.module.aiart

import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.report.AiArtReporter
import com.syrovio.generator.util.purchase.VipInfoManager

class AiArtInspirationClickHandler(
    private val fragment: AiArtFragment,
) : (AiArtInspiration) -> Unit {

    override fun invoke(aiArtInspiration: AiArtInspiration) {
        AiArtReporter.reportInspirationClick(aiArtInspiration)
        // Non-VIP users get the purchase screen for items with isNsfw == 1; the click is reported
        // either way.
        if (!VipInfoManager.instance.isVip() && aiArtInspiration.isNsfw == 1) {
            PurchaseActivity.start(fragment.requireActivity(), "txt2img_nsfw")
        } else {
            fragment.applyInspiration(aiArtInspiration)
        }
    }
}
