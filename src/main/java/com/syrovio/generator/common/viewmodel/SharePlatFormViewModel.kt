/*
 * Turns a local file path or a content Uri into an Android send action aimed at one app, and falls
 * back to the generic share sheet when that app cannot take it. Each path-based method converts
 * the path with pathToUri and passes the result to the matching Uri method. An empty path or a
 * failed conversion ends the call quietly. The Uri methods for Twitter and TikTok check that the
 * package is installed first. The WhatsApp, Instagram and Facebook methods instead try to start
 * the intent and catch the failure. Either way, the fallback shows the install-hint toast and
 * calls shareUri.
 */
package com.syrovio.generator.common.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.util.PackageChecker
import com.syrovio.generator.util.share.Share
import com.syrovio.generator.util.showToastRes
import kotlinx.coroutines.launch
import java.io.File

class SharePlatFormViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The authority is packageName + ".provider", so a FileProvider with that authority must cover
     * the file's directory. Otherwise getUriForFile throws, and runCatching turns that into null.
     */
    private fun pathToUri(context: Context, path: String): Uri? {
        if (path.isEmpty()) return null
        return runCatching {
            FileProvider.getUriForFile(context, context.packageName + ".provider", File(path))
        }.getOrNull()
    }

    fun shareWhatsApp(context: Context, path: String) {
        viewModelScope.launch {
            val uri = pathToUri(context, path) ?: return@launch
            shareWhatsAppUri(context, uri)
        }
    }

    fun shareFaceBook(context: Context, path: String) {
        viewModelScope.launch {
            val uri = pathToUri(context, path) ?: return@launch
            shareFaceBookUri(context, uri)
        }
    }

    fun shareInstagram(context: Context, path: String) {
        viewModelScope.launch {
            val uri = pathToUri(context, path) ?: return@launch
            shareInstagramUri(context, uri)
        }
    }

    fun shareTiktok(context: Context, path: String, isVideo: Boolean = false) {
        viewModelScope.launch {
            val uri = pathToUri(context, path) ?: return@launch
            shareTiktokUri(context, uri, isVideo)
        }
    }

    /**
     * This method runs on the caller's thread instead of launching in viewModelScope. Because
     * runCatching is inline, the return is a non-local return from shareFile itself.
     */
    fun shareFile(context: Context, path: String, isVideo: Boolean = false) {
        runCatching {
            val uri = pathToUri(context, path) ?: return
            shareUri(context, uri, isVideo)
        }
    }

    fun shareTwitter(context: Context, path: String, isVideo: Boolean = false) {
        viewModelScope.launch {
            val uri = pathToUri(context, path) ?: return@launch
            shareTwitterUri(context, uri, isVideo)
        }
    }

    // ----- Uri versions -----

    fun shareTwitterUri(context: Context, uri: Uri, isVideo: Boolean = false) {
        viewModelScope.launch {
            // An empty pkg string means Twitter is not installed and selects the fallback branch
            // below.
            val pkg = if (PackageChecker.isInstalled(context, "com.twitter.android")) "com.twitter.android" else ""
            if (!TextUtils.isEmpty(pkg)) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = if (isVideo) "video/*" else "image/*"
                intent.setPackage(pkg)
                // This grants the receiving app permission to read the content Uri, which the
                // FileProvider does not expose otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The chooser has an empty title and wraps an intent already limited to one
                // package.
                context.startActivity(Intent.createChooser(intent, ""))
            } else {
                context.showToastRes(R.string.app_install_hint)
                shareUri(context, uri, isVideo)
            }
        }
    }

    /**
     * Any exception thrown while building or starting the Share is discarded, so a failed generic
     * share does nothing visible.
     */
    fun shareUri(context: Context, uri: Uri, isVideo: Boolean = false) {
        runCatching {
            val type = if (isVideo) "video/*" else "image/*"
            Share.Builder(context)
                .mimeType(type)
                .uri(uri)
                .title(context.getString(R.string.app_name))
                .build()
                .share()
        }
    }

    fun shareWhatsAppUri(context: Context, uri: Uri) {
        viewModelScope.launch {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "video/*"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setPackage("com.whatsapp")
            // If WhatsApp is missing, startActivity throws ActivityNotFoundException. The catch
            // then shows the hint and falls back to the generic share.
            try {
                // Assigning flags replaces every flag set earlier, so only FLAG_ACTIVITY_NEW_TASK
                // remains.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
                context.showToastRes(R.string.app_install_hint)
                shareUri(context, uri)
            }
        }
    }

    fun shareInstagramUri(context: Context, uri: Uri) {
        viewModelScope.launch {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "video/*"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setPackage("com.instagram.android")
            try {
                // Unlike the WhatsApp and Facebook methods, flags are not reassigned here, so the
                // intent keeps the flag added above.
                context.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
                context.showToastRes(R.string.app_install_hint)
                shareUri(context, uri)
            }
        }
    }

    fun shareFaceBookUri(context: Context, uri: Uri) {
        viewModelScope.launch {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "video/*"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_DEFAULT)

            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setPackage("com.facebook.katana")
            try {
                // As in the WhatsApp method, this assignment overwrites the flags added before it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
                context.showToastRes(R.string.app_install_hint)
                shareUri(context, uri)
            }
        }
    }

    fun shareTiktokUri(context: Context, uri: Uri, isVideo: Boolean = false) {
        viewModelScope.launch {
            // The first installed package wins. If both TikTok packages are installed, trill is
            // chosen. If neither is, pkg is empty and the else branch below runs.
            val pkg = when {
                PackageChecker.isInstalled(context, "com.ss.android.ugc.trill") -> "com.ss.android.ugc.trill"
                PackageChecker.isInstalled(context, "com.zhiliaoapp.musically") -> "com.zhiliaoapp.musically"
                else -> ""
            }
            if (!TextUtils.isEmpty(pkg)) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = if (isVideo) "video/*" else "image/*"
                intent.setPackage(pkg)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(intent, ""))
            } else {
                context.showToastRes(R.string.app_install_hint)
                shareUri(context, uri, isVideo)
            }
        }
    }
}
