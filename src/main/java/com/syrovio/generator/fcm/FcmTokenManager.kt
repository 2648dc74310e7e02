/*
 * Keeps the device's FCM token registered with the backend and manages its topic subscriptions.
 * saveToken caches a new token and resets the success flag. registerToken sends the token
 * asynchronously, and its callbacks set the flag and clear the in-progress marker.
 * registerIfNeeded starts a new attempt only when no request is pending and the flag is false. It
 * reuses the cached token or asks Firebase for one. The topic methods subscribe to a region topic
 * and to one of the two VIP topics, and swap the VIP topics when the status changes.
 */
package com.syrovio.generator.fcm

import android.text.TextUtils
import com.syrovio.generator.http.AiArtApiClient
import com.syrovio.generator.http.HttpResult
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.util.MccCountries
import com.syrovio.generator.util.purchase.VipInfoManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.cache.CacheManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @Description FCM Token
 */
object FcmTokenManager {

    const val FCM_TOPIC = "yolo_fcm"
    /** 消息主题：VIP 用户 */
    private const val VIP_TOPIC = "is_vip"
    /** 消息主题：非 VIP 用户 */
    private const val NON_VIP_TOPIC = "non_vip"
    /** 缓存: token 是否注册成功 */
    private const val KEY_TOKEN_REGISTER_SUCCESS = "sp_key_token_register_success"
    /** 缓存: fcm 的 token */
    private const val KEY_FCM_TOKEN = "sp_key_fcm_token"
    /** 是否正在注册 */
    var registering: Boolean = false

    /**
     * 订阅消息主题
     */
    fun subscribeTopics() {
        // 获取 MCC，换算为国家码作为地区主题，取不到时用 "ZZ"
        val region = MccCountries.mccOf(BaseApplication.appContext)
        // The region topic is "ZZ" when no MCC is available, otherwise whatever countryOf
        // returns for it.
        val topic = if (TextUtils.isEmpty(region)) {
            "ZZ"
        } else {
            MccCountries.countryOf(region)
        }
        // 订阅地区消息主题
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { }

        // 订阅 VIP 或非 VIP 消息主题
        val isVip = VipInfoManager.getInstance().isVip()
        // Only one of the two VIP topics is subscribed here. Removing the other subscription is
        // left to updateVipTopics.
        val topicVip = if (isVip) VIP_TOPIC else NON_VIP_TOPIC
        FirebaseMessaging.getInstance().subscribeToTopic(topicVip)
            .addOnCompleteListener { }
    }

    /**
     * VIP 状态变化，更新账号订阅的消息主题
     */
    fun updateVipTopics(isVip: Boolean) {
        val topicVip = if (isVip) VIP_TOPIC else NON_VIP_TOPIC
        // The opposite topic is derived from topicVip. For example, isVip=false gives topicVip
        // NON_VIP_TOPIC and topicUnVip VIP_TOPIC.
        val topicUnVip = if (topicVip == VIP_TOPIC) NON_VIP_TOPIC else VIP_TOPIC
        // 取消对老的消息主题的订阅
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicUnVip).addOnCompleteListener { }
        // 订阅新的消息主题
        FirebaseMessaging.getInstance().subscribeToTopic(topicVip).addOnCompleteListener { }
    }

    fun saveToken(newToken: String) {
        // The flag is reset before the token is stored. A rotated token then counts as
        // unregistered until a register call reports success, even if that call never completes.
        CacheManager.put(KEY_TOKEN_REGISTER_SUCCESS, false)
        CacheManager.put(KEY_FCM_TOKEN, newToken)
    }

    /**
     * 后端注册 FCM Token
     */
    fun registerToken(token: String) {
        // This is set before the request is queued and cleared in both callbacks. It stops
        // registerIfNeeded from starting a second request while one is pending.
        registering = true
        val request = BindFcmTokenRequest().apply {
            this.fcmToken = token
        }
        AiArtApiClient.getAiArtServices()
            .getFcm(RequestContent.createWithDeviceInfo(request))
            .enqueue(object : Callback<HttpResult<Any>> {
                override fun onFailure(call: Call<HttpResult<Any>>, t: Throwable) {
                    registering = false
                    CacheManager.put(KEY_TOKEN_REGISTER_SUCCESS, false)
                }
                override fun onResponse(call: Call<HttpResult<Any>>,
                                        response: Response<HttpResult<Any>>) {
                    registering = false
                    // Success is decided by the HTTP status alone (2xx). The HttpResult body is
                    // not read.
                    if (response.isSuccessful) {
                        CacheManager.put(KEY_TOKEN_REGISTER_SUCCESS, true)
                    } else {
                        CacheManager.put(KEY_TOKEN_REGISTER_SUCCESS, false)
                    }
                }

            })
    }

    fun registerIfNeeded() {

        // Nothing is sent while a request is in flight or after an earlier one succeeded. The
        // cached token is read twice: once to test if it is empty, then again to send it.
        if (!registering &&
            !CacheManager.getBoolean(KEY_TOKEN_REGISTER_SUCCESS, false)
        ) {
            if (!TextUtils.isEmpty(CacheManager.getString(KEY_FCM_TOKEN, ""))) {
                val token = CacheManager.getString(KEY_FCM_TOKEN, "")
                registerToken(token)
            } else {
                // When no token is cached, the fetched token is registered directly and is not
                // stored through saveToken.
                fetchToken()
            }

        }
    }

    /**
     * 获取 FCM Token 并注册
     */
    private fun fetchToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed token task is dropped here. Another attempt comes only from a later
                    // registerIfNeeded or onNewToken call.
                    return@OnCompleteListener
                }
                // Get new FCM registration token
                val token = task.result
                registerToken(token)
            })
    }
}
