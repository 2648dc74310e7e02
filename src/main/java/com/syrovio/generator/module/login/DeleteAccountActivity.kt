/*
 * Shows the account-deletion screen, asks for confirmation in a dialog, and runs the deletion
 * through the shared LoginViewModel. The view model's deletion state flow drives the outcome:
 * loading shows a spinner, success clears local account data and opens HomeActivity, and error
 * only hides the spinner. initView wires the buttons and tip texts, and initData starts collecting
 * that state.
 */
package com.syrovio.generator.module.login

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.Status
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.login.dialog.ConfirmDeleteDialog
import com.syrovio.generator.module.login.viewmodel.LoginViewModel
import com.syrovio.generator.util.purchase.VipInfoManager
import com.blankj.utilcode.util.ActivityUtils
import databinding.ActivityDeleteAccountBinding
import kotlinx.coroutines.launch

class DeleteAccountActivity : BaseActivity<ActivityDeleteAccountBinding>() {


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DeleteAccountActivity::class.java))
        }
    }

    private val viewModel: LoginViewModel by viewModels()

    override fun inflateBinding(): ActivityDeleteAccountBinding {
        return ActivityDeleteAccountBinding.inflate(layoutInflater)
    }

    override fun initView() {
        getBinding().back.scaleOnTouch()
        getBinding().back.setOnClickListener {
            finish()
        }

        getBinding().delete.setOnClickListener {
            val fragment = ConfirmDeleteDialog.newInstance()
            // The result listener is attached to the dialog fragment after it is shown, under the
            // "confirmDeleteRequest" key.
            fragment.showDialog(supportFragmentManager, null)
            // The dialog reports whether the user confirmed the deletion
            fragment.setFragmentResultListener("confirmDeleteRequest") { _, bundle ->
                val deleteResult = bundle.getBoolean("deleteResult")
                // Bundle.getBoolean returns false when "deleteResult" is absent, so only an
                // explicit true starts the deletion.
                if(deleteResult){
                    obtainViewModel().deleteAccount()
                }
            }
        }

        // Legacy HTML mode renders any markup in the tip string resources as styled text instead
        // of showing raw tags.
        getBinding().tips1.text = HtmlCompat.fromHtml(getString(R.string.delete_account_tips1), HtmlCompat.FROM_HTML_MODE_LEGACY)
        getBinding().tips2.text = HtmlCompat.fromHtml(getString(R.string.delete_account_tips2), HtmlCompat.FROM_HTML_MODE_LEGACY)
        getBinding().tips3.text = HtmlCompat.fromHtml(getString(R.string.delete_account_tips3), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun obtainViewModel(): LoginViewModel = viewModel


    override fun initData() {
        lifecycleScope.launch {
            // collect suspends for as long as the activity's lifecycleScope is active, so every
            // state the view model emits reaches this handler.
            obtainViewModel().deleteAccountState().collect { state ->
                when (state.status) {
                    Status.LOADING -> {
                        showLoading(false)
                    }

                    // On success, the view model is notified, VIP info is cleared and the user is
                    // logged out, with an empty callback, before HomeActivity is started; this
                    // activity itself is not finished here.
                    Status.SUCCESS -> {
                        hideLoading()
                        val loginViewModel = obtainViewModel()
                        loginViewModel.onAccountDeleted()
                        VipInfoManager.getInstance().clearVipInfo()
                        UserManager.logout {
                        }
                        ActivityUtils.startActivity(this@DeleteAccountActivity, Intent(this@DeleteAccountActivity, HomeActivity::class.java))
                    }

                    // Errors only dismiss the spinner, and no message is shown from this screen.
                    Status.ERROR -> {
                        hideLoading()
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
