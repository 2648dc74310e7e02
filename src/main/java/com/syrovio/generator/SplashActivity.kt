/*
 * Shows a logo with a spinning loader, waits a fixed delay, then opens the next screen and closes
 * itself. The base class calls initView before initData, so the animation starts and the app
 * initializer runs before the timer is posted. The next screen depends on the VIP check in
 * initData, but a first launch goes to the personalized screen on either path.
 */
package com.syrovio.generator

import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.report.ReportHelper
import com.syrovio.generator.base.utils.visibleOrGone
import com.syrovio.generator.base.utils.visibleOrInvisible
import com.syrovio.generator.cache.LaunchCache
import com.syrovio.generator.common.AppInitializer
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.personalized.PersonalizedActivity
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.util.purchase.VipInfoManager
import com.bribeza.base.util.launchActivity
import com.bribeza.base.util.mainHandler
import valderel.ActivitySplashBinding

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    /**
     * One full turn around the view's own centre (pivot 0.5, 0.5 relative to self) every 3000 ms
     * at constant speed, repeating until stopLoadingAnimation cancels it.
     */
    private val rotateAnimation by lazy {
        RotateAnimation(
            0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = RotateAnimation.INFINITE
            duration = 3000L
        }
    }

    private fun startLoadingAnimation() {
        binding.loading.startAnimation(rotateAnimation)
    }

    /**
     * Cancels the animation and also clears it from the view, so the loader stops before the next
     * screen opens.
     */
    private fun stopLoadingAnimation() {
        rotateAnimation.cancel()
        binding.loading.clearAnimation()
    }

    private fun navigateToPurchase() {
        stopLoadingAnimation()
        // A first launch goes to the personalized screen; otherwise the purchase screen opens with
        // the source tag "cold_start_app".
        if (LaunchCache.isFirstLaunch()) {
            PersonalizedActivity.start(this)
            finish()
        } else {
            PurchaseActivity.start(this, "cold_start_app")
            finish()
        }
    }

    private fun navigateToHome() {
        stopLoadingAnimation()
        if (LaunchCache.isFirstLaunch()) {
            PersonalizedActivity.start(this)
            finish()
        } else {
            launchActivity<HomeActivity>()
            finish()
        }
    }

    override fun initData() {
        ReportHelper.report("open_app")
        // VIP status is read once, here; the delayed callback runs 3500 ms later, a little over
        // one 3000 ms loader turn, and does not check it again.
        if (VipInfoManager.getInstance().isVip()) {
            mainHandler().postDelayed({
                navigateToHome()
            }, 3500)
        } else {
            mainHandler().postDelayed({
                navigateToPurchase()
            }, 3500)
        }
    }

    override fun initView() {
        binding.ivMainLogo.visibleOrGone(true)
        binding.loading.visibleOrInvisible(true)
        startLoadingAnimation()
        AppInitializer.init(application)
    }

    override fun inflateBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }
}
