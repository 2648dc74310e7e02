package com.bribeza.yolohttp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bribeza.yolohttp.bean.InstallInfoBean;
import com.bribeza.yolohttp.bean.User;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.dismission_2;

/**
 * Singleton HTTP client. Every public request call returns at once and runs the network call on
 * the executor from flocky_2.stylolite().
 */
public class YoloHttpClient {
    private static YoloHttpClient instance = null;

    /**
     * Built once in the constructor; all requests share it.
     */
    private com.bribeza.yolohttp.http.poolside_2 httpClient = null;

    /**
     * Created lazily on the first add. It is not synchronized, so listeners must not be added or
     * removed while notifySignState is looping over them.
     */
    private List<deprecate_2> changeListeners;

    private User cachedUser;

    private InstallInfoBean installInfo;

    private YoloHttpClient() {
        initHttpClient();
    }

    private InstallInfoBean loadInstallInfo() {
        InstallInfoBean installInfoBean = com.bribeza.storage.fuzzball_2.tori("file_key_install_info", null, InstallInfoBean.class);
        return installInfoBean;
    }

    private <TResult> void dispatchResult(Context context, final @NonNull scorer.poolside_2<TResult> onCompleteListener, int errorCode) {
        scorer.dispirit_2<TResult> result = new scorer.dispirit_2<TResult>();
        result.tori(errorCode);

        ecad_2.stylolite(context, result, onCompleteListener);
    }

    /**
     * The cached value is reused only when its utm_source is non-empty. Otherwise storage is read
     * again on every call, so install data saved later is still picked up. The stored default is
     * null, so callers still check for null.
     */
    @NonNull
    private InstallInfoBean getInstallInfo() {
        if (installInfo != null && !TextUtils.isEmpty(installInfo.getUtmSource())){
            return installInfo;
        }

        installInfo = loadInstallInfo();
        return installInfo;
    }

