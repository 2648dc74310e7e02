/*
 * Asks for storage access, or photo access on newer Android versions, and reports success back
 * through the fragment result API. On each confirm tap it sorts the storage permissions that are
 * not granted. The first tap always requests the full set. Later taps open the app settings page
 * if any permission is still denied with no rationale to show. When the grant succeeds it posts
 * KEY_NEED_SAVE true under REQUEST_KEY and then dismisses. requestedOnce is the only state carried
 * between taps.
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
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.report.ReportHelper
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.util.PermissionNames
import com.blankj.utilcode.util.PermissionUtils
import valderel.StorageAccessPermissionDialogBinding

class StorageAccessPermissionDialog :
    BaseDialogFragment<StorageAccessPermissionDialogBinding>() {

    /**
     * A plain field that starts false in each new instance of the dialog.
     */
    private var requestedOnce = false

    override fun initView(savedInstanceState: Bundle?) {
        // Logs the same event id as a confirm tap, while a close tap logs 3.
        ReportHelper.logEvent(1)
        binding.let { dlgBinding ->
            dlgBinding.closeButton.scaleOnTouch()
            dlgBinding.closeButton.setOnClickListener {
                onCloseClick(it)
            }
            dlgBinding.confirmButton.setOnClickListener {
                onPermissionClick(it)
            }

            // API 33 (TIRAMISU) and above show the photo-access title, and older versions show the
            // storage-access title. The permissions requested come from PermissionNames either
            // way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                dlgBinding.titleText.text =
                    getString(R.string.photo_access_permission)
            } else {
                dlgBinding.titleText.text =
                    getString(R.string.storage_access_permission)
            }
        }
    }

    private fun onPermissionClick(view: View) {
        // Ignores taps that the isDebounced helper flags as repeats.
        if (view.isDebounced()) return
        ReportHelper.logEvent(1)

        activity?.let { activity ->
            val shouldShowList = ArrayList<String>()
            shouldShowList.clear()
            val deniedList = ArrayList<String>()
            val permissions = PermissionNames.storagePermissions

            // Each permission not yet granted lands in exactly one of the two lists.
            for (perm in permissions) {
                // shouldShowRequestPermissionRationale is true for a permission the user denied
                // earlier that the system still lets the app ask for.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    shouldShowList.add(perm)
                } else if (!PermissionUtils.isGranted(perm)) {
                    deniedList.add(perm)
                }
            }

            // After one request, a permission still denied without a rationale sends the user to
            // the app's settings page
            if (deniedList.isNotEmpty() && requestedOnce) {
                // Example: on the first tap requestedOnce is false, so a never-asked permission in
                // deniedList still leads to a request. On a later tap, any permission still
                // without rationale and not granted lands here.
                PermissionUtils.launchAppDetailsSettings()
            } else {
                // Requests the full set; permissions already granted count as granted at once.
                requestedOnce = true
                // The permissions are spread into PermissionUtils' vararg request.
                PermissionUtils.permission(*permissions.toList().toTypedArray())
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            // The result is posted before dismissing, and KEY_NEED_SAVE true is
                            // the only value ever sent.
                            setFragmentResult(
                                REQUEST_KEY,
                                bundleOf(KEY_NEED_SAVE to true)
                            )
                            dismissAllowingStateLoss()
                        }

                        // On denial the dialog stays open, so another tap can reach the settings
                        // branch.
                        override fun onDenied() {
                        }
                    })
                    .request()
            }
        }
    }

    private fun onCloseClick(view: View) {
        // Closes without a fragment result, so the REQUEST_KEY listener hears nothing.
        ReportHelper.logEvent(3)
        dismissAllowingStateLoss()
    }

    override fun initData() {

    }

    override fun createBinding(): StorageAccessPermissionDialogBinding {
        return StorageAccessPermissionDialogBinding.inflate(layoutInflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        // Same window setup as the share dialog: edge-to-edge, bottom-aligned, full width,
        // wrap-content height and transparent.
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

        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    companion object {
        /**
         * A listener registered under this key reads KEY_NEED_SAVE from the result bundle.
         */
        const val REQUEST_KEY = "storageAccessPermission"
        const val KEY_NEED_SAVE = "needSave"

        fun newInstance(): StorageAccessPermissionDialog {
            val dialog = StorageAccessPermissionDialog()
            return dialog
        }
    }
}
