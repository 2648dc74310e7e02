/*
 * Runs Google One Tap sign-in for the screens that extend it, and reacts to the account results
 * published by a shared LoginViewModel. googleSignIn first shows BindAccountDialog. On a positive
 * result it asks the SignInClient for a pending intent and launches it with request code 2001.
 * onActivityResult then turns the returned intent into a credential, and the credential's ID token
 * goes to the view model. initData must run before googleSignIn, because it builds oneTapClient
 * and signInRequest and starts the four collectors for logout, delete, unbind and sign-in states.
 */
package com.syrovio.generator.module.login

import android.content.Intent
import android.content.IntentSender
import androidx.activity.viewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.common.Status
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.login.dialog.BindAccountDialog
import com.syrovio.generator.module.login.viewmodel.LoginViewModel
import com.syrovio.generator.module.personalized.PersonalizedActivity
import com.syrovio.generator.util.ToastUtils
import com.syrovio.generator.util.purchase.VipInfoManager
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.ApiException
import com.bribeza.base.util.NavigationUtils
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding

/**
 * Subclasses supply their own binding type T; the sign-in flow here does not depend on the layout.
 */
abstract class BaseSignInActivity<T : ViewBinding> : BaseActivity<T>() {
    /**
     * Used by googleSignIn and onActivityResult; reading it before initSignIn has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var oneTapClient: SignInClient
    private lateinit var signInRequest: BeginSignInRequest
    /**
     * viewModels() scopes the instance to this activity, so the four collectors and
     * handleCredential all work on the same view model.
     */
    private val loginViewModel: LoginViewModel by viewModels()


