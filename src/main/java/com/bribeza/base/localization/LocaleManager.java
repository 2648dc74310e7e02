/*
 * Keeps the user's chosen language in CacheManager and applies it. getLanguage returns the saved
 * code or a device-derived default, and getAppLocale and attachLanguage turn that code into a
 * Locale. updateResources, attachLanguage and applyLayoutDirection then push it into resources,
 * contexts and window layout. restartWithLanguage saves a new code before relaunching, and
 * recreateIfLanguageChanged rebuilds an activity whose language no longer matches the saved one.
 */
package com.bribeza.base.localization;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.text.TextUtils;

import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.cache.CacheManager;
import com.bribeza.base.util.LocaleUtils;

import java.util.Locale;

/**
 * Saves the app language and applies it to contexts, resources and activities.
 */
public class LocaleManager {

  /**
   * Below API 17, applyLayoutDirection, attachLanguage and recreateIfLanguageChanged return
   * without doing anything.
   */
  public static boolean isApi17OrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
  }

  /**
   * The Chinese codes are checked before the general case because new Locale("zh-TW") would not
   * give a Taiwan locale. For example, "fr" yields new Locale("fr"), and an empty saved value
   * falls back to the system locale.
   */
  public static Locale getAppLocale() {
    String language = LocaleManager.getLanguage();
    if (TextUtils.isEmpty(language)) {
      return Resources.getSystem().getConfiguration().locale;
    } else if (LanguageConstants.TRADITIONAL_CHINESE.equals(language)) {
      return Locale.TAIWAN;
    } else if (LanguageConstants.SIMPLIFIED_CHINESE.equals(language)) {
      return Locale.CHINA;
    } else {
      return new Locale(language);
    }
  }

  private static boolean isCurrentLanguage(String language) {
    return TextUtils.equals(language, getLanguage());
  }

  /**
   * Default language used when none has been saved.
   */
  private static String resolveLanguage() {
    Context context = BaseApplication.Companion.getAppContext();
    final String language = LocaleUtils.getLanguage(context);
    // The country is consulted only when the language code equals "zn". Then "TW_zh" picks
    // traditional Chinese and any other country picks simplified; every other code is returned
    // unchanged.
    if (language.equals("zn")) {
      // 繁体 简体 判断
      String countryCode = LocaleUtils.getCountryLanguage(context);
      if (countryCode.equals("TW_zh")) {
        return LanguageConstants.TRADITIONAL_CHINESE;
      } else {
        return LanguageConstants.SIMPLIFIED_CHINESE;
      }
    }
    return language;
  }

  private static void saveLanguage(String language) {
    CacheManager.put(LanguageConstants.SAVE_LANGUAGE_KEY, language);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static void applyLayoutDirection(Activity activity) {
    if (!isApi17OrLater()) {
      return;
    }
    int desire = activity.getResources().getConfiguration().getLayoutDirection();
    int current = activity.getWindow().getDecorView().getLayoutDirection();
    if (desire != current) {
      activity.getWindow().getDecorView().setLayoutDirection(desire);
    }
  }

  public static Context attachLanguage(Context context) {
    // 判断版本
    if (!isApi17OrLater()) {
      return context;
    }
    String language = getLanguage();
    // Uses the same mapping as getAppLocale, except that an empty saved code is not replaced by
    // the system locale.
    Locale locale = new Locale(language);
    if (LanguageConstants.TRADITIONAL_CHINESE.equals(language)) {
      locale = Locale.TAIWAN;
    }
    if (LanguageConstants.SIMPLIFIED_CHINESE.equals(language)) {
      locale = Locale.CHINA;
    }
    Configuration configuration = context.getResources().getConfiguration();
    configuration.setLocale(locale);
    // Setting the direction from the locale gives right-to-left layout for codes such as ar or fa.
    configuration.setLayoutDirection(configuration.locale);  // 更新布局的方向

    // Changes the process-wide default locale, which also affects formatting outside this context.
    Locale.setDefault(locale);

    // 更新 app 全局的languageList
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      LocaleList localeList = new LocaleList(locale);
      LocaleList.setDefault(localeList);
    }

    return context.createConfigurationContext(configuration);
  }

  /**
   * Applies the app locale to the context's resources.
   */
  public static Resources updateResources(Context context) {
    Resources resources = context.getResources();
    Configuration configuration = new Configuration(resources.getConfiguration());
    configuration.locale = getAppLocale();
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    return resources;
  }

  /**
   * Recreates the activity when the given language differs from the saved one.
   */
  public static void recreateIfLanguageChanged(final Activity activity, String latestLang) {
    if (!isApi17OrLater()) {
      return;
    }
    // Posting defers recreate until the current message finishes. new Handler() binds to the
    // calling thread's Looper, so call this from a thread that has one.
    if (!isCurrentLanguage(latestLang)) {
      new Handler().post(
              new Runnable() {
                @Override
                public void run() {
                  activity.recreate();
                }
              }
      );
    }
  }

  /**
   * Saves the language and starts the intent in a fresh task when it differs from the saved one.
   */
  public static void restartWithLanguage(Activity activity, String language, Intent intent) {
    if (TextUtils.isEmpty(language)) {
      language = resolveLanguage();
    }
    if (!isCurrentLanguage(language)) {
      // The language is saved before startActivity so that activities in the new task read the new
      // code. CLEAR_TASK together with NEW_TASK drops the existing task, so every activity is
      // rebuilt.
      saveLanguage(language);

      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      activity.startActivity(intent);
    }
  }

  public static String getLanguage() {
    // resolveLanguage runs on every call, even when a saved value exists, because the default
    // argument is evaluated first.
    return CacheManager.getString(LanguageConstants.SAVE_LANGUAGE_KEY, resolveLanguage());
  }
}
