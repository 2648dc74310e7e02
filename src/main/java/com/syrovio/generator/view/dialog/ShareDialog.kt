/*
 * Shows a bottom-aligned dialog with a grid of share platforms and passes the URI given to
 * newInstance to the SharePlatFormViewModel call that matches the tapped platform. newInstance
 * stores the URI and video flag as fragment arguments, and lazy properties read them back.
 * initView links the adapter's click callback to share, which closes the dialog and then
 * dispatches the URI. onStart and onViewCreated set up the window's placement, transparency and
 * animation.
 */
package com.syrovio.generator.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.SharePlatform
import com.syrovio.generator.common.viewmodel.SharePlatFormViewModel
import com.syrovio.generator.module.aiart.adapter.SharePlatformAdapter
import com.syrovio.generator.view.GridSpacingItemDecoration
import com.blankj.utilcode.util.SizeUtils
import com.bribeza.base.app.BaseApplication
import valderel.DialogShareBinding

class ShareDialog : BaseDialogFragment<DialogShareBinding>() {
    private val viewModel: SharePlatFormViewModel by viewModels()
    /**
     * Read once from the arguments that newInstance sets. If they are missing this is null and
     * share sends nothing.
     */
    private val uri by lazy {
        arguments?.getParcelable<Uri>("uri")
    }

    /**
     * Falls back to false both when the key is absent and when there are no arguments at all.
     */
    private val isVideo by lazy {
        arguments?.getBoolean("isVideo", false) ?: false
    }

    private val platformAdapter: SharePlatformAdapter by lazy {
        SharePlatformAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.let { dlgBinding ->
            dlgBinding.close.scaleOnTouch()
            dlgBinding.close.setOnClickListener {
                dismissAllowingStateLoss()
            }
            dlgBinding.shareRecyclerView.adapter = platformAdapter
            // Adds the spacing only while the RecyclerView has no decorations, so running initView
            // again does not stack the spacing.
            dlgBinding.shareRecyclerView.takeIf { rcv ->
                rcv.itemDecorationCount == 0
            }?.addItemDecoration(
                GridSpacingItemDecoration(6, 0, SizeUtils.dp2px(17.5f))
            )

            platformAdapter.setClickListener {
                share(it)
            }
        }
    }

    private fun share(platform: SharePlatform) {
        // Dismisses first, so the dialog closes even when uri is null or the platform falls into
        // the empty branch.
        dismissAllowingStateLoss()

        // The context comes from BaseApplication instead of this fragment, which has just been
        // dismissed.
        val context = BaseApplication.appContext
        uri?.let {
            // TIKTOK, TWITTER and OTHER share the generic shareUri path and its isVideo flag.
            // FACEBOOK, INSTAGRAM and WHATSAPP each have their own call, which takes no flag.
            when(platform) {
                SharePlatform.TIKTOK -> {
                    viewModel.shareUri(context, it, isVideo)
                }

                SharePlatform.FACEBOOK -> {
                    viewModel.shareFaceBookUri(context, it)
                }

                SharePlatform.INSTAGRAM -> {
                    viewModel.shareInstagramUri(context, it)
                }

                SharePlatform.TWITTER -> {
                    viewModel.shareUri(context, it, isVideo)
                }

                SharePlatform.WHATSAPP -> {
                    viewModel.shareWhatsAppUri(context, it)
                }

                SharePlatform.OTHER -> {
                    viewModel.shareUri(context, it, isVideo)
                }
                else -> {}
            }
        }
    }

    override fun initData() {

    }

    override fun createBinding(): DialogShareBinding {
        return DialogShareBinding.inflate(layoutInflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. It is made edge-to-edge with a transparent status
        // bar, pinned to the bottom at full width with wrap-content height, and given a
        // transparent background.
        val window = dialog?.window
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = android.graphics.Color.TRANSPARENT


            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Enter and exit animations come from the animate_dialog style.
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    companion object {
        /**
         * The bundle keys here must match the ones the lazy uri and isVideo properties read.
         */
        fun newInstance(
            uri: Uri,
            isVideo: Boolean = false,
        ): ShareDialog {
            val dialog = ShareDialog()
            dialog.arguments = bundleOf(
                "uri" to uri,
                "isVideo" to isVideo,
            )
            return dialog
        }
    }
}
