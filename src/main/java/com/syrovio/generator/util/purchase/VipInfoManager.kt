package com.syrovio.generator.util.purchase

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syrovio.generator.base.constants.PreferenceKeys
import com.bribeza.base.cache.CacheManager
import com.bribeza.iap.IapManager

/**
 * The app's VIP state. It is kept in the cache, so it survives restarts, and is written by the
 * server's answers (is_vip of tasks, sign-in and logout) and by store purchases that the server
 * has verified (refresh).
 */
class VipInfoManager private constructor() {

    private val vipData = MutableLiveData(isVip())

    /** Follows setVip and reset, for screens that show or hide pro views. */
    val vipLiveData: LiveData<Boolean> = vipData

    fun isVip(): Boolean = CacheManager.getBoolean(PreferenceKeys.iapIsVipKey, false)

    fun setVip(vip: Boolean) {
        CacheManager.put(PreferenceKeys.iapIsVipKey, vip)
        vipData.postValue(vip)
    }

    /** The VIP state as the settings screen observes it. */
    val vipStatus: LiveData<Boolean> get() = vipData

    /** DeleteAccountActivity's name for reset(). */
    fun clearVipInfo() = reset()

    /** Clears the VIP state (logout, unbind, deleted account, and before a refresh). */
    fun reset() {
        setVip(false)
    }

    /**
     * Asks the store for the user's subscription, then for a one-time (lifetime) purchase; one that
     * the server verifies makes the user VIP.
     */
    fun refresh(context: Context) {
        IapManager.checkSubsPurchases { subscribed ->
            if (subscribed) {
                setVip(true)
            } else {
                IapManager.checkInAppPurchases { purchased -> if (purchased) setVip(true) }
            }
        }
    }

    companion object {
        private val manager by lazy { VipInfoManager() }

        @JvmStatic
        fun getInstance(): VipInfoManager = manager

        /** Kotlin callers' name for getInstance(). */
        @get:JvmName("instance")
        val instance: VipInfoManager get() = manager
    }
}
