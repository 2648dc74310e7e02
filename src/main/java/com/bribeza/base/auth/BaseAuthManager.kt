/*
 * Keeps the signed-in user in memory and in CacheManager under sp_key_auth_user, and tells
 * listeners when it changes. currentUser prefers the in-memory copy and falls back to the cache.
 * setCurrentUser writes both, updates analytics and posts the auth listeners. loginAsVisitor and
 * onTokenExpired obtain a visitor account from the server when no user with a uid is stored.
 */
package com.bribeza.base.auth

import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.bean.User
import com.bribeza.base.auth.bean.UserProfile
import com.bribeza.base.cache.CacheManager
import com.bribeza.base.network.BaseRequest
import com.bribeza.base.network.RequestManager
import com.bribeza.base.task.OnCompleteListener
import com.bribeza.base.task.Task

import annotations.InstanceFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Auth模块
 */
open class BaseAuthManager{

    companion object{
        @Volatile
        private var instance: BaseAuthManager? = null

        private var cachedUser: User? = null

        @InstanceFactory
        private fun obtain(): BaseAuthManager {
            // The volatile read skips the lock once an instance exists; the second check inside
            // the lock stops two threads from both constructing one.
            return instance ?: synchronized(this) {
                instance ?: BaseAuthManager().also { instance = it }
            }
        }

        /**
         * Set by installManager; authManager() throws if it is called first.
         */
        private lateinit var authManager: BaseAuthManager

        fun installManager(auth: BaseAuthManager){
            authManager = auth
        }
        fun authManager(): BaseAuthManager {
            return authManager
        }

        /**
         * 读取已保存的用户信息
         * @return 用户信息或者null
         */
        fun currentUser(): User? {
            // A cached user with a blank uid counts as absent, so the stored copy is read instead.
            if (cachedUser != null && !cachedUser?.uid!!.isBlank()){
                return cachedUser
            }
            val user = CacheManager.get<User?>("sp_key_auth_user", null, User::class.java)
            return user
        }

        fun updateCachedUser(user: User?) {
            cachedUser = user
        }
    }



    /**
     * Copy-on-write lists let the notify loops iterate while other threads add or remove
     * listeners.
     */
    private val authStateListeners: MutableList<AuthStateListener> = java.util.concurrent.CopyOnWriteArrayList()

    /**
     * 个人信息监听器
     */
    private val profileStateListeners: MutableList<ProfileStateListener> = java.util.concurrent.CopyOnWriteArrayList()

    init {
        try {
            // A failed cache read is only printed and leaves cachedUser as it was.
            cachedUser = CacheManager.get<User>("sp_key_auth_user", null, User::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 增加登录状态监听器
     * @param authStateListener 监听
     */
    fun addAuthStateListener(authStateListener: AuthStateListener) {
        authStateListeners.add(authStateListener)
        // A new listener is called at once, on the caller's thread, if a user with a non-blank uid
        // already exists.
        if (currentUser() != null && !currentUser()!!.uid.isBlank()) {
            authStateListener.onAuthStateChanged()
        }
    }

    /**
     * 删除登录状态监听器
     * @param authStateListener 监听
     */
    fun removeAuthStateListener(authStateListener: AuthStateListener) {
        authStateListeners.remove(authStateListener)
    }

    /**
     * 增加个人信息监听器
     * @param profileStateListener 监听
     */
    fun addProfileStateListener(profileStateListener: ProfileStateListener) {
        profileStateListeners.add(profileStateListener)
        if (currentUser() != null && !currentUser()!!.uid.isBlank()) {
            profileStateListener.onProfileStateChanged()
        }
    }

    /**
     * 删除个人信息监听器
     * @param profileStateListener 监听
     */
    fun removeProfileStateListener(profileStateListener: ProfileStateListener) {
        profileStateListeners.remove(profileStateListener)
    }

    /**
     * 保存当前用户并通知登录状态变化
     *
     * @param user 用户
     */
    open fun setCurrentUser(user: User?) {
        if (user == null) {
            // Null means sign-out, so the stored entry is deleted rather than written as null.
            CacheManager.remove("sp_key_auth_user")
        } else {
            CacheManager.put("sp_key_auth_user", user, true)
        }

        cachedUser = user

        com.bribeza.base.report.AnalyticsReporter.setUserId(BaseApplication.appContext)

        // Listeners are told only after the cache and memory are updated, so currentUser already
        // returns the new user.
        notifyAuthStateChanged()
    }

    protected fun notifyAuthStateChanged() {
        // Posted to the main dispatcher, so listeners run later on the UI thread and not inside
        // the caller.
        GlobalScope.launch(Dispatchers.Main) { for (listener in authStateListeners) listener.onAuthStateChanged() }
    }

    protected fun notifyProfileStateChanged() {
        GlobalScope.launch(Dispatchers.Main) { for (listener in profileStateListeners) listener.onProfileStateChanged() }
    }

    open fun loginAsVisitor() {
        if (currentUser() != null && !currentUser()!!.uid.isBlank()) {
            return
        }

        val request = BaseRequest()
        RequestManager.getInstance().postEncryptedB(com.bribeza.base.network.constants.Api.VISITOR_LOGIN, request, AuthResponse::class.java
        , object : OnCompleteListener<AuthResponse> {
                override fun onComplete(task: Task<AuthResponse>) {
                    // On failure nothing is stored and no listener is told.
                    if (!task.isSuccessful()) {
                        return
                    }
                    val response = task.getResult()

                    val user = User()
                    user.loginWith = "visitor"
                    user.userProfile = response.profile
                    user.uid = response.uid
                    user.token = response.token
                    setCurrentUser(user)
                }
            })
    }

    open fun currentProfile(): UserProfile {
        // Returns an empty profile, never null, when no user or profile is stored.
        if (currentUser() != null && currentUser()?.userProfile != null) {
            return currentUser()!!.userProfile
        }
        return UserProfile()
    }

    open fun isVisitorUser(): Boolean {
        return currentProfile().isVisitor()
    }

    open fun onTokenExpired(code: Int){
        // The code is ignored; loginAsVisitor returns early if a user with a non-blank uid is
        // still stored.
        loginAsVisitor()
    }
}
