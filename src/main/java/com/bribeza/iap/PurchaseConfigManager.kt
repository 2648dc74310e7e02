/*
 * Supplies the purchase page configuration, preferring an in-memory copy, then a stored copy, then
 * a bundled JSON asset. refresh posts to the server only when the stored timestamp is more than
 * eight hours old or a forced refresh is set. A successful reply is stored, kept in memory, pushed
 * to registered listeners and then timestamped. Lifetime product ids are derived lazily from the
 * current configuration, and the last purchased item is kept in storage.
 */
package com.bribeza.iap

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bribeza.base.task.Task
import com.bribeza.base.util.readAsset
import com.bribeza.iap.listener.OnResultListener
import com.bribeza.iap.server.ServerUrls
import com.bribeza.iap.server.request.PurchaseConfigParams
import com.bribeza.iap.server.response.purchase.PurchaseConfigResponse
import com.bribeza.iap.server.response.purchase.PurchaseItem
import com.bribeza.storage.YoloStorage
import com.bribeza.yolohttp.YoloHttpClient

/**
 * 弹窗配置管理类
 */
object PurchaseConfigManager {

    /**
     * 弹窗配置文件名
     */
    private const val CONFIG_FILE = "iap_purchase_config.json"

    /**
     * 弹窗配置缓存
     */
    private var cachedConfig: PurchaseConfigResponse? = null

    /**
     * When true, isCacheExpired reports expired regardless of time; only setForceRefresh changes
     * it.
     */
    private var forceRefresh = false

    // 缓存条目有效期，单位：毫秒，默认28800000 8小时
    private const val CACHE_EXPIRY_MS = 8 * 60 * 60 * 1000

    /**
     * 数据更新监听
     */
    private val listeners: ArrayList<OnResultListener<PurchaseConfigResponse>> = ArrayList()

    /**
     * 终身会员商品集合
     */
    private val lifetimeIds = ArrayList<String>()

    /**
     * Listeners are called in the order they were added.
     */
    private fun notifyListeners(response: PurchaseConfigResponse) {
        listeners.forEach {
            it.onResult(response)
        }
    }

    /**
     * 默认弹窗配置
     */
    private fun defaultConfig(): PurchaseConfigResponse {
        val defaultJson =
            readAsset(
                IapManager.application,
                CONFIG_FILE
            )
        // An empty asset is treated as a setup error and throws, while JSON that fails to parse
        // falls back to an empty configuration below.
        if (defaultJson.isEmpty()) {
            throw YoloIapException("DefaultPurchaseConfig is null,please init!!!")
        }
        return runCatching {
            GsonUtils.fromJson(defaultJson, PurchaseConfigResponse::class.java)
        }.getOrElse { PurchaseConfigResponse() }
    }

    /**
     * 判断缓存是否过期
     */
    private fun isCacheExpired(): Boolean {
        if (forceRefresh) {
            return true
        }
        val currentTime = System.currentTimeMillis()
        val cacheTime = cacheTime()
        // Example: with nothing saved, cacheTime is 0, so the difference is the full epoch time
        // and the cache counts as expired; if it was saved at T, it expires once now exceeds T +
        // 28,800,000 ms.
        return currentTime - cacheTime > CACHE_EXPIRY_MS
    }

    private fun onConfigResponse(response: Task<PurchaseConfigResponse>) {
        // Only a zero error code with a non-null body updates anything; other responses leave
        // memory, storage and the timestamp untouched, so the next refresh tries again.
        if (response.errorCode == 0 && response.result != null) {
            // cache
            YoloStorage.put(
                "sp_iap_purchase_config_data",
                response.result,
                true
            )
            // cache
            cachedConfig = response.result as PurchaseConfigResponse
            notifyListeners(response.result as PurchaseConfigResponse)
            // save
            saveCacheTime()
            if (IapEnv.isDebug()) {
                "服务器获取商品配置:" + GsonUtils.toJson(response.result)
            }
        } else {
            if (IapEnv.isDebug()) {
                ToastUtils.showShort("商品列表接口出现异常,请检查!!!")
                "商品列表接口请求异常,errorCode:${response.errorCode},response:$response"
            }
        }
    }

