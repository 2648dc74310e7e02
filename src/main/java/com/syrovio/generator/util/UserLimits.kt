/*
 * Decides the quota state for text-to-image and template-to-image generation by comparing locally
 * stored use counters with limits from the cloud business config. resetCounts clears all four
 * counters only when UsageCache reports that a reset is due, so it belongs before any limit check.
 * Each reached check turns true once its counter meets the limit, e.g. 5 uses against a limit of
 * 5.
 */
package com.syrovio.generator.util

import com.syrovio.generator.base.cloud.CloudConfigManager
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.cache.UsageCache
import com.syrovio.generator.util.purchase.VipInfoManager

object UserLimits {

    fun resetCounts() {
        if (UsageCache.needsReset()) {
            UsageCache.txt2imgRewardCount = 0
            UsageCache.txt2imgCount = 0
            UsageCache.tpl2imgRewardCount = 0
            UsageCache.tpl2imgCount = 0
        }
    }

    fun tpl2imgAvailable(): Boolean {
        // True only when the free count is used up, the reward count still has room and the user
        // is not VIP.
        return tpl2imgReached() && !tpl2imgRewardReached() && !VipInfoManager.getInstance().isVip()
    }

    fun txt2imgRewardAvailable(): Boolean {
        return txt2imgReached() && !txt2imgRewardReached() && !VipInfoManager.getInstance().isVip()
    }

    fun txt2imgRewardReached(): Boolean {
        return UsageCache.txt2imgRewardCount >= CloudConfigManager.getInstance().businessConfig.txt2imgRewardLimit
    }

    fun txt2imgReached(): Boolean {
        return UsageCache.txt2imgCount >= CloudConfigManager.getInstance().businessConfig.txt2imgLimit
    }

    fun tpl2imgReached(): Boolean {
        return UsageCache.tpl2imgCount >= CloudConfigManager.getInstance().businessConfig.tpl2imgLimit
    }

    fun tpl2imgRewardReached(): Boolean {
        return UsageCache.tpl2imgRewardCount >= CloudConfigManager.getInstance().businessConfig.tpl2imgRewardLimit
    }

    fun noCredit(): Boolean {
        // The user's image credits, as the server last reported them.
        return HomeCache.getUserBenefitImageCount() <= 0L
    }

    fun totalOver200(): Boolean {
        return UsageCache.tpl2imgCount + UsageCache.txt2imgCount > 200
    }
}
