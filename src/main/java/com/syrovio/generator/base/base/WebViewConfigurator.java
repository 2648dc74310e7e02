/*
 * Applies one fixed set of WebSettings to a given WebView and attaches optional client callbacks.
 * setup() goes through JavaScript and encoding, zoom, multiple windows, viewport fitting, fonts,
 * storage and cache, then layer and layout choices that depend on the API level, file access, and
 * finally the clients. Each call overwrites whatever the WebView had for these options.
 */
package com.syrovio.generator.base.base;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

public class WebViewConfigurator {

    /**
     * Either client may be null, and a null client leaves the WebView's current client in place
     * rather than clearing it.
     */
    public static void setup(@NonNull WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        final WebSettings webSettings = webView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //设置字符编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setNeedInitialFocus(true);

        //关闭缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);

        webSettings.setDefaultFontSize(16);
        webSettings.setMinimumFontSize(12);

        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);

        webSettings.setSavePassword(false);
        webSettings.setGeolocationEnabled(false);

        //硬件加速器的使用
        if (Build.VERSION.SDK_INT >= 21) {
            //设置混合内容加载模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // API 21 and above also gets mixed content compatibility mode. API 19 and 20 get only
            // the hardware layer, and anything below 19 gets a software layer, so SDK 18, for
            // example, takes the last branch.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //设置可以访问文件
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);

        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The file-URL access setter is called only from API 16 upward, while universal access
            // from file URLs is set false on every version.
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SINGLE_COLUMN layout is used from API 19 onward, and earlier versions get NORMAL.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        if (null != webViewClient) {
            webView.setWebViewClient(webViewClient);
        }
        if (null != webChromeClient) {
            webView.setWebChromeClient(webChromeClient);
        }
        // This turns on remote content debugging for every WebView in the process, not just this
        // one, whenever AdMobIds.isDebug is true.
        if (com.syrovio.generator.base.i18n.constants.AdMobIds.INSTANCE.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
