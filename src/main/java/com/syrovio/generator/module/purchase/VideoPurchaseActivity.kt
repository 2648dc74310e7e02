/*
 * Shows a purchase screen with a header video and a list of purchase items taken from the holiday
 * purchase config, and starts a billing flow for the item the user has selected. initData fills
 * the adapter, selects the first item and wires the clicks. The continue button goes through
 * onPurchaseClick, startPurchase and purchase, which shows loading and hands off to IapManager.
 * Billing results come back through iapPayListener, which is registered while the activity
 * lifecycle runs from create to destroy. PurchasePageTracker holds shared state: the entrance is
 * set during inflation and read again when purchase results are reported.
 */
package com.syrovio.generator.module.purchase

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.ProductDetails
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.base.BrowserToolbarActivity
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.utils.setBottomInsetPadding
import com.syrovio.generator.base.utils.setTopInsetPadding
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.module.purchase.adapter.VideoPurchaseAdapter
import com.syrovio.generator.module.purchase.viewmodel.PurchaseViewModel
import com.syrovio.generator.util.NetworkState
import com.syrovio.generator.util.showToastRes
import com.bribeza.iap.PurchaseConfigManager
import com.bribeza.iap.IapManager
import com.bribeza.iap.PurchaseVerifyError
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.report.PurchasePageTracker
import com.bribeza.iap.server.request.VerifySubRequest
import com.bribeza.iap.server.response.purchase.PurchaseItem
import databinding.ActVideoPurchaseBinding
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPurchaseActivity : BaseActivity<ActVideoPurchaseBinding>() {

    /**
     * Receives item taps through selectItem and supplies the close-event flow collected in
     * initObserver.
     */
    private val viewModel by viewModels<PurchaseViewModel>()

    /**
     * Holds the displayed items and the current selection, which onPurchaseClick reads through
     * adapter.selected.
     */
    private val adapter = VideoPurchaseAdapter()

    override fun inflateBinding(): ActVideoPurchaseBinding {
        // The entrance is stored in the shared tracker before the first page report, and the
        // listener's result reports read it back later; a missing extra stores an empty string.
        if (intent != null) {
            PurchasePageTracker.pageEntrance = intent.getStringExtra(EXTRA_OPEN_SOURCE) ?: ""
        }
        PurchasePageTracker.reportPage(this, 10)
        return ActVideoPurchaseBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val holiday = PurchaseConfigManager.config().purchasePageBean.holiday
        // Copying the items into a new list gives the adapter its own list rather than the
        // config's list.
        val purchaseItemList = ArrayList<PurchaseItem>()
        purchaseItemList.addAll(holiday.purchaseList)

        adapter.data = purchaseItemList

        // The check is needed because first() throws on an empty list, so an empty config simply
        // leaves nothing preselected.
        if (purchaseItemList.isNotEmpty()) {
            adapter.selectItem(purchaseItemList.first())
        }

        initObserver()
        binding.btnContinue.setOnClickListener(this::onPurchaseClick)
        binding.ivClose.scaleOnTouch()

        val views = arrayOf<View?>(binding.ivClose, binding.privatePolicy)
        val listener = View.OnClickListener {
            // Repeated taps on the same view are dropped by isDebounced.
            if (it.isDebounced()) {
                return@OnClickListener
            }
            when (it) {
                binding.ivClose -> finish()
                binding.privatePolicy -> {
                    BrowserToolbarActivity.start(
                        this, getString(R.string.settings_privacy),
                        "https://app.example/static/privacy-policy.html",
                    )
                }
            }
        }
        for (view in views) {
            view?.setOnClickListener(listener)
        }

        // Item taps go to the view model; this activity only reads the selection from the adapter.
        adapter.onItemClick = {
            viewModel.selectItem(it)
        }

        binding.headVideo.playVideo(VIDEO_URL)
        binding.rvPurchaseList.adapter = adapter
    }

    private fun onPurchaseClick(view: android.view.View) {
        if (view.isDebounced()) {
            return
        }
        // With no selection the tap does nothing.
        val item = adapter.selected ?: return
        startPurchase(item)
    }

    private fun startPurchase(item: PurchaseItem) {
        // Any type other than "subs", including an empty one, is bought as an "inapp" product.
        if (item.purchaseIapType == "subs") {
            purchase("subs", item.productId)
        } else {
            purchase("inapp", item.productId)
        }
    }

    override fun initView() {
        // The close button and the root get inset padding because the content is drawn behind the
        // system bars below.
        binding.ivClose.setTopInsetPadding(true)
        // Draw behind the system bars with a transparent status bar
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        binding.root.setBottomInsetPadding(true)
    }

    private fun initObserver() {
        // The pay listener is only registered while the activity is alive
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                IapManager.addPayListener(iapPayListener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                IapManager.removePayListener(iapPayListener)
            }
        })
        // The flow is collected while the activity is at least CREATED, so each close event
        // triggers back navigation until the activity is destroyed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getCloseEventFlow().collect {
                    onBackPressed()
                }
            }
        }
    }
    /**
     * Called only after a successful verification whose benefit sync reports true.
     */
    private fun closePage() {
        finish()
    }

    /**
     * A public no-argument form that forwards true to the BaseActivity overload.
     */
    fun showLoading() {
        showLoading(true)
    }

    private val iapPayListener = object : IapPayListener() {
        override fun onVerifyResult(
            errorCode: Int, errorMsg: String,
            request: VerifySubRequest?,
            detail: ProductDetails?, purchaseType: String
        ) {
            // On success the loading indicator stays up until the user benefits are synced with
            // the server, and the page closes only when that sync callback passes true.
            if (errorCode == PurchaseVerifyError.SUCCESS.value) {
                UserManager.syncUserBenefitWithServer {
                    hideLoading()
                    if (it) { closePage() }
                }
            } else if (errorCode == PurchaseVerifyError.PRODUCT_NULL.value || errorCode == PurchaseVerifyError.IAP_TOKEN_ERROR.value || errorCode == PurchaseVerifyError.NO_NETWORK.value) {
                hideLoading()
                EventReporter.reportPurchaseResult(2, 0L, PurchasePageTracker.pageEntrance, PurchasePageTracker.pageKind)
            } else if (errorCode == PurchaseVerifyError.ERROR.value) {
                hideLoading()
                EventReporter.reportPurchaseResult(3, 0L, PurchasePageTracker.pageEntrance, PurchasePageTracker.pageKind)
            }
        }

        override fun onLaunchFailed(productType: String, productId: String) {
            super.onLaunchFailed(productType, productId)
            // The UI work is posted to the main dispatcher on the activity's own scope, so it is
            // cancelled if the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoading()
                // The report text depends on the network state, but the same toast is shown in
                // both cases.
                if (NetworkState.isOffline()) {
                    EventReporter.reportPayError("network error")
                } else {
                    EventReporter.reportPayError("pay not connect")
                }
                this@VideoPurchaseActivity.showToastRes(R.string.google_play_service_connecting_tips)
            }
        }

        override fun onOneTimePurchaseFailure(errorCode: Int, errorMsg: String, productId: String) {
            super.onOneTimePurchaseFailure(errorCode, errorMsg, productId)
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoading()
            }
        }
    }

    /**
     * Loading is shown before the billing flow starts and is hidden only by the listener
     * callbacks; the page report with code 30 records the type and the product.
     */
    private fun purchase(type: String, productId: String) {
        showLoading()
        PurchasePageTracker.reportPage(this, 30, type, productId)
        IapManager.launchPayWrap(this, type, productId)
    }

    companion object {

        /**
         * Passed to headVideo.playVideo with an assets scheme, so the clip is read from the app's
         * bundled assets.
         */
        private const val VIDEO_URL = "assets://ai_video_purchase.mp4"
        private const val EXTRA_OPEN_SOURCE = "open_source"

        /**
         * The source passed here becomes PurchasePageTracker.pageEntrance when the activity
         * inflates its binding.
         */
        fun start(context: Context, source: String) {
            val intent = Intent(context, VideoPurchaseActivity::class.java)
            intent.putExtra(EXTRA_OPEN_SOURCE, source)
            context.startActivity(intent)
        }
    }

}
