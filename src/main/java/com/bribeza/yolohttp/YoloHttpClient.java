/*
 * Sends GET requests that carry install attribution and device fields as query parameters, and
 * POST requests whose JSON body, filled with device, install and user fields, is encrypted with a
 * fresh per-request key, Base64-encoded and signed. The public methods switch to the application
 * context and queue the work on the shared executor. The private workers check connectivity, build
 * the URL and headers, run the call synchronously on that worker thread and hand the response or
 * an error code to ResponseHandler. Install info is cached once it has a utm source; the stored
 * user is read again on every POST.
 */
package com.bribeza.yolohttp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bribeza.base.auth.bean.User;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.network.ApiResult;
import com.bribeza.base.network.BaseRequest;
import com.bribeza.base.network.ResponseHandler;
import com.bribeza.base.network.constants.HeaderKeys;
import com.bribeza.base.network.constants.SignConstants;
import com.bribeza.base.network.http.HttpClient;
import com.bribeza.base.network.http.HttpConfig;
import com.bribeza.base.task.OnCompleteListener;
import com.bribeza.base.util.DeviceUtil;
import com.bribeza.base.util.ExecutorUtil;
import com.bribeza.base.util.NetworkUtil;
import com.bribeza.base.util.PhoneUtil;
import com.bribeza.yolohttp.cipher.CipherHelper;
import com.bribeza.yolohttp.constants.YoloHttpConfig;
import com.blankj.utilcode.util.AppUtils;
import com.bribeza.storage.YoloStorage;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.HttpUrl;

import signature.SignUtil;

/**
 * Singleton HTTP client. Every public request call returns at once and runs the network call on
 * the executor from ExecutorUtil.getExecutor().
 */
public class YoloHttpClient {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static YoloHttpClient instance = null;

    /**
     * Built once in the constructor and shared by every request, so all calls use the same
     * timeouts.
     */
    private HttpClient httpClient = null;

    /**
     * Stays null until the first addChangeListener; removeChangeListener and notifySignState
     * return early while it is null.
     */
    private List<SignStateListener> changeListeners;

    /**
     * Kept only while it has a non-empty utm source; otherwise getInstallInfo reads storage again
     * on the next request.
     */
    private InstallInfoBean installInfo;

    private YoloHttpClient() {
        initHttpClient();
    }

    private InstallInfoBean loadInstallInfo() {
        InstallInfoBean installInfoBean = YoloStorage.get("file_key_install_info", null, InstallInfoBean.class);
        return installInfoBean;
    }

    /**
     * Wraps just the error code in an ApiResult and hands it to ResponseHandler.deliver, which,
     * unlike deliverResult, gets no URL.
     */
    private <TResult> void dispatchResult(Context context, final @NonNull OnCompleteListener<TResult> onCompleteListener, int errorCode) {
        ApiResult<TResult> result = new ApiResult<TResult>();
        result.setErrorCode(errorCode);

        ResponseHandler.deliver(context, result, onCompleteListener);
    }

    /**
     * Returns the cached bean when its utm source is set, otherwise reloads and caches whatever
     * storage holds; callers still test the result for null.
     */
    @NonNull
    private InstallInfoBean getInstallInfo() {
        if (installInfo != null && !TextUtils.isEmpty(installInfo.getUtmSource())){
            return installInfo;
        }

        installInfo = loadInstallInfo();
        return installInfo;
    }

