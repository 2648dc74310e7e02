/*
 * Tells the user that storage or photo access was denied and sends them to grant it, either
 * through the app's system settings page or a new runtime request. newInstance puts
 * deniedAutoSkipSetting in the arguments and hands both callbacks over as fields. onConfirmClick
 * picks the route from that flag and from the rationale state of each permission in
 * PermissionNames.storagePermissions. onResume rechecks the permissions each time the dialog
 * returns to the foreground, so coming back from settings with them granted fires grantCallback
 * and closes the dialog. PermissionReport receives 1 on show, 2 on confirm and 3 on close.
 */
package com.syrovio.generator.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.report.PermissionReport
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.util.PermissionNames
import com.blankj.utilcode.util.PermissionUtils

import databinding.DialogPermissionDeniedBinding

class PermissionDeniedDialog : BaseDialogFragment<DialogPermissionDeniedBinding>() {
    companion object {
        private const val DENIED_AUTO_SKIP_SETTING = "denied_auto_skip_setting"

        fun newInstance(
            deniedAutoSkipSetting: Boolean = false,
            dismissCallback: (() -> Unit)? = null,
            grantCallback: (() -> Unit)? = null
        ): PermissionDeniedDialog {
            val bundle = Bundle()
            val dialog = PermissionDeniedDialog()
            bundle.putBoolean(DENIED_AUTO_SKIP_SETTING, deniedAutoSkipSetting)
            // The callbacks are set directly on the instance; only the flag goes into the bundle.
            dialog.dismissCallback = dismissCallback
            dialog.grantCallback = grantCallback
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Set once the grant is seen. onResume skips grantCallback when this is already true, for
     * example after onGranted has run.
     */
    private var permissionGranted = false
    private var dismissCallback: (() -> Unit)? = null
    private var grantCallback: (() -> Unit)? = null
    /**
     * Missing arguments default to true, which makes confirm open the app settings. newInstance
     * itself defaults the flag to false.
     */
    private val deniedAutoSkipSetting: Boolean by lazy {
        arguments?.getBoolean(DENIED_AUTO_SKIP_SETTING, true) ?: true
    }

    override fun initView(savedInstanceState: Bundle?) {
        PermissionReport.reportPermission(1)
        binding.close.scaleOnTouch()
        binding.close.setOnClickListener {
            onCloseClick(it)
        }
        binding.confirm.setOnClickListener {
            onConfirmClick(it)
        }
        // API level 33 and above shows the photo access wording; older releases show the storage
        // wording.
        if (Build.VERSION.SDK_INT >= 33) {
            binding.permissionText.text = getString(R.string.photo_access_permission)
        } else {
            binding.permissionText.text = getString(R.string.storage_access_permission)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first. If the permissions are already granted when
        // the dialog appears, it dismisses itself at once.
        if (PermissionUtils.isGranted(*PermissionNames.storagePermissions)) {
            if (!permissionGranted) {
                permissionGranted = true
                grantCallback?.invoke()
            }
            dismissAllowingStateLoss()
        }
    }

    private fun onConfirmClick(view: View) {
        // Ignores repeat taps that isDebounced reports as too quick.
        if (view.isDebounced()) {
            return
        }
        PermissionReport.reportPermission(2)
        if (deniedAutoSkipSetting) {
            PermissionUtils.launchAppDetailsSettings()
        } else {
            val activity = activity ?: return
            val deniedList = ArrayList<String>()
            deniedList.clear()
            val permissionNotGranted = ArrayList<String>()
            // shouldShowRequestPermissionRationale returns false for a permission the user has
            // blocked from being asked again, and for one never requested. Those permissions go to
            // permissionNotGranted and force the settings route; permissions returning true can
            // still be requested in the app.
            PermissionNames.storagePermissions.forEach {
                val isChecked = ActivityCompat
                    .shouldShowRequestPermissionRationale(activity, it)
                if (isChecked) {
                    deniedList.add(it)
                } else {
                    permissionNotGranted.add(it)
                }
            }

            // Any permission in permissionNotGranted takes priority and opens settings. When every
            // permission can still be requested, a supplied dismissCallback runs after the dialog
            // is dismissed, in place of the runtime request.
            if (permissionNotGranted.isNotEmpty()) {
                PermissionUtils.launchAppDetailsSettings()
            } else if (dismissCallback != null) {
                dismissAllowingStateLoss()
                dismissCallback?.invoke()
            } else {
                PermissionUtils
                    .permission(*(deniedList.toTypedArray()))
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            permissionGranted = true
                            grantCallback?.invoke()
                            dismissAllowingStateLoss()
                            // 处理权限成功的逻辑
                        }

                        // A denial leaves the dialog open.
                        override fun onDenied() {
                        }
                    })
                    .request()
            }
        }
    }

    private fun onCloseClick(view: View) {
        PermissionReport.reportPermission(3)
        dismissAllowingStateLoss()
    }

    override fun initData() {
    }

    override fun createBinding(): DialogPermissionDeniedBinding {
        return DialogPermissionDeniedBinding.inflate(layoutInflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            window.statusBarColor = Color.TRANSPARENT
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
        val dialog = dialog
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }
}