    /**
     * 缓存更新时间
     */
    private fun cacheTime(): Long {
        // Defaults to 0 when no refresh has succeeded yet, which makes the cache count as expired.
        return YoloStorage.getLong(
            IapSpKeys.updateConfigTimeKey,
            0
        )
    }

    /**
     * 保存缓存时间
     */
    private fun saveCacheTime() {
        YoloStorage.put(
            IapSpKeys.updateConfigTimeKey,
            System.currentTimeMillis()
        )
    }

    /**
     * 获取缓存的PurchaseItem
     */
    fun cachedPurchaseItem(): PurchaseItem? {
        return YoloStorage.get(
            IapSpKeys.purchasedItemInfoKey,
            null,
            PurchaseItem::class.java
        )
    }

    /**
     * 获取配置
     */
    fun config(): PurchaseConfigResponse {
        if (cachedConfig != null) {
            return cachedConfig!!
        }
        // A stored configuration is used, and kept in memory, only if its default purchase list is
        // non-empty; otherwise the bundled asset is parsed again on every call, since that result
        // is not cached.
        val configResponse = YoloStorage.get(
            "sp_iap_purchase_config_data",
            PurchaseConfigResponse(),
            PurchaseConfigResponse::class.java
        )
        // 缓存不为空，则直接返回；缓存为空，则获取本地默认的Json
        return if (configResponse.purchasePageBean.default.purchaseList.isNotEmpty()) {
            cachedConfig = configResponse
            configResponse
        } else {
            defaultConfig()
        }
    }

    /**
     * 监听数据更新
     */
    fun addListener(onFinishListener: OnResultListener<PurchaseConfigResponse>) {
        // Adding the same listener twice keeps one entry, so it is notified once.
        if (!listeners.contains(onFinishListener)) {
            listeners.add(onFinishListener)
        }
    }

    /**
     * 刷新商品配置
     */
    fun refresh(context: Context) {
        // 缓存没有过期或者是缓存数据或者是无网络，则不进行刷新
        if (!isCacheExpired() || !NetworkUtils.isConnected()) {
            return
        }
        YoloHttpClient.getInstance().postWithRequest(
            context,
            ServerUrls.apiUrl("/api/subscription/cfg"),
            PurchaseConfigParams(), PurchaseConfigResponse::class.java
        ) { response: Task<PurchaseConfigResponse> ->
            onConfigResponse(response)
        }
    }

    /**
     * 设置强制刷新
     */
    fun setForceRefresh(value: Boolean) {
        forceRefresh = value
    }

    /**
     * 删除数据更新监听
     */
    fun removeListener(onFinishListener: OnResultListener<PurchaseConfigResponse>) {
        listeners.remove(onFinishListener)
    }

    /**
     * 获取终身会员Id
     */
    fun lifetimeProductIds(): ArrayList<String> {
        // The list is built only while empty; if the configuration has no lifetime items it is
        // rebuilt on every call, and an id listed in several pages is added once per page.
        if (lifetimeIds.isNullOrEmpty()) {
            val pageBean = config().purchasePageBean
            pageBean.default.purchaseList.forEach {
                if (it.type == "lifetime") {
                    lifetimeIds.add(it.productId)
                }
            }
            pageBean.holiday.purchaseList.forEach {
                if (it.type == "lifetime") {
                    lifetimeIds.add(it.productId)
                }
            }
            pageBean.newUser.purchaseList.forEach {
                if (it.type == "lifetime") {
                    lifetimeIds.add(it.productId)
                }
            }
        }
        // Returns the internal list itself, so changes made by the caller affect later calls.
        return lifetimeIds
    }

    /**
     * 保存商品信息
     */
    fun saveItem(bean: PurchaseItem) {
        YoloStorage.put(
            IapSpKeys.purchasedItemInfoKey,
            bean
        )
    }

}
