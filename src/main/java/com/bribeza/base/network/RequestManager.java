/*
 * Sends requests to the backend through one lazily created instance that holds a single HTTP
 * client. Each public post method only queues work on a shared executor. The matching private send
 * method then checks connectivity, builds the request, runs the call synchronously on that worker
 * thread and passes the response to ResponseHandler. The two encrypted variants fill in device,
 * install and user fields, serialize the request with Gson, encrypt it under a random key sent in
 * a header, and sign the Base64 text. The plain variant posts the caller's JSON unchanged, and the
 * form variant sends a GET with query parameters. Local failures become negative error codes,
 * which are delivered the same way as server results.
 */
package com.bribeza.base.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.GsonBuilder;
import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.app.BaseConfig;
import com.bribeza.base.auth.BaseAuthManager;
import com.bribeza.base.auth.bean.User;
import com.bribeza.base.installl.InstallInfoManager;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.network.constants.HeaderKeys;
import com.bribeza.base.network.constants.SignConstants;
import com.bribeza.base.network.http.HttpClient;
import com.bribeza.base.network.http.HttpConfig;
import com.bribeza.base.task.OnCompleteListener;
import com.bribeza.base.util.DeviceUtil;
import com.bribeza.base.util.ExecutorUtil;
import com.bribeza.base.util.NetworkUtil;
import com.bribeza.base.util.PhoneUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;
import signature.SignUtil;

import com.bribeza.yolohttp.cipher.CipherHelper;

public class RequestManager {

    /**
     * Holds the application context taken in the constructor, so the singleton keeps no
     * shorter-lived context alive.
     */
    private Context context;

    private HttpClient httpClient = null;

    /**
     * Created on the first getInstance call; the method is synchronized so that two threads cannot
     * each build a client.
     */
    private static RequestManager instance;

    /**
     * Private, so getInstance is the only way to create one. getApplicationContext is called on
     * the context passed in, which therefore must not be null.
     */
    private RequestManager(@NonNull Context context) {
        this.context = context.getApplicationContext();

        initHttpClient();
    }

