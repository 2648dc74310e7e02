/*
 * Builds request parameter maps by flattening objects through Gson into one string-keyed map.
 * ContentBuilder collects objects. build() serialises each one to JSON, parses it back as a sorted
 * map and merges the fields in the order the objects were added. createWithDeviceInfo first fills
 * a BaseRequest with device, install-attribution and user fields, then adds the caller's objects
 * after it, so their fields come later in the map.
 */
package com.syrovio.generator.http

import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.installl.InstallInfoManager
import com.bribeza.base.network.BaseRequest
import com.bribeza.base.util.DeviceUtil
import com.bribeza.base.util.NetworkUtil
import java.util.TreeMap

/**
 * Instances come only from ContentBuilder.build(). As a LinkedHashMap it keeps first-insertion
 * order, and overwriting a key keeps that key's original position.
 */
class RequestContent private constructor(initialCapacity: Int = 16): LinkedHashMap<String, Any>(initialCapacity) {

    class ContentBuilder {

        /**
         * The list is created lazily through v2List(), so build() on an empty builder returns an
         * empty map.
         */
        private var v2List: MutableList<Any>? = null

        fun addAll(vararg array: Any): ContentBuilder {
            v2List().addAll(array)
            return this
        }

        fun add(obj: Any): ContentBuilder {
            v2List().add(obj)
            return this
        }

        private fun v2List(): MutableList<Any> {
            if (v2List == null) {
                v2List = mutableListOf()
            }
            return v2List!!
        }

        fun build(): RequestContent {
            val rContent = RequestContent()
            if (v2List().size > 0) {
                for (v2 in v2List()){
                    runCatching {
                        // The JSON round trip turns any object into a key-sorted map of its
                        // serialised fields. An object that does not serialise to a JSON object
                        // fails here, and runCatching skips it.
                        val fields = GsonUtils.fromJson<TreeMap<String, Any>>(GsonUtils.toJson(v2), mapType().type)
                        if (v2 is BaseRequest) {
                            // For BaseRequest only, null fields whose key is already present are
                            // removed so they cannot overwrite an earlier value.
                            fields.entries.removeAll { (it.value as Any?) == null && rContent.containsKey(it.key) }
                        }
                        // Later objects overwrite keys of the same name. In createWithDeviceInfo,
                        // a caller field named like a BaseRequest field replaces the device value.
                        rContent.putAll(fields)
                    }.also {
                        // also runs whether or not the parse failed, and it runs before onFailure.
                        if (v2 is BaseRequest) {
                            val keys = rContent.keys
                            val iterator = keys.iterator()
                            // Replacing the value of an existing key during this iteration is
                            // allowed, because the map's set of keys does not change.
                            while (iterator.hasNext()) {
                                val key = iterator.next()
                                val value = rContent.get(key)
                                if (value is String && value.isEmpty()) {
                                    rContent.put(key, "")
                                }
                            }
                        }
                    }.onFailure { e ->
                        e.printStackTrace()
                    }
                }
            }
            return rContent
        }
    }

    companion object {

        // Gson 解析目标类型，键按字母序排列
        private fun mapType(): TypeToken<TreeMap<String, Any>> {
            // The anonymous subclass keeps the generic TreeMap<String, Any> type available to Gson
            // at runtime.
            return object : TypeToken<TreeMap<String, Any>>() {}
        }

        /**
         * This variant adds no device fields. Objects are merged in argument order.
         */
        fun create(vararg extraParams: Any): RequestContent {
            return ContentBuilder().addAll(*extraParams).build()
        }

        fun createWithDeviceInfo(vararg extraParams: Any): RequestContent {
            // BaseRequest is added first, so its fields take the earliest positions and any
            // same-named field in extraParams overrides them.
            val baseRequest = BaseRequest()
            val application = Utils.getApp()
            val rb = ContentBuilder()
            baseRequest.did = DeviceUtil.getDeviceId(application)
            baseRequest.gaid = DeviceUtil.getGaid(application)
            baseRequest.mcc = DeviceUtil.getMcc(application)
            baseRequest.mnc = DeviceUtil.getMnc(application)
            baseRequest.lang = DeviceUtil.getLanguage(application)
            baseRequest.cv = AppUtils.getAppVersionName()
            baseRequest.ts = DeviceUtil.getTimestamp()
            baseRequest.pkg = AppUtils.getAppPackageName()
            baseRequest.setIsRooted(DeviceUtil.isRooted(application))
            baseRequest.setIsVPNUsed(NetworkUtil.isVpnUsed())
            baseRequest.setPhoneBrand(Build.BRAND)
            baseRequest.setPhoneModel(Build.MODEL)
            baseRequest.setOsVer(Build.VERSION.RELEASE)

            fillUtmInfo(baseRequest)

            fillUserInfo(baseRequest)

            rb.add(baseRequest)
                .addAll(*extraParams)
            return rb.build()
        }

        // 填充 utm 信息
        private fun fillUtmInfo(baseRequest: BaseRequest) {
            val installInfo = InstallInfoManager.getInstallInfo()
            if (installInfo != null) {
                // When a utm source exists, all six install UTM fields are copied. Otherwise only
                // utmSource is set, from getInstallUtm(). With no install info at all, no UTM
                // field is set.
                if (!TextUtils.isEmpty(installInfo.utmSource)) {
                    baseRequest.setUtmSource(installInfo.utmSource)
                    baseRequest.setUtmCampaign(installInfo.utmCampaign)
                    baseRequest.setUtmMedium(installInfo.utmMedium)
                    baseRequest.setUtmContent(installInfo.utmContent)
                    baseRequest.setUtmCountry(installInfo.utmCountry)
                    baseRequest.setUtmCreativeId(installInfo.utmCreativeId)
                } else {
                    val eInstallUtm = InstallInfoManager.getInstallUtm()
                    baseRequest.setUtmSource(eInstallUtm)
                }
            }
        }

        // 填充用户信息
        private fun fillUserInfo(baseRequest: BaseRequest) {
            val baseAuthManager = BaseAuthManager
            // A signed-out user gets an empty uid and token rather than leaving these fields
            // unset.
            if (baseAuthManager.currentUser()!= null) {
                baseRequest.setUid(baseAuthManager.currentUser()!!.uid)
                baseRequest.setToken(baseAuthManager.currentUser()!!.token)
            }else {
                baseRequest.setUid("")
                baseRequest.setToken("")
            }
        }
    }
}
