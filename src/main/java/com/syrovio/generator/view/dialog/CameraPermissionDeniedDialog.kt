/*
 * Explains that camera access was denied and offers a way to grant it, through either the app
 * settings screen or a new permission prompt. The allow button picks the route from deniedAutoSkip
 * and the rationale check, and onResume closes the dialog once the permission is found granted,
 * which covers the return from settings. PermissionReport receives a code on display, on allow and
 * on close.
 */
package com.syrovio.generator.view.dialog

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.report.PermissionReport
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.blankj.utilcode.util.PermissionUtils
import databinding.CameraPermissionDeniedBinding

class CameraPermissionDeniedDialog : BaseDialogFragment<CameraPermissionDeniedBinding>() {
    companion object {

        private const val DENIED_AUTO_SKIP_KEY = "denied_auto_skip_setting"

        /**
         * When given, onAllowed replaces the dialog's own permission request so the caller can ask
         * instead; it is kept only on the instance, not in the Bundle.
         */
        fun newInstance(
            denied_auto_skip_setting: Boolean = false,
            allowedCallback: (() -> Unit)? = null
        ): CameraPermissionDeniedDialog {
            val args = Bundle()
            val fragment = CameraPermissionDeniedDialog()
            args.putBoolean(DENIED_AUTO_SKIP_KEY, denied_auto_skip_setting)
            fragment.onAllowed = allowedCallback
            fragment.arguments = args
            return fragment
        }
    }

    private var onAllowed: (() -> Unit)? = null
    private var cameraPermissionGranted = false
    /**
     * Read from arguments with a true fallback: newInstance always stores a value, defaulting to
     * false, but a fragment with no arguments, or none under this key, behaves as auto-skip and
     * goes straight to settings.
     */
    private val deniedAutoSkip by lazy { (arguments?.getBoolean(DENIED_AUTO_SKIP_KEY, true) ?: true) }

    override fun createBinding(): CameraPermissionDeniedBinding {
        return CameraPermissionDeniedBinding.inflate(layoutInflater, null, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        PermissionReport.reportPermission(1)
        binding.close.scaleOnTouch()
        binding.close.setOnClickListener {
            PermissionReport.reportPermission(3)
            dismissAllowingStateLoss()
        }

        binding.allowButton.setOnClickListener { v ->
            if (v.isDebounced()) return@setOnClickListener
            PermissionReport.reportPermission(2)
            // In auto-skip mode the system prompt is never retried and the app settings are always
            // called.
            if (deniedAutoSkip) {
                PermissionUtils.launchAppDetailsSettings()
            } else {
                // Without an attached activity the tap is ignored, since the rationale check needs
                // one.
                val act = activity ?: return@setOnClickListener
                // shouldShowRequestPermissionRationale returns false when the permission was never
                // requested or was refused with "don't ask again". Both cases open the app settings.
                val shouldOpenSetting = !ActivityCompat.shouldShowRequestPermissionRationale(
                    act,
                    Manifest.permission.CAMERA
                )
                // Example: if the permission was refused once without "don't ask again", the
                // rationale check is true, so shouldOpenSetting is false and the prompt path below
                // runs.
                if (shouldOpenSetting) {
                    PermissionUtils.launchAppDetailsSettings()
                } else {
                    if (onAllowed != null) {
                        // The sheet is dismissed before the callback is invoked, so the caller's
                        // own request runs while this sheet is already closing.
                        dismissAllowingStateLoss()
                        onAllowed?.invoke()
                    } else {
                        // Requests the permission itself; on grant the sheet closes, while on
                        // denial it stays open for another try.
                        PermissionUtils.permission(Manifest.permission.CAMERA).callback(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                cameraPermissionGranted = true
                                dismissAllowingStateLoss()
                            }
                            override fun onDenied() {

                            }
                        }).request()
                    }
                }
            }
        }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // This also runs on first display, so if the permission is already granted the sheet
        // closes as soon as it resumes.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            cameraPermissionGranted = true
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.apply {
                WindowCompat.setDecorFitsSystemWindows(this, false)
                statusBarColor = Color.TRANSPARENT
                val layoutParams = attributes
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = layoutParams
                setBackgroundDrawable(
                    android.graphics.drawable.ColorDrawable(
                        android.graphics.Color.TRANSPARENT
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }
}
