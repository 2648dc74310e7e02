/*
 * Shows a purchase screen whose title, benefit rows and header video depend on the host activity's
 * "open_source" intent extra, and lists purchasable items in a SubscriptionBAdapter filled from
 * PurchaseConfigManager. A tapped item goes to the shared PurchaseViewModel, and the view model's
 * selected-item flow drives the continue button's text. The continue button reads the adapter's
 * selection and hands it to IapManager through the host PurchaseActivity. The close button starts
 * hidden and fades in only when the view model's exit-enabled flow emits true; tapping it then
 * asks the view model to close. While the fragment exists, config updates from
 * PurchaseConfigManager replace the list.
 */
package com.syrovio.generator.module.purchase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.base.BrowserToolbarActivity
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.module.purchase.adapter.SubscriptionBAdapter
import com.syrovio.generator.module.purchase.viewmodel.PurchaseViewModel
import com.syrovio.generator.util.RtlChecker
import com.syrovio.generator.util.ScreenRatio
import com.syrovio.generator.util.dpToPx
import com.blankj.utilcode.util.SizeUtils
import com.bribeza.base.util.show
import com.bribeza.iap.IapManager
import com.bribeza.iap.PurchaseConfigManager
import com.bribeza.iap.listener.OnResultListener
import com.bribeza.iap.report.PurchasePageTracker
import com.bribeza.iap.server.response.purchase.PurchaseConfigResponse
import com.bribeza.iap.server.response.purchase.PurchaseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import valderel.PurchaseBinding

class PurchaseFragment : BaseFragment<PurchaseBinding>() {
    /**
     * Scoped to the host activity, so the exit-delay state and the selected item are shared with
     * the activity rather than owned by this fragment.
     */
    private val viewModel: PurchaseViewModel by activityViewModels()
    /**
     * Created once per fragment instance, so it outlives a destroyed view and is reattached to the
     * RecyclerView in initView.
     */
    private val adapter = SubscriptionBAdapter()
    /**
     * Holds the running fade-in so onDestroyView can cancel it before the binding goes away.
     */
    private var closeAnimator: ValueAnimator? = null

    companion object {
        private const val DEFAULT_VIDEO = "assets://neomoe_default_vip.mp4"
        private const val NSFW_VIDEO = "assets://neomoe_nsfw_vip.mp4"
        /**
         * Key of the extra read from the host activity's intent, not from fragment arguments.
         */
        private const val EXTRA_OPEN_SOURCE = "open_source"
    }

