/*
 * Keeps the user's chosen language code in CacheManager under one key and turns it into a Locale.
 * When nothing is stored, getDefaultLanguage picks a code from the system locale, falling back to
 * "en". wrapContext, meant for attachBaseContext, builds a context whose configuration uses that
 * locale and also sets the process defaults. recreateIfChanged compares a requested code with the
 * stored one, so it has to run before saveLanguage stores the new code, or it sees no change and
 * skips the recreate.
 */
package com.syrovio.generator.base.base

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.text.TextUtils
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.cache.CacheManager
import java.util.Locale

object LanguageHelper {


    fun getLanguageCode(context:Context):String{
        return getLocale(context).language
    }
    /**
     * Returns the stored code, or getDefaultLanguage() when none is stored; that default is worked
     * out on every call.
     */
    fun getSavedLanguage(): String {
        //取得當前語言設定
        return CacheManager.getString("sp_key_setting_save_language", getDefaultLanguage())

    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null argument matches only if the stored
     * value is also null.
     */
    private fun isSavedLanguage(s: String?): Boolean {
        return TextUtils.equals(s, getSavedLanguage())
    }
    /**
     * Get the current locale.
     */
    @Suppress("DEPRECATION")
    fun getLocale(context: Context): Locale {
        // From API 24 the first entry of the locale list is used; older versions read the single
        // deprecated locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
    }

    /**
     * Wraps the given context in one whose configuration uses the saved language, so that it can
     * replace the one provided in attachBaseContext.
     */
    @Suppress("DEPRECATION")
    fun wrapContext(newBase: Context): Context {
        if (isSupportedVersion().not()) return newBase
        var s = getSavedLanguage()
        //zh 國字要對應台灣of中
        var locality = Locale(s)
        if ("zh-TW" == s) {
            locality = Locale.TAIWAN
        }
        if ("zh-CN" == s) {
            locality = Locale.CHINA
        }
        // This configuration object is changed in place before the new context is created from it.
        val config = newBase.resources.configuration
        config.setLocale(locality)

        //set RTL layout
        config.setLayoutDirection(config.locale)
        // Changing the process default means code calling Locale.getDefault() also sees the saved
        // language.
        Locale.setDefault(locality)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.setDefault(LocaleList(locality))
        }

        return newBase.createConfigurationContext(config)
    }

    fun checkLanguage(activity: Activity, language: String, intent: Intent) {
        if (TextUtils.isEmpty(language)) {
            var s = getDefaultLanguage()
        }
    }

    /**
     * Save language
     */
    fun saveLanguage(language: String) {
        CacheManager.put("sp_key_setting_save_language", language)
    }

    /**
     * Recreate the activity if the language has changed.
     *
     * @param activity the activity to recreate.
     * @param languageToLoad the target language to apply to the activity.
     */
    fun recreateIfChanged(activity: Activity, languageToLoad: String) {
        // The recreate is posted rather than called directly, so it runs after the current
        // callback returns.
        if (isSupportedVersion().not()) return

        // first check if the language has changed
        if (!isSavedLanguage(languageToLoad)) {

            // recreate the activity from a posted runnable
            val runnable = Runnable { activity.recreate() }
            Handler().post(runnable)
        }
    }

    fun getDefaultLanguage(): String {
        // Maps the system language onto one of the supported codes. For example, system "zh" with
        // country "HK" gives "zh-TW", "zh" with "SG" gives "zh-CN", and "ja" gives "en".
        return when (getLanguageCode(BaseApplication.appContext)) {
            "ar" -> "ar"
            "bn" -> "bn"
            "de" -> "de"
            "es" -> "es"
            "fr" -> "fr"
            "hi" -> "hi"
            "in" -> "in"
            "it" -> "it"
            "kk" -> "kk"
            "ms" -> "ms"
            "pt" -> "pt"
            "ru" -> "ru"
            "tr" -> "tr"
            "ur" -> "ur"
            "zh" -> when (getLocale(BaseApplication.appContext).country) {
                "TW", "HK", "MO" -> "zh-TW"
                else -> "zh-CN"
            }
            "zh-CN" -> "zh-CN"
            "zh-TW" -> "zh-TW"
            else -> "en"
        }
    }


    @Suppress("DEPRECATION")
    fun getCurrentLocale(): Locale {
        // Uses the same key and fallback as getSavedLanguage; an empty stored string falls back to
        // the system resources' locale.
        val s = CacheManager.getString("sp_key_setting_save_language", getDefaultLanguage())
        return  if (TextUtils.isEmpty(s)) {
            Resources.getSystem().configuration.locale
        } else if ("zh-TW" == s) {
            Locale.TAIWAN
        } else if ("zh-CN" == s) {
            Locale.CHINA
        } else {
            Locale(s)
        }
    }

    fun isSupportedVersion(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
    }

    @Suppress("DEPRECATION")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun syncLayoutDirection(activity: Activity) {
        if (isSupportedVersion().not()) return

        // get direction from configuration
        val direction =
            activity.resources.configuration.layoutDirection

        // set direction to view's window
        if (direction != activity.window.decorView.layoutDirection) {
            activity.window.decorView.layoutDirection = direction
        }
    }
}
