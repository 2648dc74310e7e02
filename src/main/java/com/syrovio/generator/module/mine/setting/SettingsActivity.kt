/*
 * Shows the settings screen: a header card that reflects VIP status, and a list of setting rows
 * whose taps are routed by each row's title string resource. onCreate inflates the binding first,
 * then initView builds the list and its click handlers, then initData subscribes to VIP status
 * and, on a later posted run, to unread feedback counts. The lazily built adapter is shared by the
 * click handler, the watermark toggle and the feedback observer, and each of them updates rows by
 * position. The watermark preference lives in HomeCache and is flipped here, or cleared when VIP
 * status is false.
 */
package com.syrovio.generator.module.mine.setting

import android.content.ClipboardManager
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BrowserToolbarActivity
import com.syrovio.generator.base.base.ToolbarActivity
import com.syrovio.generator.base.cloud.CloudConfigManager
import com.syrovio.generator.base.utils.RatePrompt
import com.syrovio.generator.base.utils.ViewUtils
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.module.feedback.repository.FeedbackRepository
import com.syrovio.generator.module.aiart.AiArtGuideActivity
import com.syrovio.generator.module.feedback.FeedbackActivity
import com.syrovio.generator.module.login.AccountActivity
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.pop.ScorePopup
import com.syrovio.generator.util.DensityUtils
import com.syrovio.generator.util.ToastUtils
import com.syrovio.generator.util.purchase.VipInfoManager
import com.bribeza.base.util.DeviceUtil
import com.bribeza.base.util.MarketUtils
import valderel.ActivitySettingsBinding
import kotlinx.coroutines.launch

class SettingsActivity : ToolbarActivity() {
    private lateinit var binding: ActivitySettingsBinding

    /**
     * Built on first access, which is in initView, so the remote upgrade config and the
     * application context are read at that point rather than when the activity is constructed.
     */
    private val settingAdapter: SettingAdapter by lazy {
        val version = CloudConfigManager.getInstance().upgradeConfig.mVersionName
        // Remote version name without dots, e.g. "1.4.02" -> 1402
        val versionNumber = version.replace(".", "").toInt()
        // For example, "1.4.02" gives 1402, which is at the threshold, so the upgrade row gets the
        // new-label badge; otherwise 0 is passed as the badge resource, as the device-ID row also
        // does.
        val isNewVersion = versionNumber >= 1402

        SettingAdapter(
            listOf(
                SettingItem(R.string.settings_account, R.drawable.neo_ic_set_account),
                SettingItem(
                    R.string.settings_remove_watermark,
                    R.drawable.neo_ic_remove_watemark,
                    R.drawable.neo_ic_pro,
                    Size(DensityUtils.dp(23), DensityUtils.dp(18)),
                    true
                ),
                SettingItem(R.string.settings_rate, R.drawable.neo_ic_set_rate),
                SettingItem(R.string.settings_feedback, R.drawable.neo_ic_set_contactus),
                SettingItem(R.string.settings_help, R.drawable.neo_ic_set_help),
                SettingItem(R.string.settings_privacy, R.drawable.neo_ic_set_privacy),
                SettingItem(R.string.settings_terms, R.drawable.neo_ic_set_terms),
                SettingItem(
                    R.string.settings_upgrade,
                    R.drawable.neo_ic_set_updates,
                    if (isNewVersion) R.drawable.neo_ic_set_new_lable else 0,
                    Size(DensityUtils.dp(28), DensityUtils.dp(18)),
                    false,
                    "V1.4.02"
                ),
                SettingItem(
                    R.string.settings_did, R.drawable.neo_ic_set_uid,
                    0, null, false, DeviceUtil.getUniqueID(applicationContext)
                )
            )
        )
    }

    /**
     * Called on every VIP status emission, including the current value when observation starts.
     */
    private fun updateVipUi(isVip: Boolean) {
        val hasRemoveWatermark = HomeCache.watermarkRemoved
        // A non-VIP user cannot keep the watermark removed, so a stored true flag is reset to
        // false whenever status reports non-VIP.
        if (!isVip && hasRemoveWatermark) {
            HomeCache.watermarkRemoved = false
        }
        binding.tryNow.visibility = if (isVip) View.GONE else View.VISIBLE
        binding.title.text = getString(if (isVip) R.string.vip_title else R.string.no_vip_title)
        binding.info.text = getString(if (isVip) R.string.vip_info else R.string.no_vip_info)
    }

