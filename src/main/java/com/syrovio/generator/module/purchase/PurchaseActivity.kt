/*
 * Hosts PurchaseFragment and reports purchases through the IAP manager. The scene it was opened
 * from goes to PurchasePageTracker before any purchase starts. The pay listener is registered in
 * initData and removed in onDestroy. Its callbacks switch to the main thread through
 * lifecycleScope before touching views, and each one hides the loading indicator. A result the
 * server verified marks the user VIP and closes the page, and a close event from PurchaseViewModel
 * closes it as well; both go through closePage.
 */
package com.syrovio.generator.module.purchase

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.ProductDetails
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.purchase.viewmodel.PurchaseViewModel
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.util.showToastRes
import com.bribeza.iap.IapManager
import com.bribeza.iap.PurchaseVerifyError
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.report.PurchasePageTracker
import com.bribeza.iap.server.request.VerifySubRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import valderel.ActivityPurchaseBinding

/**
 * Host of PurchaseFragment. The scene that opened it is kept in the extra "open_source", which the
 * fragment reads to pick its layout. Closing from the cold start goes on to home.
 */
class PurchaseActivity : BaseActivity<ActivityPurchaseBinding>() {

    /**
     * Activity-scoped; initData collects its close events.
     */
    private val viewModel by viewModels<PurchaseViewModel>()

    /**
     * A missing extra gives "", which never equals "cold_start_app", so closing then only
     * finishes.
     */
    private val openSource by lazy { intent.getStringExtra(EXTRA_OPEN_SOURCE) ?: "" }

    override fun inflateBinding(): ActivityPurchaseBinding {
        return ActivityPurchaseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Adds the fragment only when the container is empty; after recreation the fragment
        // manager has restored it, and replacing it would throw away its state. commitNow runs the
        // transaction at once instead of queuing it.
        if (supportFragmentManager.findFragmentById(R.id.fl_purchase_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_purchase_container, PurchaseFragment())
                .commitNow()
        }
    }

    override fun initData() {
        // Set before any purchase, so reports from this page carry the entrance scene.
        PurchasePageTracker.pageEntrance = openSource
        IapManager.addPayListener(iapPayListener)
        lifecycleScope.launch {
            // With CREATED, collection goes on while the page is in the background and stops only
            // on destroy, so a close event still closes a hidden page.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getCloseEventFlow().collect { closePage() }
            }
        }
    }

    /**
     * Turns on the base class's loading indicator; each of the four listener callbacks below hides
     * it again.
     */
    fun showLoading() {
        showLoading(true)
    }

    /**
     * The cold start has nothing behind this page, so closing it opens home.
     */
    private fun closePage() {
        // For example, a page started with source "cold_start_app" opens HomeActivity before
        // finishing; any other source only finishes.
        if (openSource == "cold_start_app") {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        // Removed before super, so the manager stops calling a listener that belongs to a
        // destroyed activity.
        IapManager.removePayListener(iapPayListener)
        super.onDestroy()
    }

    private val iapPayListener = object : IapPayListener() {
        override fun onVerifyResult(
            responseCode: Int,
            message: String,
            request: VerifySubRequest?,
            productDetails: ProductDetails?,
            purchaseType: String
        ) {
            // Loading hides on every result; a code other than SUCCESS leaves the page open for
            // another try.
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoading()
                // Only a purchase the server has verified makes the user VIP.
                if (responseCode == PurchaseVerifyError.SUCCESS.value) {
                    VipInfoManager.getInstance().setVip(true)
                    closePage()
                }
            }
        }

        override fun onLaunchFailed(productType: String, productId: String) {
            super.onLaunchFailed(productType, productId)
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoading()
                // A failed launch shows the Play-connection message after hiding the loader.
                showToastRes(R.string.google_play_service_connecting_tips)
            }
        }

        override fun onPurchaseFailed(responseCode: Int, message: String?, extension: String, subs: Boolean) {
            super.onPurchaseFailed(responseCode, message, extension, subs)
            // A failed purchase only hides the loader; the page stays open.
            lifecycleScope.launch(Dispatchers.Main) { hideLoading() }
        }

        override fun onOneTimePurchaseFailure(responseCode: Int, message: String, extension: String) {
            super.onOneTimePurchaseFailure(responseCode, message, extension)
            lifecycleScope.launch(Dispatchers.Main) { hideLoading() }
        }
    }

    companion object {
        private const val EXTRA_OPEN_SOURCE = "open_source"

        /**
         * The source becomes the "open_source" extra, which later decides the tracker entrance and
         * whether closing opens home.
         */
        fun start(context: Context, source: String) {
            val intent = Intent(context, PurchaseActivity::class.java)
            intent.putExtra(EXTRA_OPEN_SOURCE, source)
            context.startActivity(intent)
        }
    }
}