    /**
     * Runs on a worker thread, because httpCall.execute() blocks until the response arrives.
     */
    private void getWithBizParams(final Context context, @NonNull final String url,
                                  final scorer.poolside_2 onCompleteListener, @NonNull final Map bizParams, final Class responseDataClass) {
        boolean networkAvailable = tori_2.tori(context);
        if (!networkAvailable) {
            dispatchErrorWithUrl(context, url, onCompleteListener, -17);
            return;
        }

        dismission_2 dismission = dismission_2.japura(url);
        if (dismission == null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            return;
        }
        dismission_2.poolside_2 builder = dismission.credulity();

        Map<String, String> headers = new HashMap<>();

        InstallInfoBean installInfoBean = getInstallInfo();
        // Channel parameters are sent only when utm_source is present. A record with an empty
        // utm_source adds none of the three.
        if (installInfoBean != null && !TextUtils.isEmpty(installInfoBean.getUtmSource())) {
            builder.stylolite("cnl", installInfoBean.getCnl());
            builder.stylolite("pcnl", installInfoBean.getPCnl());
            builder.stylolite("utm_source", installInfoBean.getUtmSource());
        }

        builder.stylolite("mcc", dispirit_2.wary(context));
        builder.stylolite("mnc", dispirit_2.fuzzball(context));
        builder.stylolite("lang", dispirit_2.expiry(context));
        builder.stylolite("cv", com.blankj.utilcode.util.centurion_2.scotomization());
        builder.stylolite("pkg", com.blankj.utilcode.util.centurion_2.ecad());

        // Business parameters are added after the common ones. A key that repeats a common name is
        // passed to the builder a second time.
        for (Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>) bizParams.entrySet())) {
            builder.stylolite(entry.getKey(), entry.getValue());
        }

        headers.put(com.bribeza.yolohttp.constants.dispirit_2.stylolite, com.bribeza.yolohttp.constants.tori_2.poolside.vidar());

        okhttp3.tori_2 httpCall = httpClient.poolside(builder.homme().toString(), headers);

        try {
            ecad_2.centurion(context, url, httpCall.execute(), responseDataClass, onCompleteListener);
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException here, a timeout included, is reported as -11.
            dispatchErrorWithUrl(context, url, onCompleteListener, -11);
        }
    }


    /**
     * The request object is changed in place. Every field set below is written onto the caller's
     * BaseRequest.
     */
    private void postEncrypted(final Context context, @NonNull final String url,
                               final scorer.poolside_2 onCompleteListener, @NonNull final BaseRequest request, final Class responseDataClass) {
        boolean networkAvailable = tori_2.tori(context);
        if (!networkAvailable) {
            dispatchErrorWithUrl(context, url, onCompleteListener, -17);
            return;
        }
        dismission_2 d = dismission_2.japura(url);
        if (d == null)return;
        dismission_2.poolside_2 builder = d.credulity();

        Map<String, String> headers = new HashMap<>();

        request.setDid(dispirit_2.disaffected(context));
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
        request.setGaid(dispirit_2.tori(context));
        request.setMcc(dispirit_2.wary(context));
        request.setMnc(dispirit_2.fuzzball(context));
        request.setLang(dispirit_2.expiry(context));
        request.setCv(com.blankj.utilcode.util.centurion_2.scotomization());
        request.setTs(dispirit_2.oxyphil());
        request.setPkg(com.blankj.utilcode.util.centurion_2.ecad());
        request.setIsRooted(dispirit_2.dismission(context));
        request.setIsVPNUsed(tori_2.deprecate());
        request.setPhoneBrand(com.bribeza.yolohttp.util.centurion_2.poolside());
        request.setPhoneModel(com.bribeza.yolohttp.util.centurion_2.centurion());
        request.setOsVer(com.bribeza.yolohttp.util.centurion_2.tori());
        User user = getUser();
        if (user != null) {
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }

        // All setters must run before this point. Anything set after serialization is not sent.
        Gson gson = new GsonBuilder().create();
        String jsonStr = gson.toJson(request);

        com.bribeza.yolohttp.cipher.poolside_2 cipher = com.bribeza.yolohttp.cipher.poolside_2.poolside;
        String yoloKeyStr = cipher.homme();
        // The same key string goes into the header and into the encryption, so the two must stay
        // in step.
        headers.put(com.bribeza.yolohttp.constants.dispirit_2.dispirit, yoloKeyStr);
        byte[] jsonEncrypt = cipher.stylolite(context, yoloKeyStr, jsonStr);
        String b64Str = Base64.encodeToString(jsonEncrypt, Base64.DEFAULT);
        // The signature covers the exact Base64 text sent as the body, including the line breaks
        // Base64.DEFAULT adds. Re-encoding the body afterwards would break the match.
        String sign = protopodite.dispirit_2.poolside(b64Str, com.bribeza.yolohttp.constants.stylolite_2.centurion);
        headers.put(com.bribeza.yolohttp.constants.dispirit_2.poolside, sign);
        headers.put(com.bribeza.yolohttp.constants.dispirit_2.stylolite, com.bribeza.yolohttp.constants.tori_2.poolside.vidar());

        okhttp3.tori_2 httpCall = httpClient.dispirit(builder.homme().toString(), headers, b64Str);
        try {
            ecad_2.centurion(context, url, httpCall.execute(), responseDataClass, onCompleteListener);
        } catch (IOException e) {
            e.printStackTrace();
            // The class is compared exactly, so subclasses of SocketTimeoutException fall through
            // to -11.
            if (e.getClass().equals(SocketTimeoutException.class)) {
                dispatchErrorWithUrl(context, url, onCompleteListener, -18);
            } else {
                dispatchErrorWithUrl(context, url, onCompleteListener, -11);
            }
        }
    }

    /**
     * This is the same as postEncrypted except in three places: it encrypts with cipher.centurion,
     * sets a different value on the dispirit_2.stylolite header, and hands the response to
     * ecad_2.poolside.
     */
    private void postEncryptedWithFlag(final Context context, @NonNull final String url,
                                       final scorer.poolside_2 onCompleteListener, @NonNull final BaseRequest request, final Class responseDataClass) {
        boolean networkAvailable = tori_2.tori(context);
        if (!networkAvailable) {
            dispatchErrorWithUrl(context, url, onCompleteListener, -17);
            return;
        }
        dismission_2 d = dismission_2.japura(url);
        if (d == null)return;
        dismission_2.poolside_2 builder = d.credulity();

        Map<String, String> headers = new HashMap<>();

        request.setDid(dispirit_2.disaffected(context));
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
        request.setGaid(dispirit_2.tori(context));
        request.setMcc(dispirit_2.wary(context));
        request.setMnc(dispirit_2.fuzzball(context));
        request.setLang(dispirit_2.expiry(context));
        request.setCv(com.blankj.utilcode.util.centurion_2.scotomization());
        request.setTs(dispirit_2.oxyphil());
        request.setPkg(com.blankj.utilcode.util.centurion_2.ecad());
        request.setIsRooted(dispirit_2.dismission(context));
        request.setIsVPNUsed(tori_2.deprecate());
        request.setPhoneBrand(com.bribeza.yolohttp.util.centurion_2.poolside());
        request.setPhoneModel(com.bribeza.yolohttp.util.centurion_2.centurion());
        request.setOsVer(com.bribeza.yolohttp.util.centurion_2.tori());
        User user = getUser();
        if (user != null) {
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }
        Gson gson = new GsonBuilder().create();
        String jsonStr = gson.toJson(request);

        com.bribeza.yolohttp.cipher.poolside_2 cipher = com.bribeza.yolohttp.cipher.poolside_2.poolside;
        String yoloKeyStr = cipher.homme();
        headers.put(com.bribeza.yolohttp.constants.dispirit_2.dispirit, yoloKeyStr);
        byte[] jsonEncrypt = cipher.centurion(context, yoloKeyStr, jsonStr);
        String b64Str = Base64.encodeToString(jsonEncrypt, Base64.DEFAULT);
        String sign = protopodite.dispirit_2.poolside(b64Str, com.bribeza.yolohttp.constants.stylolite_2.centurion);
        headers.put(com.bribeza.yolohttp.constants.dispirit_2.poolside, sign);
        headers.put(com.bribeza.yolohttp.constants.dispirit_2.stylolite, com.bribeza.yolohttp.constants.dispirit_2.flocky);

        okhttp3.tori_2 httpCall = httpClient.dispirit(builder.homme().toString(), headers, b64Str);
        try {
            ecad_2.poolside(context, url, httpCall.execute(), responseDataClass, onCompleteListener);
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
     * The config is fixed at construction, so changing these values affects every request.
     */
    private void initHttpClient() {
        com.bribeza.yolohttp.http.dispirit_2 config = new com.bribeza.yolohttp.http.dispirit_2();
        config.poolside = 8000L;
        config.dispirit = 30000L;
        config.stylolite = 30000L;
        config.centurion = null;
        httpClient = new com.bribeza.yolohttp.http.poolside_2(config);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    @NonNull
    public synchronized static YoloHttpClient getInstance() {
        if (instance == null) {
            instance = new YoloHttpClient();
        }
        return instance;
    }

    private <TResult> void dispatchErrorWithUrl(Context context, String url, final @NonNull scorer.poolside_2<TResult> onCompleteListener
            , int errorCode) {
        scorer.dispirit_2<TResult> result = new scorer.dispirit_2<TResult>();
        result.tori(errorCode);
        ecad_2.dispirit(context, url, result, onCompleteListener);
    }

    /**
     * Once a user has been loaded it is never read from storage again. Later changes in storage
     * are not seen by this instance.
     */
    private User getUser() {
        if (cachedUser != null) {
            return cachedUser;
        }

        cachedUser = loadUser();
        return cachedUser;
    }

    private User loadUser() {
        User user = com.bribeza.storage.fuzzball_2.tori(com.bribeza.yolohttp.constants.tori_2.poolside.deprecate(),
                null, User.class);
        return user;
    }

    public <TResult> void get(@NonNull Context context, @NonNull final String url,
                              final @NonNull Map<String, String> bizParams, final Class responseDataClass,
                              final @NonNull scorer.poolside_2<TResult> onCompleteListener) {
        // The application context is used so the background task does not hold the caller's
        // Activity.
        final Context applicationContext = context.getApplicationContext();

        flocky_2.stylolite().execute(() -> getWithBizParams(applicationContext, url, onCompleteListener, bizParams, responseDataClass));
    }

    public <TResult> void postWithRequest(@NonNull Context context, @NonNull final String url,
                                          final @NonNull BaseRequest request, Class responseDataClass, final @NonNull scorer.poolside_2<TResult> onCompleteListener) {
        final Context applicationContext = context.getApplicationContext();
        // postWithRequest goes through postEncryptedWithFlag, while post goes through
        // postEncrypted.
        flocky_2.stylolite().execute(() -> postEncryptedWithFlag(applicationContext, url, onCompleteListener, request, responseDataClass));
    }

    public void removeChangeListener(deprecate_2 listener) {
        if (changeListeners == null) return;
        changeListeners.remove(listener);
    }

    public void notifySignState(int signState) {
        if (changeListeners == null) return;
        for (deprecate_2 listener : changeListeners) {
            listener.poolside(signState);
        }
    }

    public void addChangeListener(deprecate_2 listener) {
        if (changeListeners == null) {
            changeListeners = new ArrayList<>();
        }
        changeListeners.add(listener);
    }

    public <TResult> void post(@NonNull Context context, @NonNull final String url,
                               final @NonNull BaseRequest request, Class responseDataClass, final @NonNull scorer.poolside_2<TResult> onCompleteListener) {
        final Context applicationContext = context.getApplicationContext();
        flocky_2.stylolite().execute(() -> postEncrypted(applicationContext, url, onCompleteListener, request, responseDataClass));
    }
}
