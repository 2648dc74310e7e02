/*
 * Opens a web page in an in-app WebView under a toolbar, with the title and URL passed as intent
 * extras by the companion start method. onCreate inflates the binding, sets up the WebView with a
 * client that sends store links and non-web links to other apps, and then loads the URL. A
 * progress bar follows the loading, and back steps through WebView history only when the caller
 * allowed it.
 */
package com.syrovio.generator.base.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import basebinding.ActivityBrowserBinding

class BrowserToolbarActivity : ToolbarActivity() {

    /**
     * Missing extras fall back to an empty title and URL, and with an empty URL loadWebsite loads
     * nothing.
     */
    private val websiteTitle by lazy { intent.getStringExtra(EXTRA_TITLE) ?: "" }
    private val websiteUrl by lazy { intent.getStringExtra(EXTRA_URL) ?: "" }
    private val webViewCanGoBack by lazy { intent.getBooleanExtra(EXTRA_CAN_BACK, false) }

    private fun loadWebsite() {
        if (TextUtils.isEmpty(websiteUrl)) return
        binding.webView.loadUrl(websiteUrl)
    }

    private fun setupWebView() {
        setTitle(websiteTitle)
        WebViewConfigurator.setup(
            binding.webView,
            object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning true stops the WebView from loading the URL; returning the super
                    // result lets http and https pages load in place.
                    val url = request!!.url.toString()
                    try {
                        // Store links go to the store app
                        if (url.startsWith("market:")
                            || url.startsWith("https://play.google.com/store/")
                            || url.startsWith("http://play.google.com/store/")
                        ) {
                            Intent(Intent.ACTION_VIEW).run {
                                data = Uri.parse(url)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                            return true
                        }

                        // Other non-web schemes are handed to an exported activity, never loaded here
                        if (!url.startsWith("http://") &&
                            !url.startsWith("https://")
                        ) {
                            Intent(Intent.ACTION_VIEW).run {
                                data = Uri.parse(url)
                                // The link opens only if the activity it resolves to is exported;
                                // if not, nothing opens, and the URL is still kept out of the
                                // WebView.
                                if (resolveActivityInfo(packageManager, 0).exported) {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(this)
                                }
                            }
                            return true
                        }
                    } catch (ignore: Throwable) {
                        // Any failure, such as no activity resolving for the link or the launch
                        // throwing, still returns true, so the WebView never tries to load the URL
                        // itself.
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
            },
            ProgressChromeClient()
        )
    }

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // At 100 the bar is hidden; any other value, such as 40, only sets the progress to 40.
            if (newProgress == 100) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.progress = newProgress
            }
        }
    }

    override fun onBackPressed() {
        // When canGoBack is false, the default, back always leaves the activity, even if the
        // WebView has history.
        if (webViewCanGoBack && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private lateinit var binding: ActivityBrowserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWebView()
        loadWebsite()
    }

    companion object {

        fun start(
            activity: Activity,
            title: String,
            url: String,
            canGoBack: Boolean = false
        ) {
            // If the launch throws, the error is printed and swallowed instead of crashing the
            // caller.
            runCatching {
                activity.startActivity(
                    Intent(activity, BrowserToolbarActivity::class.java).apply {
                        putExtra(EXTRA_TITLE, title)
                        putExtra(EXTRA_URL, url)
                        putExtra(EXTRA_CAN_BACK, canGoBack)
                    }
                )

            }.onFailure {
                it.printStackTrace()
            }
        }

        private const val EXTRA_TITLE = "browser_title"
        private const val EXTRA_URL = "browser_url"
        private const val EXTRA_CAN_BACK = "web_view_can_back"
    }
}