    /**
     * The first call reads BaseApplication's context, so that context has to be set before any
     * request is made.
     */
    @NonNull
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager(BaseApplication.Companion.getAppContext());
        }

        return instance;
    }

    /**
     * 格式化请求参数为json，并加密
     */
    private void sendEncryptedA(String url, OnCompleteListener onCompleteListener,
                                BaseRequest request, Class responseClass) {
        // Connectivity is checked before anything is built. Offline, -17 is delivered, and
        // ResponseHandler.deliver turns it into a no-network notice before calling the listener.
        if (!NetworkUtil.isConnected(this.context)) {
            deliverError(url, onCompleteListener, -17);
            return;
        }

        // The builder adds nothing in this method; it only turns the parsed URL back into a string
        // for the post.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();

        Map<String, String> headers = new HashMap<>();

        // The fields below are written onto the caller's request object itself. An object sent
        // twice therefore carries the values from its latest send.
        request.setDid(DeviceUtil.getDeviceId(this.context));

        InstallInfoBean installInfo = getInstallInfo();
        // Attribution fields are copied only when a UTM source was recorded. Otherwise only the
        // default UTM source is set, and the other attribution fields keep whatever the request
        // already held.
        if (!TextUtils.isEmpty(installInfo.getUtmSource())) {
            request.setCnl(installInfo.getCnl());
            request.setPCnl(installInfo.getPCnl());
            request.setUtmSource(installInfo.getUtmSource());
            request.setUtmCampaign(installInfo.getUtmCampaign());
            request.setUtmMedium(installInfo.getUtmMedium());
            request.setUtmContent(installInfo.getUtmContent());
            request.setUtmCountry(installInfo.getUtmCountry());
            request.setUtmCreativeId(installInfo.getUtmCreativeId());
        } else {
            request.setUtmSource(InstallInfoManager.getDefaultUtmSource());
        }
        // 添加gaid
        request.setGaid(DeviceUtil.getGaid(this.context));
        request.setMcc(DeviceUtil.getMcc(this.context));
        request.setMnc(DeviceUtil.getMnc(this.context));
        request.setLang(DeviceUtil.getLanguage(this.context));
        request.setCv(AppUtils.getAppVersionName());
        // The timestamp is taken on the worker thread just before serializing, not when post was
        // called.
        request.setTs(DeviceUtil.getTimestamp());
        request.setPkg(AppUtils.getAppPackageName());
        request.setIsRooted(DeviceUtil.isRooted(context));
        request.setIsVPNUsed(NetworkUtil.isVpnUsed());

        request.setPhoneBrand(PhoneUtil.getBrand());
        request.setPhoneModel(PhoneUtil.getModel());
        request.setOsVer(PhoneUtil.getOsVersion());

        // 自动填充登录用户的uid及token
        User user = BaseAuthManager.Companion.currentUser();
        // With no logged-in user, uid and token stay as the caller left them.
        if (user != null) {
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }

        // 生成请求报文体
        String requestJson = new GsonBuilder().create().toJson(request);

        // 加密请求报文体，然后转成Base64字符串
        CipherHelper cipher = CipherHelper.INSTANCE;
        // A new key is made for every request and sent in a header next to the body it encrypts.
        String key = cipher.randomKey();// 获取密码
        headers.put(HeaderKeys.ENCRYPT_KEY, key);// 将密码放在报文头
        // encryptInstall pairs with decryptInstall in handleResponseAlt, which is why this method
        // passes the response there and not to handleResponse.
        String requestEncryptedText = Base64.encodeToString(
                cipher.encryptInstall(BaseApplication.Companion.getAppContext(), key, requestJson),
                Base64.DEFAULT);

        // 对密文签名
        String sign = SignUtil.sign(requestEncryptedText, SignConstants.SIGN_KEY);
        // The signature is computed over the exact Base64 text that is posted as the body, so the
        // two must stay identical. The config header below carries the common token, while
        // sendEncryptedB and sendForm use getXToken.
        headers.put(HeaderKeys.SIGN, sign);

        // 添加必须的通用请求头内容
        headers.put(HeaderKeys.CONFIG, BaseConfig.INSTANCE.getCommonXToken());

        // execute blocks this worker thread until a reply arrives or a client timeout fires: 8 s
        // to connect, 30 s each to read and write.
        Call call = httpClient.post(builder.build().toString(), headers, requestEncryptedText);
        try {
            Response response = call.execute();
            ResponseHandler.handleResponseAlt(this.context, url, response, responseClass,
                    onCompleteListener);
        } catch (IOException e) {
            e.printStackTrace();
            // Only an exact SocketTimeoutException maps to -18. Because the class is compared with
            // equals, a subclass falls to -11 along with every other IOException.
            if (e.getClass().equals(SocketTimeoutException.class)) {
                deliverError(url, onCompleteListener, -18);
            }else {
                deliverError(url, onCompleteListener, -11);
            }
        }
    }

    /**
     * 加密请求
     */
    private void sendEncryptedB(String url, OnCompleteListener onCompleteListener, BaseRequest request,
                                Class responseClass) {
        // Same connectivity check and -17 code as sendEncryptedA.
        if (!NetworkUtil.isConnected(this.context)) {
            deliverError(url, onCompleteListener, -17);
            return;
        }

        HttpUrl urlObj = HttpUrl.parse(url);

        // A URL that cannot be parsed makes the method return without delivering anything, so the
        // listener is never called for that request.
        if (urlObj == null) {
            return;
        }

        HttpUrl.Builder builder = urlObj.newBuilder();

        Map<String, String> headers = new HashMap<>();

        request.setDid(DeviceUtil.getDeviceId(this.context));

        // The attribution, device and user fields are filled in exactly as in sendEncryptedA,
        // including writing them onto the caller's object.
        InstallInfoBean installInfo = getInstallInfo();
        if (!TextUtils.isEmpty(installInfo.getUtmSource())) {
            request.setCnl(installInfo.getCnl());
            request.setPCnl(installInfo.getPCnl());
            request.setUtmSource(installInfo.getUtmSource());
            request.setUtmCampaign(installInfo.getUtmCampaign());
            request.setUtmMedium(installInfo.getUtmMedium());
            request.setUtmContent(installInfo.getUtmContent());
            request.setUtmCountry(installInfo.getUtmCountry());
            request.setUtmCreativeId(installInfo.getUtmCreativeId());
        } else {
            request.setUtmSource(InstallInfoManager.getDefaultUtmSource());
        }
        // 添加gaid
        request.setGaid(DeviceUtil.getGaid(this.context));
        request.setMcc(DeviceUtil.getMcc(this.context));
        request.setMnc(DeviceUtil.getMnc(this.context));
        request.setLang(DeviceUtil.getLanguage(this.context));
        request.setCv(AppUtils.getAppVersionName());
        request.setTs(DeviceUtil.getTimestamp());
        request.setPkg(AppUtils.getAppPackageName());
        request.setIsRooted(DeviceUtil.isRooted(context));
        request.setIsVPNUsed(NetworkUtil.isVpnUsed());

        request.setPhoneBrand(PhoneUtil.getBrand());
        request.setPhoneModel(PhoneUtil.getModel());
        request.setOsVer(PhoneUtil.getOsVersion());

        // 自动填充登录用户的uid及token
        User user = BaseAuthManager.Companion.currentUser();
        if (user != null) {
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }

        // 生成请求报文体
        String requestJson = new GsonBuilder().create().toJson(request);

        // 加密请求报文体，然后转成Base64字符串
        CipherHelper cipher = CipherHelper.INSTANCE;
        String key = cipher.randomKey();// 获取密码
        headers.put(HeaderKeys.ENCRYPT_KEY, key);// 将密码放在报文头
        // Uses encryptWithInternalKey, which matches decryptWithInternalKey in handleResponse,
        // where this response is sent.
        String requestEncryptedText = Base64.encodeToString(
                cipher.encryptWithInternalKey(BaseApplication.Companion.getAppContext(), key, requestJson),
                Base64.DEFAULT);

        // 对密文签名
        String sign = SignUtil.sign(requestEncryptedText, SignConstants.SIGN_KEY);
        headers.put(HeaderKeys.SIGN, sign);

        // 添加必须的通用请求头内容
        headers.put(HeaderKeys.CONFIG, BaseConfig.INSTANCE.getXToken());

        // The config header here carries getXToken, not the common token used by sendEncryptedA.
        Call call = httpClient.post(builder.build().toString(), headers, requestEncryptedText);
        try {
            Response response = call.execute();
            ResponseHandler.handleResponse(this.context, url, response, responseClass,
                    onCompleteListener);
        } catch (IOException e) {
            e.printStackTrace();
            // Timeouts map to -18 and other I/O errors to -11, as in sendEncryptedA.
            if (e.getClass().equals(SocketTimeoutException.class)) {
                deliverError(url, onCompleteListener, -18);
            }else {
                deliverError(url, onCompleteListener, -11);
            }
        }
    }

    /**
     * 格式化请求参数，明文传输
     */
    private void sendPlain(String url, OnCompleteListener onCompleteListener, BaseRequest request,
                           Class responseClass) {
        // Unlike the encrypted variants, no device, install or user fields are added; the request
        // is serialized exactly as the caller built it.
        if (!NetworkUtil.isConnected(context)) {
            deliverError(url, onCompleteListener, -17);
            return;
        }

        HttpUrl urlObj = HttpUrl.parse(url);

        if (urlObj == null) {
            return;
        }

        HttpUrl.Builder builder = urlObj.newBuilder();

        String requestJson = new GsonBuilder().create().toJson(request);

        // Headers are passed as null, so no encryption key, signature or config header is sent. A
        // reply without an encryption-key header is then read as plain JSON by handleResponse.
        Call call = httpClient.post(builder.build().toString(), null, requestJson);
        try {
            Response response = call.execute();
            ResponseHandler.handleResponse(context, url, response, responseClass,
                    onCompleteListener);
        } catch (IOException e) {
            e.printStackTrace();
            if (e.getClass().equals(SocketTimeoutException.class)) {
                deliverError(url, onCompleteListener, -18);
            }else {
                deliverError(url, onCompleteListener, -11);
            }
        }
    }

    private void sendForm(String url, OnCompleteListener onCompleteListener,
                          Map<String, String> bizParams, Class responseClass) {
        if (!NetworkUtil.isConnected(this.context)) {
            deliverError(url, onCompleteListener, -17);
            return;
        }

        // A URL that cannot be parsed returns silently, as in the other variants, so the second
        // parse below never yields null.
        if (HttpUrl.parse(url) == null) {
            return;
        }

        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        Map<String, String> headers = new HashMap<>();
        InstallInfoBean installInfo = getInstallInfo();
        // Only cnl, pcnl and utm_source come from install info here, fewer attribution fields than
        // the body variants set.
        if (!TextUtils.isEmpty(installInfo.getUtmSource())) {
            builder.addQueryParameter("cnl", installInfo.getCnl());
            builder.addQueryParameter("pcnl", installInfo.getPCnl());
            builder.addQueryParameter("utm_source", installInfo.getUtmSource());
        } else {
            builder.addQueryParameter("utm_source", InstallInfoManager.getDefaultUtmSource());
        }

        // Device fields go into the query string. No timestamp, uid, token, gaid or root and VPN
        // flags are sent by this variant.
        builder.addQueryParameter("did", DeviceUtil.getDeviceId(this.context));
        builder.addQueryParameter("mcc", DeviceUtil.getMcc(this.context));
        builder.addQueryParameter("mnc", DeviceUtil.getMnc(this.context));
        builder.addQueryParameter("lang", DeviceUtil.getLanguage(this.context));
        builder.addQueryParameter("cv", AppUtils.getAppVersionName());
        builder.addQueryParameter("pkg", AppUtils.getAppPackageName());
        // 添加业务参数
        Set<Map.Entry<String, String>> entrySet = bizParams.entrySet();
        // Business parameters are appended after the common ones. addQueryParameter appends and
        // does not replace, so a key equal to a common name such as "lang" appears twice in the
        // query.
        for (Map.Entry<String, String> entry : entrySet) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        // 添加必须的通用请求头内容
        headers.put(HeaderKeys.CONFIG, BaseConfig.INSTANCE.getXToken());

        // A GET with only query parameters and the config header, with no body, key or signature.
        Call call = httpClient.get(builder.build().toString(), headers);
        try {
            Response response = call.execute();
            ResponseHandler.handleResponse(this.context, url, response, responseClass,
                    onCompleteListener);
        } catch (IOException e) {
            e.printStackTrace();
            // Every IOException here, timeouts included, becomes -11; this variant has no separate
            // timeout code.
            deliverError(url, onCompleteListener, -11);
        }
    }

    @NonNull
    public InstallInfoBean getInstallInfo() {
        // Never returns null: when nothing is stored, an empty bean is returned, so the callers
        // above can read its UTM source directly.
        InstallInfoBean installInfo = InstallInfoManager.getInstallInfo();

        if (installInfo == null) {
            installInfo = new InstallInfoBean();
        }

        return installInfo;
    }

    /**
     * These timeouts limit how long execute blocks in the send methods: 8000 ms to connect and
     * 30000 ms each to read and write.
     */
    private void initHttpClient() {
        HttpConfig builder = new HttpConfig();

        builder.connectTimeout = 8000L;
        builder.readTimeout = 30000L;
        builder.writeTimeout = 30000L;
        builder.extra = null;

        httpClient = new HttpClient(builder);
    }

    /**
     * Builds a result that carries only an error code, leaving data and message null, and passes
     * it straight to ResponseHandler.deliver.
     */
    private <TResult> void deliver(@NonNull final OnCompleteListener<TResult> onCompleteListener,
                                   int errorCode) {
        ApiResult<TResult> result = new ApiResult<>();
        result.setErrorCode(errorCode);
        ResponseHandler.deliver(this.context, result, onCompleteListener);
    }

    /**
     * Like deliver, but it goes through deliverResult. Every code passed in by the send methods is
     * negative, so isSuccessful on the delivered result is false.
     */
    private <TResult> void deliverError(String url, @NonNull final OnCompleteListener<TResult> onCompleteListener,
                                        int errorCode) {
        ApiResult<TResult> result = new ApiResult<>();
        result.setErrorCode(errorCode);
        ResponseHandler.deliverResult(this.context, url, result, onCompleteListener);
    }

    /**
     * Returns at once. Building the request, the device lookups and the blocking call all run on
     * the executor, and the listener is invoked later on the main thread. The caller's request
     * object is changed on that worker thread.
     */
    public <TResult> void postEncryptedA(@NonNull final String url,
                                         @NonNull final BaseRequest request, final Class responseDataClass,
                                         @NonNull final OnCompleteListener<TResult> onCompleteListener) {
        ExecutorUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                sendEncryptedA(url, onCompleteListener, request, responseDataClass);
            }
        });
    }

    /**
     * Same threading as postEncryptedA, but the internal-key cipher and the getXToken config
     * header are used.
     */
    public <TResult> void postEncryptedB(@NonNull final String url,
                                         @NonNull final BaseRequest request, final Class responseDataClass,
                                         @NonNull final OnCompleteListener<TResult> onCompleteListener) {
        ExecutorUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                sendEncryptedB(url, onCompleteListener, request, responseDataClass);
            }
        });
    }

    /**
     * Queues the plain JSON post; the caller's request is serialized as is, with no fields added.
     */
    public <TResult> void postPlain(@NonNull final String url, @NonNull final BaseRequest request,
                                    final Class responseDataClass,
                                    @NonNull final OnCompleteListener<TResult> onCompleteListener) {
        ExecutorUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                sendPlain(url, onCompleteListener, request, responseDataClass);
            }
        });
    }

    /**
     * Queues the query-string GET; the bizParams map is read on the worker thread, after this call
     * has returned.
     */
    public <TResult> void postForm(@NonNull final String url, @NonNull final Map<String, String> bizParams,
                                   final Class responseDataClass,
                                   @NonNull final OnCompleteListener<TResult> onCompleteListener) {
        ExecutorUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                sendForm(url, onCompleteListener, bizParams, responseDataClass);
            }
        });
    }

}
