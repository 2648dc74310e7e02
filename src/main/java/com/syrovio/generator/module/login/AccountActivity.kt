/*
 * Shows the user's linked login accounts and handles logout, VIP unbinding, account deletion and
 * Google sign-in. initView wires the click handlers, attaches the adapter and builds the list
 * once. After that, the UserManager observer rebuilds the list whenever it emits true. Logout and
 * unbind each open a dialog and call LoginViewModel only when the dialog's fragment result carries
 * true. The list holds a single Google entry, whose bound and logged-in flags come from HomeCache
 * and BaseAuthManager's current user.
 */
package com.syrovio.generator.module.login

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.setFragmentResultListener
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.module.login.adapter.PlatAccountListAdapter
import com.syrovio.generator.module.login.bean.response.AccountLoginInfo
import com.syrovio.generator.module.login.dialog.LogoutDialog
import com.syrovio.generator.module.login.dialog.VipUnbindDialog
import com.syrovio.generator.module.login.viewmodel.LoginViewModel
import com.bribeza.base.auth.BaseAuthManager
import valderel.ActivityAccountBinding

class AccountActivity : BaseSignInActivity<ActivityAccountBinding>() {

    private val loginViewModel by viewModels<LoginViewModel>()
    private val adapter by lazy { PlatAccountListAdapter() }

    private fun initObserver() {
        // False emissions are ignored, so the list is not cleared on sign-out.
        UserManager.userLiveData().observe(this) {
            if (it) {
                refreshAccountList()
            }
        }
    }

    override fun inflateBinding(): ActivityAccountBinding {
        return ActivityAccountBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initObserver()
        binding.back.scaleOnTouch()
        binding.back.setOnClickListener {
            finish()
        }
        binding.logout.setOnClickListener {
            val dialog = LogoutDialog.newInstance()
            dialog.show(supportFragmentManager, null)
            // Nothing happens unless the dialog sets a result under "logoutRequest" with
            // "logoutResult" true; a missing key reads as false.
            dialog.setFragmentResultListener("logoutRequest") { _, result ->
                if (result.getBoolean("logoutResult")) {
                    loginViewModel.logout()
                }
            }
        }
        binding.vipUnbind.setOnClickListener {
            val dialog = VipUnbindDialog.newInstance()
            dialog.show(supportFragmentManager, null)
            // The request key must match the dialog's key exactly as written here, or the unbind
            // never fires.
            dialog.setFragmentResultListener("vinUnbindRequest") { _, result ->
                if (result.getBoolean("vipUnbindResult")) {
                    loginViewModel.unbindAccount()
                }
            }
        }
        binding.deleteAccount.setOnClickListener {
            DeleteAccountActivity.start(this)
        }
        binding.accountList.adapter = adapter
        refreshAccountList()
    }

    private fun refreshAccountList() {
        val accountList = arrayListOf<AccountLoginInfo>()
        val user = BaseAuthManager.currentUser()
        // A null user or an empty uid hides both logout views with INVISIBLE, so their layout
        // space is kept.
        binding.logout.visibility = if (user?.uid?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        binding.logoutEntry.visibility = if (user?.uid?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        // google
        val googleInfo = AccountLoginInfo("Google")
        HomeCache.getLoginUserInfo().google?.let {
            // An empty mail falls back to the linked-account text with "%@" replaced by "Google",
            // for example "linked to Google".
            googleInfo.email = it.mail.ifEmpty {
                getString(R.string.already_linked_to_xx).replace("%@", "Google")
            }
            googleInfo.isBind = true
        }
        BaseAuthManager.currentUser()?.userProfile?.let {
            // login becomes true only when the first plat entry is "Google"; a null or empty plat
            // list leaves it false.
            if (it.plat?.firstOrNull() == "Google") {
                googleInfo.login = true
            }
        }
        accountList.add(googleInfo)

        adapter.submitList(accountList)
        // The click handler is set again on every refresh.
        adapter.setOnItemClick {
            // Taps on bound entries do nothing, and a "Facebook" entry does nothing either, so
            // only an unbound Google entry starts sign-in.
            if (it.isBind) {
                return@setOnItemClick
            }
            when (it.type) {
                "Facebook" -> {
                }
                "Google" -> {
                    signInWithGoogle()
                }
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountActivity::class.java))
        }
    }

}
