/*
 * Checks UserLimits against the counts kept in UsageCache, the limits in the cloud business config
 * and the VIP state held by VipInfoManager. setUp initialises CacheManager, clears the VIP state,
 * runs queued main-looper work and calls resetCounts, in that order, so each test starts from the
 * same state. The daily test moves the stored reset time back to simulate a new day; the VIP test
 * re-initialises CacheManager to simulate a restart.
 */
package com.syrovio.generator.util

import android.os.Looper
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.base.cloud.CloudConfigManager
import com.syrovio.generator.cache.UsageCache
import com.syrovio.generator.util.purchase.VipInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserLimitsTest {

    @Before
    fun setUp() {
        CacheManager.init(BaseApplication.appContext)
        VipInfoManager.getInstance().reset()
        // Runs main-thread work queued so far, so nothing posted by reset lands during a test.
        shadowOf(Looper.getMainLooper()).idle()
        UserLimits.resetCounts()
    }

    @Test
    fun dailyFreeAndRewardedGenerationsFollowTheBusinessConfigAndResetOnANewDay() {
        val config = CloudConfigManager.getInstance().businessConfig
        // With limits of 3 free and 1 rewarded, count 2 is under the limit, count 3 reaches it and
        // opens the rewarded offer, and one rewarded use closes that offer.
        config.txt2imgLimit = 3
        config.txt2imgRewardLimit = 1

        UsageCache.txt2imgCount = 2
        assertFalse(UserLimits.txt2imgReached())
        assertFalse(UserLimits.txt2imgRewardAvailable())
        UsageCache.txt2imgCount = 3
        assertTrue(UserLimits.txt2imgReached())
        assertTrue(UserLimits.txt2imgRewardAvailable())
        UsageCache.txt2imgRewardCount = 1
        assertFalse(UserLimits.txt2imgRewardAvailable())

        // the same day keeps the counts; the first call of a later day clears them
        UserLimits.resetCounts()
        assertEquals(3, UsageCache.txt2imgCount)
        // Setting the stored reset time two days back (2 × 86,400,000 ms) makes the next
        // resetCounts treat this call as a later day.
        CacheManager.put("sp_key_usage_reset_time", System.currentTimeMillis() - 2 * 86_400_000L)
        UserLimits.resetCounts()
        assertEquals(0, UsageCache.txt2imgCount)
        assertEquals(0, UsageCache.txt2imgRewardCount)
    }

    @Test
    fun vipStateIsKeptAcrossRestartsAndTakesAwayTheRewardedOffer() {
        val vip = VipInfoManager.getInstance()
        // With the count at the configured limit, a non-VIP user still gets true here; the same
        // count gives false once VIP is set.
        UsageCache.tpl2imgCount = CloudConfigManager.getInstance().businessConfig.tpl2imgLimit
        assertTrue(UserLimits.tpl2imgAvailable())

        vip.setVip(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vip.vipLiveData.value!!)
        // Initialising CacheManager again acts as a restart; isVip must still read true from what
        // was stored.
        CacheManager.init(BaseApplication.appContext)
        assertTrue(vip.isVip())
        assertFalse(UserLimits.tpl2imgAvailable())

        // without a store purchase the server verified, a refresh makes no one VIP
        vip.reset()
        vip.refresh(BaseApplication.appContext)
        // Idling lets the refresh's main-thread update land before both isVip and the LiveData are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(vip.isVip())
        assertFalse(vip.vipLiveData.value!!)
        assertTrue(UserLimits.tpl2imgAvailable())
    }
}
