/*
 * Verifies a purchase with the payment server and fans the result out to boolean and integer
 * listeners and an optional pay listener. verifyPurchase first reports the finished purchase, then
 * saves the request and product details as JSON so that verifyOldPurchase can resend them later,
 * for example after a failure or missing network. The saved order is removed once the server
 * answers 0, 81 or 82, which stops further retries; other codes keep it. Listener lists are
 * created lazily on first add.
 */
package com.bribeza.iap

import android.content.Context
import android.text.TextUtils

import com.android.billingclient.api.ProductDetails
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.listener.OnResultListener
import com.bribeza.iap.report.PurchaseReporter
import com.bribeza.iap.server.ServerUrls
import com.bribeza.iap.server.request.VerifySubRequest
import com.bribeza.iap.server.response.VipStatusResponse
import com.bribeza.storage.YoloStorage
import com.bribeza.yolohttp.YoloHttpClient

object PurchaseVerifier {

    /**
     * Receives the raw server error code after every completed verification call, whatever its
     * value.
     */
    private var intListeners: ArrayList<OnResultListener<Int>>? = null
    var boolListeners: ArrayList<OnResultListener<Boolean>>? = null

    private fun notifyIntListeners(result: Int) {
        intListeners?.forEach { it.onResult(result) }
    }

    fun notifyBoolListeners(result: Boolean) {
        boolListeners?.forEach { it.onResult(result) }
    }

    fun savedRequest(): VerifySubRequest? {
        val originJson = YoloStorage.getString(
            "sp_iap_un_notify_server_order_info_str", ""
        )
        // An empty stored string, including the default when nothing was saved, means no pending
        // request.
        return if (originJson.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(originJson, VerifySubRequest::class.java)
        }
    }

    private fun savedProductDetails(): ProductDetails? {
        val originJson = YoloStorage.getString(
            "sp_iap_un_notify_product_details_str", ""
        )
        return if (originJson.isNullOrEmpty()) {
            null
        } else {
            // Parse failures yield null, which makes verifyOldPurchase do nothing.
            kotlin.runCatching {
                Gson().fromJson(originJson, ProductDetails::class.java)
            }.getOrNull()
        }
    }

    fun verifyOldPurchase(context: Context) {
        val verifySubRequest = savedRequest()
        val productDetails = savedProductDetails()
        // A retry needs both saved values and a non-empty order id; it is reported with purchase
        // type "old".
        if (verifySubRequest == null || productDetails == null) {
            return
        }
        if (TextUtils.isEmpty(verifySubRequest.order_id)) {
            return
        }
        verifyPurchase(context, verifySubRequest, productDetails, "old")
    }

    fun verifyPurchase(
        context: Context,
        request: VerifySubRequest,
        productDetails: ProductDetails,
        purchaseType: String,
        listener: IapPayListener? = null
    ) {
        // Any type other than 0 or 1 leaves payType empty, and that empty value is still used in
        // every report below.
        var payType = ""
        // type=0代表订阅商品，type=1代表一次性商品
        if (request.type == 0) {
            payType = "subs"
        } else if (request.type == 1) {
            payType = "inapp"
        }
        PurchaseReporter.reportPurchaseFinish(
            context,
            payType,
            request.product_id,
            request.iap_token,
            request.order_id,
            purchaseType
        )
        // Saved before the network check, so a verification that cannot be sent now can still be
        // retried by verifyOldPurchase.
        YoloStorage.put(
            "sp_iap_un_notify_server_order_info_str", Gson().toJson(request)
        )
        YoloStorage.put(
            "sp_iap_un_notify_product_details_str", Gson().toJson(productDetails)
        )
        // Offline: the pay listener is told NO_NETWORK and the saved data stays for a later retry;
        // int and bool listeners are not notified.
        if (!NetworkUtils.isConnected()) {
            listener?.onVerifyResult(
                PurchaseVerifyError.NO_NETWORK.value,
                "productDetails.oneTimePurchaseOfferDetails is null",
                request,
                productDetails,
                purchaseType
            )
            return
        }
        YoloHttpClient.getInstance().post<VipStatusResponse>(context, ServerUrls.payUrl("/pay/gp"), request, VipStatusResponse::class.java) { response ->
            when (response.errorCode) {
                // Success: bool listeners get true only when the response carries a body, the
                // pending order is cleared, success and purchase are reported, and the pay
                // listener gets SUCCESS.
                0 -> {
                    if (response.result != null) {
                        notifyBoolListeners(true)
                    } else {
                        notifyBoolListeners(false)
                    }
                    YoloStorage.remove("sp_iap_un_notify_server_order_info_str")
                    PurchaseReporter.reportVerifySuccess(context, payType, request.product_id, request.iap_token, request.order_id, purchaseType)
                    PurchaseReporter.report(context, payType, productDetails, request.product_id, request.order_id)
                    listener?.onVerifyResult(PurchaseVerifyError.SUCCESS.value, "", request, productDetails, purchaseType)
                }
                // Code 81 clears the pending order, reports failure and maps to IAP_TOKEN_ERROR,
                // with false for bool listeners.
                81 -> {
                    YoloStorage.remove("sp_iap_un_notify_server_order_info_str")
                    notifyBoolListeners(false)
                    PurchaseReporter.reportVerifyFailure(context, payType, request.product_id, request.iap_token, request.order_id, response.errorCode, response.message, purchaseType)
                    listener?.onVerifyResult(PurchaseVerifyError.IAP_TOKEN_ERROR.value, "", request, productDetails, purchaseType)
                }
                // Code 82 is reported as a verification failure but treated as success: bool
                // listeners get true and the pay listener gets SUCCESS.
                82 -> {
                    notifyBoolListeners(true)
                    YoloStorage.remove("sp_iap_un_notify_server_order_info_str")
                    PurchaseReporter.reportVerifyFailure(context, payType, request.product_id, request.iap_token, request.order_id, response.errorCode, response.message, purchaseType)
                    listener?.onVerifyResult(PurchaseVerifyError.SUCCESS.value, "", request, productDetails, purchaseType)
                }
                else -> {
                    // Any other code keeps the saved order, so verifyOldPurchase will send it
                    // again.
                    PurchaseReporter.reportVerifyFailure(context, payType, request.product_id, request.iap_token, request.order_id, response.errorCode, response.message, purchaseType)
                    notifyBoolListeners(false)
                    if (IapEnv.isDebug()) {
                        ToastUtils.showShort("校验接口出现异常,请检查!!!")
                        "校验接口请求异常,errorCode:${response.errorCode},response:$response"
                    }
                    listener?.onVerifyResult(PurchaseVerifyError.ERROR.value, "", request, productDetails, purchaseType)
                }
            }
            // Runs after each branch of the when, so int listeners see every code, including 0.
            notifyIntListeners(response.errorCode)
        }
    }

    fun removeIntListener(listener: OnResultListener<Int>) {
        intListeners?.remove(listener)
    }

    fun addIntListener(listener: OnResultListener<Int>) {
        // Duplicate registrations are ignored.
        if (intListeners == null) {
            intListeners = ArrayList()
        }
        if (!intListeners!!.contains(listener)) {
            intListeners!!.add(listener)
        }
    }

    fun removeBoolListener(onFinishListener: OnResultListener<Boolean>) {
        boolListeners?.remove(onFinishListener)
    }

    fun addBoolListener(onFinishListener: OnResultListener<Boolean>) {
        if (boolListeners == null) {
            boolListeners = ArrayList()
        }
        if (!boolListeners!!.contains(onFinishListener)) {
            boolListeners!!.add(onFinishListener)
        }
    }

}