    private fun initView() {
        val title = getString(R.string.title_setting)
        setTitle(title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        settingAdapter.setOnItemClickListener(object : SettingAdapter.OnItemClickListener {
            override fun onItemClick(itemBean: SettingItem, position: Int) {
                onSettingClick(itemBean.title, position)
            }
        })
        binding.recyclerView.adapter = settingAdapter
        binding.tryNow.setOnClickListener { view ->
            PurchaseActivity.start(view.getContext(), "settings_vip_card")
        }
        ViewUtils.setUnderline(binding.btnUnsubscribe, true)
    }

    private fun initData() {
        // Observing with the activity as owner ties updates to its lifecycle, and the current
        // status is delivered right away to set the header card.
        VipInfoManager.getInstance().vipStatus.observe(this) { isVip: Boolean ->
            this.updateVipUi(
                isVip
            )
        }
        // Deferred to a later main-thread run, after the adapter has been attached in initView, so
        // the flow starts updating an already bound list.
        binding.recyclerView.post{
            observeUnreadFeedback(this)
        }
    }

    /**
     * Rows are matched by their title resource, not by their index, so reordering the list does
     * not change which action runs; position is used only to update the checked state of the
     * toggled row.
     */
    private fun onSettingClick(@StringRes titleRes: Int, position: Int) {
        when (titleRes) {
            R.string.settings_account -> AccountActivity.start(this)
            R.string.settings_remove_watermark -> if (VipInfoManager.getInstance().isVip()) {
                val hasRemoveWatermark = HomeCache.watermarkRemoved
                // The adapter and the cache are both set from the same value read just before, so
                // the switch and the stored preference stay in agreement.
                settingAdapter.setItemChecked(position, !hasRemoveWatermark)
                HomeCache.watermarkRemoved = !hasRemoveWatermark
            } else {
                PurchaseActivity.start(this, "setting_remove_watermark")
            }

            // Once rating is finished, tapping the row only shows a toast instead of reopening the
            // score popup.
            R.string.settings_rate -> if (RatePrompt.isRateFinished()) {
                ToastUtils.showToast(this, R.string.dialog_rate_toast)
            } else {
                ScorePopup(this).showPopupWindow()
            }

            R.string.settings_did -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the same ID that the device-ID row displays.
                clipboard.setText(DeviceUtil.getUniqueID(getApplicationContext()))
            }

            R.string.settings_feedback -> FeedbackActivity.start(this)
            R.string.settings_upgrade -> MarketUtils.openMarket(this, "com.syrovio.generator.ai.moe")
            R.string.settings_help -> AiArtGuideActivity.start(
                this,
                2
            )

            R.string.settings_privacy -> BrowserToolbarActivity.start(
                this,
                getString(R.string.settings_privacy),
                "https://legal.example/static/app/privacy-policy.html"
            )
            R.string.settings_terms -> BrowserToolbarActivity.start(
                this,
                getString(R.string.settings_terms),
                "https://legal.example/static/app/user-agreement.html"
            )

        }
    }

    private fun observeUnreadFeedback(activity: SettingsActivity) {
        activity.lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled on stop
            // and restarts from a fresh collect on the next start.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                FeedbackRepository.getUnreadFeedback().collect { response ->
                    val feedbackItemIndex =
                        activity.settingAdapter.getItems().indexOfFirst { it.title == R.string.settings_feedback }
                    if (feedbackItemIndex != -1) {
                        activity.settingAdapter.setUnreadCount(feedbackItemIndex, response)
                    }
                }
            }
        }
    }


    /**
     * The order matters: the binding must exist before initView, and initView must set the adapter
     * before initData posts the feedback observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(this.layoutInflater)
        setContentView(binding!!.root)
        initView()
        initData()
    }


}