    /**
     * True animates ivClose alpha from 0 to 1 over 500 ms and calls show() only after the
     * animation ends. False hides it at once with alpha 0 and INVISIBLE, which keeps its layout
     * space.
     */
    private fun setCloseButtonVisible(visible: Boolean) {
        if (visible) {
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 500L
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    binding.ivClose.alpha = value
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.ivClose.show()
                    }
                })
            }
            animator.start()
            closeAnimator = animator
        } else {
            binding.ivClose.alpha = 0f
            binding.ivClose.visibility = View.INVISIBLE
        }
    }

    /**
     * Casts the host to PurchaseActivity, so hosting this fragment in any other activity throws.
     * When the fragment is detached and activity is null, it only logs and no purchase starts.
     * Otherwise it shows loading, reports the page event, then starts the billing flow.
     */
    private fun launchPurchase(subsType: String, productId: String) {
        val context = activity
        if (null != context) {
            val activity = context as PurchaseActivity
            activity.showLoading()
            PurchasePageTracker.reportPage(activity, 30, subsType, productId)
            IapManager.launchPayWrap(activity, subsType, productId)
        } else {
            Log.d("PurchaseFragment", "no data")
        }
    }


    /**
     * Only the exact type "subs" maps to "subs"; every other value is sent as "inapp", e.g. a
     * one-time item typed "consumable" becomes "inapp".
     */
    private fun purchase(purchaseItem: PurchaseItem) {
        launchPurchase(
            if (purchaseItem.purchaseIapType == "subs") "subs" else "inapp",
            purchaseItem.productId
        )
    }


    /**
     * Fixed list of eight sources that get the text-to-image layout; null or any other string
     * returns false and falls back to the normal layout.
     */
    private fun isKnownSource(source: String?): Boolean {
        return when (source) {
            "txt2img_nsfw",
            "img2img_limit_dialog_no_ad",
            "text2img_limit_dialog",
            "txt2img_tab_top",
            "img2img_limit_dialog",
            "text2img_limit_dialog_no_ad",
            "txt2img_nsfw_limit",
            "img2img_tab_top",
                -> true

            else -> false
        }
    }

    override fun createBinding(container: ViewGroup?): PurchaseBinding {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        return PurchaseBinding.inflate(layoutInflater, container, false)
    }


    override fun initView() {
        // The enter transition waits until the source-dependent layout below is set;
        // startPostponedEnterTransition at the end releases it.
        postponeEnterTransition()
        binding.ivClose.scaleOnTouch()
        // 初始化时关闭按钮不可见
        setCloseButtonVisible(false)
        // Runs after the button is hidden, so the close control stays invisible until the view
        // model's exit flow later emits true.
        viewModel.postEnableExitDelay()
        // A missing extra gives null, which takes the normal-layout branch.
        val openSource = requireActivity().intent.getStringExtra(EXTRA_OPEN_SOURCE)
        val videoUrl: String
        if (isKnownSource(openSource)) {
            // This source swaps the video block for the sensitive-check panel and leaves titles
            // and benefit rows untouched.
            if (openSource == "txt2img_nsfw_limit") {
                // 显示 sensitiveCheckFailureContent，隐藏其他内容
                binding.proImage.visibility = View.GONE
                binding.videoContent.visibility = View.GONE
                binding.sensitiveCheckFailureContent.visibility = View.VISIBLE
                videoUrl = NSFW_VIDEO
            } else {
                // The other known sources show the video with text-to-image copy and the same
                // checkmark icon on all five rows, each sized to 21 dp.
                binding.proImage.visibility = View.GONE
                binding.videoContent.visibility = View.VISIBLE
                binding.sensitiveCheckFailureContent.visibility = View.GONE
                binding.title.text = getString(R.string.purchase_txt2img_title)
                binding.pro1Text.text = getString(R.string.purchase_txt2img_pro1)
                binding.pro2Text.text = getString(R.string.purchase_txt2img_pro2)
                binding.pro3Text.text = getString(R.string.purchase_txt2img_pro3)
                binding.pro4Text.text = getString(R.string.purchase_txt2img_pro4)
                binding.pro5Text.text = getString(R.string.purchase_txt2img_pro5)
                binding.pro1Image.setImageResource(R.drawable.neo_ic_pro_right)
                val params1 = binding.pro1Image.layoutParams
                params1.width = 21.dpToPx()
                params1.height = 21.dpToPx()
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // size takes effect.
                binding.pro1Image.layoutParams = params1
                binding.pro2Image.setImageResource(R.drawable.neo_ic_pro_right)
                val params2 = binding.pro2Image.layoutParams
                params2.width = 21.dpToPx()
                params2.height = 21.dpToPx()
                binding.pro2Image.layoutParams = params2
                binding.pro3Image.setImageResource(R.drawable.neo_ic_pro_right)
                val params3 = binding.pro3Image.layoutParams
                params3.width = 21.dpToPx()
                params3.height = 21.dpToPx()
                binding.pro3Image.layoutParams = params3
                binding.pro4Image.setImageResource(R.drawable.neo_ic_pro_right)
                val params4 = binding.pro4Image.layoutParams
                params4.width = 21.dpToPx()
                params4.height = 21.dpToPx()
                binding.pro4Image.layoutParams = params4
                binding.pro5Image.setImageResource(R.drawable.neo_ic_pro_right)
                val params5 = binding.pro5Image.layoutParams
                params5.width = 21.dpToPx()
                params5.height = 21.dpToPx()
                binding.pro5Image.layoutParams = params5
                videoUrl = NSFW_VIDEO
            }
        } else {
            // 显示原有的 videoContent，隐藏其他内容
            binding.proImage.visibility = View.GONE
            binding.videoContent.visibility = View.VISIBLE
            binding.sensitiveCheckFailureContent.visibility = View.GONE
            binding.title.text = getString(R.string.purchase_normal_title)
            binding.pro1Text.text = getString(R.string.purchase_normal_pro1)
            binding.pro2Text.text = getString(R.string.purchase_normal_pro2)
            binding.pro3Text.text = getString(R.string.purchase_normal_pro3)
            binding.pro4Text.text = getString(R.string.purchase_normal_pro4)
            binding.pro5Text.text = getString(R.string.purchase_normal_pro5)
            binding.pro1Image.setImageResource(R.drawable.neo_ic_pro1)
            // The normal layout uses a distinct icon per row at 18 dp instead of 21 dp.
            val params1 = binding.pro1Image.layoutParams
            params1.width = 18.dpToPx()
            params1.height = 18.dpToPx()
            binding.pro1Image.layoutParams = params1
            binding.pro2Image.setImageResource(R.drawable.neo_ic_pro2)
            val params2 = binding.pro2Image.layoutParams
            params2.width = 18.dpToPx()
            params2.height = 18.dpToPx()
            binding.pro2Image.layoutParams = params2
            binding.pro3Image.setImageResource(R.drawable.neo_ic_pro3)
            val params3 = binding.pro3Image.layoutParams
            params3.width = 18.dpToPx()
            params3.height = 18.dpToPx()
            binding.pro3Image.layoutParams = params3
            binding.pro4Image.setImageResource(R.drawable.neo_ic_pro4)
            val params4 = binding.pro4Image.layoutParams
            params4.width = 18.dpToPx()
            params4.height = 18.dpToPx()
            binding.pro4Image.layoutParams = params4
            binding.pro5Image.setImageResource(R.drawable.neo_ic_pro5)
            val params5 = binding.pro5Image.layoutParams
            params5.width = 18.dpToPx()
            params5.height = 18.dpToPx()
            binding.pro5Image.layoutParams = params5
            videoUrl = DEFAULT_VIDEO
        }
        // Selection goes through the view model, so the button text is updated by the
        // selected-item flow collected in initListener.
        adapter.onItemClick = { purchaseItem ->
            viewModel.selectItem(purchaseItem)
        }
        binding.headVideo.playVideo(videoUrl)
        binding.rvPurchaseList.adapter = adapter

        // Turns the close icon 180 degrees in right-to-left layouts so it points the mirrored way.
        if (RtlChecker.isRtl()) {
            binding.ivClose.rotation = 180f
        } else {
            binding.ivClose.rotation = 0f
        }
        // On narrow screens the video block is capped at 360 dp wide and its bottom is pinned to
        // the top of bottomLayout.
        if (ScreenRatio.isNarrowScreen()) {
            (binding.videoContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = SizeUtils.dp2px(360f)
                bottomToTop = R.id.bottomLayout
            }
        }
        startPostponedEnterTransition()
    }


    override fun initData() {
        lifecycleScope.launch {
            // Collects only while STARTED, so emissions stop in the background and collection
            // restarts when the screen returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getExitEnabledFlow().collect { visible ->
                    setCloseButtonVisible(visible)
                }
            }
        }
        // The first list comes from the config held at this moment, copied into a fresh ArrayList
        // for the adapter.
        val purchaseConfig = PurchaseConfigManager.config()
        val defaultCombo = purchaseConfig.purchasePageBean.default

        val purchaseList = ArrayList<PurchaseItem>().apply {
            addAll(defaultCombo.purchaseList)
        }
        adapter.data = purchaseList
        // With an empty list no item is preselected, and the continue button then finds no
        // selection.
        if (purchaseList.isNotEmpty()) {
            adapter.selectItem(purchaseList.first())
        }
    }

    /**
     * Cancelling here keeps the update and end listeners from touching the binding after the view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        closeAnimator?.cancel()
        closeAnimator = null
    }

    override fun initListener() {
        binding.btnContinue.setOnClickListener {
            // Taps that isDebounced flags as too close together are dropped.
            if (it.isDebounced()) {
                return@setOnClickListener
            }
            // When nothing is selected the tap does nothing.
            val purchaseItem: PurchaseItem? = adapter.selectedItem
            purchaseItem?.let {
                purchase(purchaseItem)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are skipped; otherwise the button shows the item's buttonTitle.
                viewModel.getSelectedItemFlow().collect { purchaseItem ->
                    purchaseItem?.let {
                        if (purchaseItem.purchaseIapType == "subs") {
                            binding.btnContinue.text = purchaseItem.buttonTitle
                        } else {
                            binding.btnContinue.text = purchaseItem.buttonTitle
                        }
                    }
                }
            }
        }
        // Removal is tied to the fragment's onDestroy, not the view's, matching the listener's use
        // of the fragment's lifecycleScope.
        PurchaseConfigManager.addListener(purchaseOrderListener)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                PurchaseConfigManager.removeListener(purchaseOrderListener)
            }
        })

        // One click handler serves all three views and branches on which view was tapped.
        for (view in arrayOf<View>(
            binding.ivClose,
            binding.tvHint,
            binding.privatePolicy
        )) {
            view?.setOnClickListener {
                if (it.isDebounced()) {
                    return@setOnClickListener
                }
                when (it) {
                    binding.ivClose -> {
                        // Taps during the exit delay are ignored, matching the close button being
                        // hidden until then.
                        if (viewModel.isExitEnabled()) {
                            viewModel.sendClose()
                        }
                    }

                    binding.tvHint -> {
                    }

                    // Opens the privacy policy in the in-app browser, titled with the localized
                    // settings string.
                    binding.privatePolicy -> {
                        activity?.let {
                            BrowserToolbarActivity.start(
                                it,
                                getString(R.string.settings_privacy),
                                "https://app.example/static/privacy-policy.html"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each config response replaces the adapter's items with the default list of the first
     * response entry and selects its first item. The work is launched on the main dispatcher
     * because adapter changes must happen on the UI thread.
     */
    private val purchaseOrderListener: OnResultListener<PurchaseConfigResponse> =
        OnResultListener { purchaseConfigList ->
            lifecycleScope.launch(Dispatchers.Main) {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    val purchaseItems = purchaseConfigList[0].purchasePageBean.default.purchaseList
                    adapter.data = purchaseItems
                    if (purchaseItems.isNotEmpty()) {
                        adapter.selectItem(purchaseItems.first())
                    }
                }
            }

        }
}
