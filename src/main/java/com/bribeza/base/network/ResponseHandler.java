/*
 * Turns an HTTP response or a local error code into an ApiResult and delivers it to a listener on
 * the main thread. The two handle methods differ only in how they decrypt: handleResponse uses the
 * internal-key cipher and handleResponseAlt the install cipher, each keyed by the response's
 * encryption-key header. Each failure stage has its own code: -13 for a missing response or body,
 * the HTTP status for a non-2xx reply, -14 for an empty or undecryptable body, and -15 for JSON
 * that cannot be parsed. Every path ends in deliver, which reacts to certain codes before calling
 * the listener.
 */
package com.bribeza.base.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bribeza.base.auth.BaseAuthManager;
import com.bribeza.base.network.constants.ErrorCodes;
import com.bribeza.base.network.constants.HeaderKeys;
import com.bribeza.base.task.OnCompleteListener;
import com.bribeza.base.util.MainThreadUtil;
import com.bribeza.base.util.NetworkUtil;

import java.lang.reflect.Type;

import okhttp3.Response;

import com.bribeza.yolohttp.cipher.CipherHelper;

public class ResponseHandler {

    public static <TResult> void deliver(@NonNull final Context context, final ApiResult<TResult> result,
                                         final OnCompleteListener<TResult> listener) {
        // Everything below runs inside the posted runnable, so the side effects for a code and the
        // listener call both happen on the main thread, in that order.
        MainThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                int errorCode = result.getErrorCode();
                // -17 shows the no-network notice. Codes 1, 9 and 72 are passed to onTokenExpired
                // as they are, while 5 and 6 both pass 6. Any other code, including 0, triggers
                // nothing here.
                switch (errorCode) {
                    case -17:
                        NetworkUtil.notifyNoNetwork(context);
                        break;
                    case 5:
                    case 6:
                        BaseAuthManager.Companion.authManager().onTokenExpired(6);
                        break;
                    case 1:
                        BaseAuthManager.Companion.authManager().onTokenExpired(1);
                        break;
                    case 9:
                        BaseAuthManager.Companion.authManager().onTokenExpired(9);
                        break;
                    case 72:
                        BaseAuthManager.Companion.authManager().onTokenExpired(72);
                        break;
                }

                if (!ErrorCodes.isIgnored(result.getErrorCode())) {
                    TextUtils.isEmpty(result.getMessage());
                }

                // A null listener is tolerated here, although the handle methods already return
                // early when there is none.
                if (listener != null) {
                    listener.onComplete(result);
                }
            }
        });
    }

    public static <TResult> void handleResponse(@NonNull Context context, String url, Response response,
                                                Class responseDataClass, OnCompleteListener<TResult> onCompleteListener) {
        // With no listener, the method returns before the response is read at all.
        if (onCompleteListener == null) {
            return;
        }

        ApiResult<TResult> result = new ApiResult<>();

        // The null checks come first because every later step reads the body.
        if (response == null || response.body() == null) {
            // API请求失败
            result.setErrorCode(-13);
            deliverResult(context, url, result, onCompleteListener);
            return;
        }

        // A non-2xx reply uses its HTTP status as the error code and the status text as the
        // message. For example, a 500 reply gives errorCode 500, which matches none of the cases
        // in deliver.
        if (!response.isSuccessful()) {
            result.setErrorCode(response.code());
            result.setMessage(response.message());
            deliverResult(context, url, result, onCompleteListener);
            return;
        }

        String responseJson = null;
        try {
            // A missing or empty encryption-key header means the body is read as plain text.
            // Otherwise the body bytes are Base64-decoded and then decrypted with that key.
            String key = response.header(HeaderKeys.ENCRYPT_KEY);
            if (TextUtils.isEmpty(key)) {
                responseJson = response.body().string();
            } else {
                // 密文传输返回
                CipherHelper cipher = CipherHelper.INSTANCE;
                responseJson = cipher.decryptWithInternalKey(context, key,
                        Base64.decode(response.body().bytes(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(responseJson)) {
            // API返回为空
            result.setErrorCode(-14);
            deliverResult(context, url, result, onCompleteListener);
            return;
        }

        ApiResult<TResult> res = null;
        try {
            // Builds the type ApiResult<responseDataClass> so that Gson fills data with that
            // class. For example, with String.class the text {"error":0,"data":"ok"} gives
            // errorCode 0 and data "ok".
            Type type = TypeToken.getParameterized(ApiResult.class, responseDataClass).getType();
            Gson gson = new Gson();
            res = gson.fromJson(responseJson, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 解析 JSON 数据出错
        if (res == null) {
            result.setErrorCode(-15);
            deliverResult(context, url, result, onCompleteListener);
            return;
        }

        // The parsed result is delivered even when its error code is nonzero; the listener judges
        // success through isSuccessful.
        deliverResult(context, url, res, onCompleteListener);
    }

    /**
     * Uses the same stages and codes as handleResponse; only decryption differs, through
     * decryptInstall, which matches the encryptInstall used by sendEncryptedA.
     */
    public static <TResult> void handleResponseAlt(@NonNull Context context, String url, Response response,
                                                   Class responseDataClass, OnCompleteListener<TResult> onCompleteListener) {
        if (onCompleteListener == null) {
            return;
        }

        ApiResult<TResult> result = new ApiResult<>();

        if (response == null || response.body() == null) {
            // API请求失败
            result.setErrorCode(-13);
            deliverResult(context, url, result, onCompleteListener);
            return;
        }

        if (!response.isSuccessful()) {
            result.setErrorCode(response.code());
            result.setMessage(response.message());
            deliverResult(context, url, result, onCompleteListener);
            return;
        }

        String responseJson = null;
        try {
            String key = response.header(HeaderKeys.ENCRYPT_KEY);
            if (TextUtils.isEmpty(key)) {
                responseJson = response.body().string();
            } else {
                // 密钥传输返回
                CipherHelper cipher = CipherHelper.INSTANCE;
                // The Base64 decoding comes before decryption in both handle methods; a body
                // without the header takes the same plain-text path in either one.
                responseJson = cipher.decryptInstall(context, key,
                        Base64.decode(response.body().bytes(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(responseJson)) {
            // API返回为空
            result.setErrorCode(-14);
            deliverResult(context, url, result, onCompleteListener);
            return;
        }
        ApiResult<TResult> res = null;
        try {
            Type type = TypeToken.getParameterized(ApiResult.class, responseDataClass).getType();
            Gson gson = new Gson();
            res = gson.fromJson(responseJson, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 解析 JSON 数据出错
        if (res == null) {
            result.setErrorCode(-15);
            deliverResult(context, url, result, onCompleteListener);
            return;
        }

        deliverResult(context, url, res, onCompleteListener);
    }

    /**
     * The single path through which the handle methods and RequestManager.deliverError reach
     * deliver; the url is not passed on.
     */
    public static <TResult> void deliverResult(@NonNull final Context context, String url,
                                               final ApiResult<TResult> result, final OnCompleteListener<TResult> onCompleteListener) {
        deliver(context, result, onCompleteListener);
    }

}