    private void getWithBizParams(final Context context, @NonNull final String url,
                                  final OnCompleteListener onCompleteListener, @NonNull final Map bizParams, final Class responseDataClass) {
        // When offline, the listener receives -17 and no request is built or sent.
        boolean networkAvailable = NetworkUtil.isConnected(context);
        if (!networkAvailable) {
            dispatchErrorWithUrl(context, url, onCompleteListener, -17);
            return;
        }

        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();

        Map<String, String> headers = new HashMap<>();

        InstallInfoBean installInfoBean = getInstallInfo();
        // Attribution parameters are added only when a utm source exists, so a fresh install with
        // none stored sends only the device fields below.
        if (installInfoBean != null && !TextUtils.isEmpty(installInfoBean.getUtmSource())) {
            builder.addQueryParameter("cnl", installInfoBean.getCnl());
            builder.addQueryParameter("pcnl", installInfoBean.getPCnl());
            builder.addQueryParameter("utm_source", installInfoBean.getUtmSource());
        }

        // These device and app parameters go on every GET, ahead of the caller's parameters.
        builder.addQueryParameter("mcc", DeviceUtil.getMcc(context));
        builder.addQueryParameter("mnc", DeviceUtil.getMnc(context));
        builder.addQueryParameter("lang", DeviceUtil.getLanguage(context));
        builder.addQueryParameter("cv", AppUtils.getAppVersionName());
        builder.addQueryParameter("pkg", AppUtils.getAppPackageName());

        // addQueryParameter appends instead of replacing, so a business key such as "lang" that is
        // already present ends up twice in the query.
        for (Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>) bizParams.entrySet())) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        headers.put(HeaderKeys.CONFIG, YoloHttpConfig.INSTANCE.headerValue());

        // execute() blocks the executor thread until the response arrives or the client's timeouts
        // expire.
        Call httpCall = httpClient.get(builder.build().toString(), headers);

        try {
            // The handler gets the URL as passed in, without the query parameters added above.
            ResponseHandler.handleResponse(context, url, httpCall.execute(), responseDataClass, onCompleteListener);
        } catch (IOException e) {
            e.printStackTrace();
            dispatchErrorWithUrl(context, url, onCompleteListener, -11);
        }
    }


    /**
     * Fills the caller's request in place with device, attribution and user fields, serializes it,
     * encrypts it with the internal key and posts the signed Base64 text.
     */
    private void postEncrypted(final Context context, @NonNull final String url,
                               final OnCompleteListener onCompleteListener, @NonNull final BaseRequest request, final Class responseDataClass) {
        boolean networkAvailable = NetworkUtil.isConnected(context);
        if (!networkAvailable) {
            dispatchErrorWithUrl(context, url, onCompleteListener, -17);
            return;
        }
        HttpUrl d = HttpUrl.parse(url);
        if (d == null)return;
        HttpUrl.Builder builder = d.newBuilder();

        Map<String, String> headers = new HashMap<>();

        // These setters change the BaseRequest object the caller passed, so the caller sees the
        // added fields after the call.
        request.setDid(DeviceUtil.getDeviceId(context));
        InstallInfoBean installInfoBean = getInstallInfo();
        if (installInfoBean != null && !TextUtils.isEmpty(installInfoBean.getUtmSource())) {
            request.setCnl(installInfoBean.getCnl());
            request.setPCnl(installInfoBean.getPCnl());
            request.setUtmSource(installInfoBean.getUtmSource());
            request.setUtmCampaign(installInfoBean.getUtmCampaign());
            request.setUtmMedium(installInfoBean.getUtmMedium());
            request.setUtmContent(installInfoBean.getUtmContent());
            request.setUtmCountry(installInfoBean.getUtmCountry());
            request.setUtmCreativeId(installInfoBean.getUtmCreativeId());
        }
        request.setGaid(DeviceUtil.getGaid(context));
        request.setMcc(DeviceUtil.getMcc(context));
        request.setMnc(DeviceUtil.getMnc(context));
        request.setLang(DeviceUtil.getLanguage(context));
        request.setCv(AppUtils.getAppVersionName());
        request.setTs(DeviceUtil.getTimestamp());
        request.setPkg(AppUtils.getAppPackageName());
        request.setIsRooted(DeviceUtil.isRooted(context));
        request.setIsVPNUsed(NetworkUtil.isVpnUsed());
        request.setPhoneBrand(PhoneUtil.getBrand());
        request.setPhoneModel(PhoneUtil.getModel());
        request.setOsVer(PhoneUtil.getOsVersion());
        // uid and token are set only when a user is stored; otherwise the request goes out without
        // them.
        User user = getUser();
        if (user != null) {
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }

        Gson gson = new GsonBuilder().create();
        String jsonStr = gson.toJson(request);

        CipherHelper cipher = CipherHelper.INSTANCE;
        // A new key for each request is sent in ENCRYPT_KEY and is also the key used to encrypt
        // this body.
        String yoloKeyStr = cipher.randomKey();
        headers.put(HeaderKeys.ENCRYPT_KEY, yoloKeyStr);
        byte[] jsonEncrypt = cipher.encryptWithInternalKey(context, yoloKeyStr, jsonStr);
        // Base64.DEFAULT wraps lines and ends with a newline; the signature is computed over this
        // exact string, which is also the body sent, so both must use the same encoding.
        String b64Str = Base64.encodeToString(jsonEncrypt, Base64.DEFAULT);
        String sign = SignUtil.sign(b64Str, SignConstants.SIGN_KEY);
        headers.put(HeaderKeys.SIGN, sign);
        headers.put(HeaderKeys.CONFIG, YoloHttpConfig.INSTANCE.headerValue());

        Call httpCall = httpClient.post(builder.build().toString(), headers, b64Str);
        try {
            ResponseHandler.handleResponse(context, url, httpCall.execute(), responseDataClass, onCompleteListener);
        } catch (IOException e) {
            e.printStackTrace();
            // The exact class comparison maps only SocketTimeoutException itself to -18; any
            // subclass or other IOException becomes -11.
            if (e.getClass().equals(SocketTimeoutException.class)) {
                dispatchErrorWithUrl(context, url, onCompleteListener, -18);
            } else {
                dispatchErrorWithUrl(context, url, onCompleteListener, -11);
            }
        }
    }

    /**
     * This is the same as postEncrypted except in three places: it encrypts with the install key,
     * sends HeaderKeys.COMMON_CONFIG in the config header, and hands the response to
     * ResponseHandler.handleResponseAlt.
     */
    private void postEncryptedWithFlag(final Context context, @NonNull final String url,
                                       final OnCompleteListener onCompleteListener, @NonNull final BaseRequest request, final Class responseDataClass) {
        boolean networkAvailable = NetworkUtil.isConnected(context);
        if (!networkAvailable) {
            dispatchErrorWithUrl(context, url, onCompleteListener, -17);
            return;
        }
        HttpUrl d = HttpUrl.parse(url);
        if (d == null)return;
        HttpUrl.Builder builder = d.newBuilder();

        Map<String, String> headers = new HashMap<>();

        request.setDid(DeviceUtil.getDeviceId(context));
        InstallInfoBean installInfoBean = getInstallInfo();
        if (installInfoBean != null && !TextUtils.isEmpty(installInfoBean.getUtmSource())) {
            request.setCnl(installInfoBean.getCnl());
            request.setPCnl(installInfoBean.getPCnl());
            request.setUtmSource(installInfoBean.getUtmSource());
            request.setUtmCampaign(installInfoBean.getUtmCampaign());
            request.setUtmMedium(installInfoBean.getUtmMedium());
            request.setUtmContent(installInfoBean.getUtmContent());
            request.setUtmCountry(installInfoBean.getUtmCountry());
            request.setUtmCreativeId(installInfoBean.getUtmCreativeId());
        }
        request.setGaid(DeviceUtil.getGaid(context));
        request.setMcc(DeviceUtil.getMcc(context));
        request.setMnc(DeviceUtil.getMnc(context));
        request.setLang(DeviceUtil.getLanguage(context));
        request.setCv(AppUtils.getAppVersionName());
        request.setTs(DeviceUtil.getTimestamp());
        request.setPkg(AppUtils.getAppPackageName());
        request.setIsRooted(DeviceUtil.isRooted(context));
        request.setIsVPNUsed(NetworkUtil.isVpnUsed());
        request.setPhoneBrand(PhoneUtil.getBrand());
        request.setPhoneModel(PhoneUtil.getModel());
        request.setOsVer(PhoneUtil.getOsVersion());
        User user = getUser();
        if (user != null) {
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }
        Gson gson = new GsonBuilder().create();
        String jsonStr = gson.toJson(request);

        CipherHelper cipher = CipherHelper.INSTANCE;
        String yoloKeyStr = cipher.randomKey();
        headers.put(HeaderKeys.ENCRYPT_KEY, yoloKeyStr);
        byte[] jsonEncrypt = cipher.encryptInstall(context, yoloKeyStr, jsonStr);
        String b64Str = Base64.encodeToString(jsonEncrypt, Base64.DEFAULT);
        String sign = SignUtil.sign(b64Str, SignConstants.SIGN_KEY);
        headers.put(HeaderKeys.SIGN, sign);
        headers.put(HeaderKeys.CONFIG, HeaderKeys.COMMON_CONFIG);

        Call httpCall = httpClient.post(builder.build().toString(), headers, b64Str);
        try {
            ResponseHandler.handleResponseAlt(context, url, httpCall.execute(), responseDataClass, onCompleteListener);
        } catch (IOException e) {
            e.printStackTrace();
            if (e.getClass().equals(SocketTimeoutException.class)) {
                dispatchErrorWithUrl(context, url, onCompleteListener, -18);
            } else {
                dispatchErrorWithUrl(context, url, onCompleteListener, -11);
            }
        }
    }

    /**
     * The connect timeout is set shorter than the read and write timeouts (8000 against 30000
     * each), and no extra configuration is passed.
     */
    private void initHttpClient() {
        HttpConfig config = new HttpConfig();
        config.connectTimeout = 8000L;
        config.readTimeout = 30000L;
        config.writeTimeout = 30000L;
        config.extra = null;
        httpClient = new HttpClient(config);
    }

    /**
     * Synchronized on the class, so concurrent first calls still build a single client.
     */
    @NonNull
    public synchronized static YoloHttpClient getInstance() {
        if (instance == null) {
            instance = new YoloHttpClient();
        }
        return instance;
    }

    /**
     * Wraps just the error code in an ApiResult and delivers it along with the URL; every -17, -11
     * and -18 outcome above goes through here.
     */
    private <TResult> void dispatchErrorWithUrl(Context context, String url, final @NonNull OnCompleteListener<TResult> onCompleteListener
            , int errorCode) {
        ApiResult<TResult> result = new ApiResult<TResult>();
        result.setErrorCode(errorCode);
        ResponseHandler.deliverResult(context, url, result, onCompleteListener);
    }

    /**
     * The user is read from storage for every request, so a logout or a login as another user is
     * sent from the next request on.
     */
    private User getUser() {
        return loadUser();
    }

    /**
     * Reads the user stored under YoloHttpConfig's user key, with null passed as the default.
     */
    private User loadUser() {
        User user = YoloStorage.get(YoloHttpConfig.INSTANCE.userKey(),
                null, User.class);
        return user;
    }

    /**
     * Returns at once; the task captures only the application context, and the result reaches the
     * listener through ResponseHandler from the worker.
     */
    public <TResult> void get(@NonNull Context context, @NonNull final String url,
                              final @NonNull Map<String, String> bizParams, final Class responseDataClass,
                              final @NonNull OnCompleteListener<TResult> onCompleteListener) {
        final Context applicationContext = context.getApplicationContext();

        ExecutorUtil.getExecutor().execute(() -> getWithBizParams(applicationContext, url, onCompleteListener, bizParams, responseDataClass));
    }

    /**
     * Queues postEncryptedWithFlag, so the body uses the install key, the common config header and
     * the alternate response handler.
     */
    public <TResult> void postWithRequest(@NonNull Context context, @NonNull final String url,
                                          final @NonNull BaseRequest request, Class responseDataClass, final @NonNull OnCompleteListener<TResult> onCompleteListener) {
        final Context applicationContext = context.getApplicationContext();
        ExecutorUtil.getExecutor().execute(() -> postEncryptedWithFlag(applicationContext, url, onCompleteListener, request, responseDataClass));
    }

    /**
     * Removing a listener that is absent, or before any was added, changes nothing.
     */
    public void removeChangeListener(SignStateListener listener) {
        if (changeListeners == null) return;
        changeListeners.remove(listener);
    }

    /**
     * Listeners are called one after another on the calling thread, in the order they were added.
     */
    public void notifySignState(int signState) {
        if (changeListeners == null) return;
        for (SignStateListener listener : changeListeners) {
            listener.onSignStateChanged(signState);
        }
    }

    /**
     * No duplicate check: a listener added twice is notified twice per notifySignState and needs
     * two removals.
     */
    public void addChangeListener(SignStateListener listener) {
        if (changeListeners == null) {
            changeListeners = new ArrayList<>();
        }
        changeListeners.add(listener);
    }

    /**
     * Queues postEncrypted, so the body uses the internal key, YoloHttpConfig's header value and
     * the standard response handler.
     */
    public <TResult> void post(@NonNull Context context, @NonNull final String url,
                               final @NonNull BaseRequest request, Class responseDataClass, final @NonNull OnCompleteListener<TResult> onCompleteListener) {
        final Context applicationContext = context.getApplicationContext();
        ExecutorUtil.getExecutor().execute(() -> postEncrypted(applicationContext, url, onCompleteListener, request, responseDataClass));
    }
}
