/*
 * Runs the account lifecycle behind the sign-in screens. Sign-in, logout, unbind and deletion each
 * launch in viewModelScope, call LoginRepository, and publish loading and then success or error on
 * their own SharedFlow. The local session lives in the user store, HomeCache and UserManager:
 * storeSession writes all three and clearSession resets them. Logout and deletion clear the
 * session on success, while sign-in only emits its response and leaves storing it to storeSession.
 * One-line aliases forward to these methods under other names.
 */
package com.syrovio.generator.module.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.base.base.AppBase
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.module.login.bean.response.AccountBindResponse
import com.syrovio.generator.module.login.bean.response.AccountDeleteResponse
import com.syrovio.generator.module.login.bean.response.AccountUnbindResponse
import com.syrovio.generator.module.login.bean.response.LogoutResponse
import com.syrovio.generator.module.login.bean.response.SignInResponse
import com.syrovio.generator.module.login.bean.response.UserProfile
import com.syrovio.generator.module.login.repository.LoginRepository
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    private val repository = LoginRepository()

    // Sign-in result
    private val _signInEvents = MutableSharedFlow<Resource<SignInResponse>>()
    /**
     * These flows have no replay or buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until current collectors take the value.
     */
    val signInFlow: SharedFlow<Resource<SignInResponse>> = _signInEvents.asSharedFlow()


    // Logout result
    private val _logoutEvents = MutableSharedFlow<Resource<LogoutResponse>>()
    val logoutFlow: SharedFlow<Resource<LogoutResponse>> = _logoutEvents.asSharedFlow()

    // Unbind result
    private val _unbindEvents = MutableSharedFlow<Resource<AccountUnbindResponse>>()
    val unbindFlow: SharedFlow<Resource<AccountUnbindResponse>> = _unbindEvents.asSharedFlow()

    // Delete account result
    private val _deleteEvents = MutableSharedFlow<Resource<AccountDeleteResponse>>()
    val deleteFlow: SharedFlow<Resource<AccountDeleteResponse>> = _deleteEvents.asSharedFlow()

    /**
     * Unlike logout, success is emitted before the session is cleared, so a collector reacting to
     * it may still find the stored user.
     */
    fun deleteAccount() {
        viewModelScope.launch {
            _deleteEvents.emit(Resource.loading())
            kotlin.runCatching {
                repository.deleteAccount()
            }.onSuccess {
                _deleteEvents.emit(Resource.success(it))
                clearSession()
            }.onFailure {
                // An exception without a message yields an empty error text, and no data is
                // attached.
                _deleteEvents.emit(Resource.error(it.message.orEmpty(), null))
                it.printStackTrace()
            }
        }
    }

    /**
     * Sign in with Google idToken. Emits Resource to signInFlow.
     */
    fun googleSignIn(idToken: String) {
        viewModelScope.launch {
            _signInEvents.emit(Resource.loading())
            runCatching {
                repository.googleSignIn(idToken)
            }.onSuccess {
                _signInEvents.emit(Resource.success(it))
            }.onFailure {
                _signInEvents.emit(Resource.error(it.message.orEmpty(), null))
                it.printStackTrace()
            }
        }
    }

    /**
     * Bind an account. This is a one-off suspending call which returns Result.
     */
    suspend fun bindAccount(email: String, password: String): Result<AccountBindResponse> {
        // runCatching turns every exception from the repository, cancellation included, into a
        // failed Result instead of throwing it to the caller.
        return runCatching { repository.bindAccount(email, password) }
    }

    /**
     * Check login status; failures are only logged.
     */
    fun checkLoginStatus() {
        // The status result is discarded and nothing is emitted, so callers get no signal either
        // way.
        viewModelScope.launch {
            runCatching {
                repository.fetchLoginStatus()
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Save sign-in session using BaseAuth's typed User model.
     */
    fun storeSession(resp: SignInResponse) {
        val user = User().apply {
            loginWith = "user"
            uid = resp.uid
            token = resp.token
            // A Google profile wins over a Facebook one. If both are null, userProfile is left at
            // its default.
            val account: UserProfile? = resp.google ?: resp.facebook
            if (account != null) {
                val profile = com.bribeza.base.auth.bean.UserProfile()
                profile.email = account.mail
                profile.avatar = account.avatar
                profile.catName = account.catName
                profile.channel = account.cnl
                profile.phone = account.phone
                profile.nickname = account.nickname
                // The single platform value is wrapped in a one-element list.
                profile.plat = arrayListOf(account.plat)
                userProfile = profile
            }
        }
        // Writes the user store, HomeCache and the logged-in flag, in the same order clearSession
        // resets them.
        AppBase.userStore().saveUser(user)
        HomeCache.setLoginUserInfo(resp)
        UserManager.setLoggedIn(true)
    }

    /**
     * Clear the locally stored session.
     */
    fun clearSession() {
        // A null user and null login info are written, the reverse of storeSession.
        AppBase.userStore().saveUser(null)
        HomeCache.setLoginUserInfo(null)
        UserManager.setLoggedIn(false)
    }

    fun logout() {
        viewModelScope.launch {
            _logoutEvents.emit(Resource.loading())
            runCatching {
                repository.logout()
            }.onSuccess {
                // The session is cleared before success is emitted, so collectors already see the
                // logged-out state. If the call fails, the session stays.
                clearSession()
                _logoutEvents.emit(Resource.success(it))
            }.onFailure {
                _logoutEvents.emit(Resource.error(it.message.orEmpty(), null))
                it.printStackTrace()
            }
        }
    }

    fun unbindAccount() {
        viewModelScope.launch {
            // With no current user it returns without emitting anything, not even loading. Success
            // leaves the local session untouched.
            val user = BaseAuthManager.currentUser() ?: return@launch
            _unbindEvents.emit(Resource.loading())
            runCatching {
                repository.unbindAccount(user.uid, user.token)
            }.onSuccess {
                _unbindEvents.emit(Resource.success(it))
            }.onFailure {
                _unbindEvents.emit(Resource.error(it.message.orEmpty(), null))
                it.printStackTrace()
            }
        }
    }

    // The names the sign-in screens call.
    fun signIn() = signInFlow

    /**
     * Only starts the request. The outcome arrives on signInFlow.
     */
    fun signInWithGoogle(idToken: String) = googleSignIn(idToken)

    fun saveUserInfo(resp: SignInResponse) = storeSession(resp)

    fun clearLoginData() = clearSession()

    /**
     * The account's benefits could not be bound: the sign-in is not kept.
     */
    fun onBindFailed() = clearSession()

    /**
     * Returns the flow without starting a deletion.
     */
    fun deleteAccountState() = deleteFlow

    /**
     * deleteAccount already clears the session on success, so calling this afterwards repeats the
     * same writes.
     */
    fun onAccountDeleted() = clearSession()
}
