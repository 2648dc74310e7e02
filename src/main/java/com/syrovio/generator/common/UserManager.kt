package com.syrovio.generator.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.module.login.repository.LoginRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserManager {
    private val loginRepository = LoginRepository()

    /**登录状态*/
    private val loginData = MutableLiveData(isLoggedIn())
    val loginState: LiveData<Boolean> = loginData
    /**图片次数*/
    private val imageTimesData = MutableLiveData(HomeCache.getUserBenefitImageCount())
    val imageTimes: LiveData<Long> = imageTimesData
    /**视频次数*/
    private val videoTimesData = MutableLiveData(HomeCache.getUserBenefitVideoCount())
    val videoTimes: LiveData<Long> = videoTimesData

    private val syncingData = MutableLiveData(false)
    val syncing: LiveData<Boolean> = syncingData

    private fun isLoggedIn(): Boolean {
        return HomeCache.getLoginUserInfo().uid.isNotEmpty()
    }

    /**
     * An empty uid counts as logged out, and then no server call is made.
     */
    fun checkLoginState() {
        if (HomeCache.getLoginUserInfo().uid.isEmpty()) {
            // 当前本地未登录
            return
        }
        //本地已经登录
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            try {
                val state = loginRepository.fetchLoginStatus()
                state.isLogin
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets the observed value, then writes the cached count that seeds imageTimesData on the next
     * start.
     */
    fun updateImageTimes(imageTimes: Long) {
        imageTimesData.value = imageTimes
        HomeCache.setUserBenefitImageCount(imageTimes)
    }

    fun updateVideoTimes(videoTimes: Long) {
        videoTimesData.value = videoTimes
        HomeCache.setUserBenefitVideoCount(videoTimes)
    }

    fun updateLoginState(loggedIn: Boolean) {
        loginData.value = loggedIn
    }

    fun syncUserBenefitWithServer(callBack: ((Boolean) -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            // On failure the callback gets false and result is null, so the success branch is
            // skipped and the callback runs once per call.
            val result = try {
                loginRepository.getUserBenefit()
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { callBack(false) }
                e.printStackTrace()
                null
            }
            result?.let {
                // Both counts are updated before callBack(true), so the callback already sees the
                // new values.
                withContext(Dispatchers.Main) {
                    updateImageTimes(it.imageTimes)
                    updateVideoTimes(it.videoTimes)
                    callBack(true)
                }
            }
        }
    }


    // The names the login screens call.
    val instance get() = this

    fun refresh(callBack: (Boolean) -> Unit) = syncUserBenefitWithServer(callBack)

    fun userLiveData() = loginState

    fun setLoggedIn(loggedIn: Boolean) = updateLoginState(loggedIn)

    /**
     * The account is gone: the app shows as logged out.
     */
    fun logout(callBack: () -> Unit) {
        updateLoginState(false)
        callBack()
    }
}
