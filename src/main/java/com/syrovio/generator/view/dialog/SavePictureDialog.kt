/*
 * Shows a bottom-anchored dialog after a picture or video is saved, telling the user whether
 * saving worked and offering share targets. newInstance packs the storage-permission flag, file
 * path, report category, optional template id and video flag into the arguments bundle, which lazy
 * properties read back. initView wires the close button, the permission button and the platform
 * list. Picking a platform dismisses the dialog, reports events, turns the path into a Uri and
 * hands it to the view model.
 */
package com.syrovio.generator.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.report.ReportHelper
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.SharePlatform
import com.syrovio.generator.common.viewmodel.SharePlatFormViewModel
import com.syrovio.generator.module.aiart.adapter.SharePlatformAdapter
import com.syrovio.generator.util.PathUtils
import com.syrovio.generator.util.PermissionNames
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.view.GridSpacingItemDecoration
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.hide
import valderel.SavePictureDialogBinding

class SavePictureDialog : BaseDialogFragment<SavePictureDialogBinding>() {

    // 是否有存储权限
    private val hasStoragePermission by lazy {
        // Each lazy value is cached on first access, so reading it before arguments are set would
        // lock in the default; here a missing bundle gives false.
        arguments?.getBoolean("hasStoragePermission", false) ?: false
    }

    // 文件路径
    private val filePath by lazy {
        // Falls back to an empty string; share only proceeds when the Uri derived from this path
        // is non-null.
        arguments?.getString("filePath", "") ?: ""
    }

    private val reportCategory by lazy {
        arguments?.getString("reportCategory", "") ?: ""
    }

    // Template id
    private val templateId by lazy {
        // Stays null when not given and is passed to EventReporter.report as is.
        arguments?.getString("templateId", null)
    }

    // 是否是视频
    private val isVideo by lazy {
        arguments?.getBoolean("isVideo", false) ?: false
    }

    /**
     * Obtained through viewModels(), so it is scoped to this dialog fragment.
     */
    private val sharePlatFormViewModel: SharePlatFormViewModel by viewModels()

    private val platformAdapter by lazy {
        SharePlatformAdapter()
    }

    companion object {
        fun newInstance(
            hasStoragePermission: Boolean,
            filePath: String,
            reportCategory: String,
            templateId: String? = null,
            isVideo: Boolean = false
        ) = SavePictureDialog().apply {
            // These keys must match the strings the lazy properties read; a mismatched key
            // silently yields their defaults.
            arguments = bundleOf(
                "hasStoragePermission" to hasStoragePermission,
                "filePath" to filePath,
                "reportCategory" to reportCategory,
                "templateId" to templateId,
                "isVideo" to isVideo
            )
        }
    }

    /**
     * Window changes are made in onStart because the dialog window exists by then. Drawing under
     * the system bars with a transparent status bar, full width, wrap-content height and bottom
     * gravity makes the dialog sit at the screen bottom.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // 设置状态栏透明
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            val layoutParams = window.attributes // 获取对话框当前的参数
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT // 修改的值置入对话框参数中
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    override fun createBinding() =
        SavePictureDialogBinding.inflate(layoutInflater, null, false)

    override fun initView(savedInstanceState: Bundle?) {
        // hasStoragePermission is fixed for the dialog's lifetime; after a later grant the
        // permission click handler updates these views directly instead of the flag.
        binding.enablePermission.isVisible = !hasStoragePermission
        binding.tips.text = if (hasStoragePermission) getString(R.string.save_success_tips)
        else getString(R.string.save_permission_tips)

        binding.close.scaleOnTouch()
        binding.close.setOnClickListener {
            // 无存储权限点击关闭埋点
            if (!hasStoragePermission) {
                // Report codes used here: 1 when the dialog opens, 2 for the enable tap, 3 for
                // close, each sent only when permission was missing at creation.
                ReportHelper.reportPermissionDialog(3)
            }
            dismissAllowingStateLoss()
        }
        // Item spacing is 17 dp converted to pixels.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                1,
                1,
                17.dpToPx()
            )
        )
        platformAdapter.setClickListener { platform ->
            share(platform)
        }
        binding.recyclerView.adapter = platformAdapter
        if (!hasStoragePermission) {
            ReportHelper.reportPermissionDialog(1)
        }
        binding.enablePermission.setOnClickListener { view ->
            // 无存储权限点击 enable permission 埋点
            if (!hasStoragePermission) {
                ReportHelper.reportPermissionDialog(2)
            }
            // On grant, hides the button, switches to the success text and asks the system to scan
            // filePath; on denial nothing changes.
            withStoragePermission {
                binding.enablePermission.hide()
                binding.tips.text = getString(R.string.save_success_tips)
                FileUtils.notifySystemToScan(filePath)
            }
        }

    }

    override fun initData() {}

    /**
     * Runs onGranted at once when every storage permission is already held.
     * Otherwise it asks for them and runs onGranted only after a grant; a denial does nothing and
     * leaves the dialog as it is.
     */
    private fun withStoragePermission(onGranted: () -> Unit) {
        // The storage permission array is spread into the vararg parameters of isGranted and
        // permission.
        if (!PermissionUtils.isGranted(*PermissionNames.storagePermissions)) {
            PermissionUtils.permission(*PermissionNames.storagePermissions).callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    onGranted()
                }

                override fun onDenied() {
                    // nothing to do
                }
            }).request()
        } else {
            onGranted()
        }
    }

    private fun share(platform: SharePlatform) {
        // The dialog is dismissed first, and the application context, not the fragment's, is used
        // for the share calls that follow.
        dismissAllowingStateLoss()
        val context = BaseApplication.appContext

        // 点击分享埋点
        EventReporter.report(
            "click_share",
            reportCategory,
            templateId
        )
        // 分享埋点
        EventReporter.track(
            "click_share",
            reportCategory
        )

        // When no Uri can be made, nothing is shared, though the dialog is already dismissed and
        // both events are already sent.
        val uri = PathUtils.getUriForFile(BaseApplication.appContext, filePath)
        if (uri!=null){
            when (platform) {
                // The Instagram, Facebook and WhatsApp calls take no isVideo flag; only the
                // generic shareUri path receives it.
                SharePlatform.INSTAGRAM -> sharePlatFormViewModel.shareInstagramUri(context, uri)

                SharePlatform.FACEBOOK -> sharePlatFormViewModel.shareFaceBookUri(context, uri)

                SharePlatform.WHATSAPP -> sharePlatFormViewModel.shareWhatsAppUri(context, uri)
                // TikTok, Twitter and Other have no dedicated call and all go through the generic
                // shareUri path.
                SharePlatform.TIKTOK -> sharePlatFormViewModel.shareUri(context, uri, isVideo)
                SharePlatform.TWITTER -> sharePlatFormViewModel.shareUri(context, uri, isVideo)
                SharePlatform.OTHER -> sharePlatFormViewModel.shareUri(context, uri, isVideo)
            }
        }
    }

}