    /**
     * Each collector runs in its own lifecycleScope coroutine, so all four run concurrently and
     * stop when the activity is destroyed; they are started here so they are already listening
     * before any sign-in result arrives.
     */
    override fun initData() {
        initSignIn()
        lifecycleScope.launch {
            loginViewModel.logoutFlow.collect {
                when (it.status) {
                    Status.LOADING -> showLoading(false)
                    Status.SUCCESS -> {
                        hideLoading()
                        // A non-null isVip of 1 sets VIP and any other value clears it; a null
                        // value leaves VipInfoManager unchanged.
                        it.data?.isVip?.let { status ->
                            VipInfoManager.instance.setVip(status == 1)
                        }
                        UserManager.instance.refresh { }
                        NavigationUtils.start(
                            this@BaseSignInActivity,
                            Intent(this@BaseSignInActivity, HomeActivity::class.java)
                        )
                    }

                    // Even when logout fails, the local session is wiped (VIP reset, login data
                    // cleared) and the user is still sent to HomeActivity.
                    Status.ERROR -> {
                        hideLoading()
                        VipInfoManager.instance.reset()
                        UserManager.instance.refresh { }
                        loginViewModel.clearLoginData()
                        NavigationUtils.start(
                            this@BaseSignInActivity,
                            Intent(this@BaseSignInActivity, HomeActivity::class.java)
                        )
                    }

                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            loginViewModel.deleteFlow.collect {
                when (it.status) {
                    Status.LOADING -> showLoading(false)
                    Status.SUCCESS -> {
                        hideLoading()
                        // Only isDeleted == 1 counts as deleted; any other value shows the failure
                        // toast, and null data just hides the loading overlay.
                        it.data?.let { b ->
                            if (b.isDeleted == 1) {
                                VipInfoManager.instance.reset()
                                UserManager.instance.refresh { }
                                loginViewModel.clearLoginData()
                                NavigationUtils.start(
                                    this@BaseSignInActivity,
                                    Intent(this@BaseSignInActivity, HomeActivity::class.java)
                                )
                            } else {
                                ToastUtils.show(this@BaseSignInActivity, R.string.delete_account_failed, 3)
                            }
                        }
                    }

                    Status.ERROR -> {
                        hideLoading()
                        ToastUtils.show(this@BaseSignInActivity, R.string.delete_account_failed, 3)
                    }

                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            loginViewModel.unbindFlow.collect {
                when (it.status) {
                    Status.LOADING -> showLoading(false)
                    Status.SUCCESS -> {
                        hideLoading()
                        // Only unbindStatus == 1 counts as unbound; any other value shows the
                        // failure toast, and null data just hides the loading overlay.
                        it.data?.let { b ->
                            if (b.unbindStatus == 1) {
                                VipInfoManager.instance.reset()
                                UserManager.instance.refresh { }
                                loginViewModel.clearLoginData()
                                NavigationUtils.start(
                                    this@BaseSignInActivity,
                                    Intent(this@BaseSignInActivity, HomeActivity::class.java)
                                )
                            } else {
                                ToastUtils.show(this@BaseSignInActivity, R.string.unbind_account_failed, 3)
                            }
                        }
                    }

                    Status.ERROR -> {
                        hideLoading()
                        ToastUtils.show(this@BaseSignInActivity, R.string.unbind_account_failed, 3)
                    }

                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            loginViewModel.signIn().collect {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading(false)
                    }

                    Status.SUCCESS -> {
                        val data = it.data
                        data?.isVip?.let { status ->
                            VipInfoManager.instance.setVip(status == 1)
                        }
                        // platBindStatus 0 means the account still needs binding. bindAccount is
                        // awaited here inside the collector, with the returned uid and token. Only
                        // a successful Result whose bindStatus is 1 saves the user and navigates;
                        // a failed Result or any other status goes to onBindFailed, and the user
                        // stays on this screen.
                        if (data != null && data.platBindStatus == 0) {
                            val bindResult = loginViewModel.bindAccount(data.uid, data.token)
                            val bindAccountResponse = bindResult.getOrNull()
                            if (bindAccountResponse != null && bindAccountResponse.bindStatus == 1) {
                                loginViewModel.saveUserInfo(data)
                                onSignInSuccess()
                            } else {
                                loginViewModel.onBindFailed()
                            }
                            hideLoading()
                        } else {
                            data?.let { userInfo ->
                                ToastUtils.show(this@BaseSignInActivity, R.string.linked_successfully, 2)
                                loginViewModel.saveUserInfo(userInfo)
                            }
                            onSignInSuccess()
                            hideLoading()
                        }

                    }

                    Status.ERROR -> {
                        hideLoading()
                    }

                    else -> {}
                }
            }
        }
    }

    fun initSignIn() {
        oneTapClient = Identity.getSignInClient(this)
        // filterByAuthorizedAccounts(false) offers every Google account on the device rather than
        // only previously authorized ones. With auto-select off, the user must always pick an
        // account. The server client id decides whom the returned ID token is issued for.
        signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(getString(R.string.google_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            ).setAutoSelectEnabled(false)
            .build()
    }

    /**
     * Only request code 2001 is handled, matching the code passed to startIntentSenderForResult in
     * googleSignIn. A cancelled picker or missing data makes getSignInCredentialFromIntent throw
     * ApiException, which ends the attempt without signing in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2001 -> {
                try {
                    val credential = oneTapClient.getSignInCredentialFromIntent(data)
                    handleCredential(credential)
                } catch (e: ApiException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun handleCredential(credential: SignInCredential) {
        val idToken = credential.googleIdToken
        // A null or blank token is dropped silently, so no sign-in request reaches the view model.
        if (!idToken.isNullOrBlank()) {
            loginViewModel.signInWithGoogle(idToken)
        }
    }

    /**
     * 登录成功后的导航跳转
     * 如果页面已经存在，则直接finish，保持位置不变
     * 如果页面不存在，则跳转到首页
     */
    private fun onSignInSuccess() {
        // 立即触发用户信息刷新
        UserManager.instance.refresh { }

        // When PersonalizedActivity is already in the back stack, finishing returns the user to
        // it; otherwise HomeActivity is started.
        if (ActivityUtils.isActivityExistsInStack(PersonalizedActivity::class.java)) {
            this@BaseSignInActivity.finish()
        } else {
            NavigationUtils.start(this, Intent(this, HomeActivity::class.java))
        }
    }

    fun googleSignIn() {
        // A new dialog is created on each call. Its result arrives under "bindAccountRequest", and
        // getBoolean defaults to false, so a bundle without "bindAccountResult" takes the
        // dismiss-only branch.
        val bindAccountDialog = BindAccountDialog.newInstance()
        bindAccountDialog.show(supportFragmentManager, null)
        bindAccountDialog.setFragmentResultListener(
            requestKey = "bindAccountRequest",
        ) { _, bundle ->
            if (bundle.getBoolean("bindAccountResult")) {
                bindAccountDialog.dismissAllowingStateLoss()
                showLoading(false)
                // The listeners are registered with this activity, so Play services removes them
                // when the activity stops and no callback reaches a stopped screen.
                oneTapClient.beginSignIn(signInRequest).addOnSuccessListener(this) {
                    try {
                        startIntentSenderForResult(
                            it.pendingIntent.intentSender,
                            2001,  // requestCode for onActivityResult
                            null,
                            0, 0, 0, null
                        )
                    } catch (e: IntentSender.SendIntentException) {
                    }
                }.addOnFailureListener(this) { e ->
                    "e=${e.message}"
                }.addOnCompleteListener(this) {
                    // The complete listener fires after both success and failure, so the overlay
                    // is hidden either way. This happens once the pending intent is available,
                    // before the user has picked an account.
                    hideLoading()
                }
            } else {
                bindAccountDialog.dismissAllowingStateLoss()
            }
        }
    }

    // The names the screens call.
    fun startSignIn() = googleSignIn()

    /**
     * startSignIn and signInWithGoogle are interchangeable entry points that both run
     * googleSignIn.
     */
    fun signInWithGoogle() = googleSignIn()
}
