/*
 * Holds the keys and language codes shared by the localization code: one storage key for the saved
 * language and a string constant for each supported language.
 */
package com.bribeza.base.localization;

public class LanguageConstants {

  public static final String KEY_SETTING_PREFIX = "sp_key_setting_";
  /**
   * Resolves to "sp_key_setting_save_language". LocaleManager saves and reads the chosen language
   * under this key in CacheManager.
   */
  public static final String SAVE_LANGUAGE_KEY = KEY_SETTING_PREFIX + "save_language";

  /**
   * Only the two Chinese values carry a region part, and LocaleManager maps them to Locale.CHINA
   * and Locale.TAIWAN. Every other code here goes to new Locale(code) as is.
   */
  public static final String SIMPLIFIED_CHINESE = "zh-CN";
  public static final String TRADITIONAL_CHINESE = "zh-TW";

  public static final String ENGLISH = "en";
  public static final String HINDI = "hi";
  public static final String RUSSIAN = "ru";
  public static final String SPANISH = "es";
  public static final String FRENCH = "fr";
  public static final String ARABIC = "ar";
  public static final String PORTUGUESE = "pt";
  /**
   * Indonesian is "in", not "id"; stored and compared values must use this same string.
   */
  public static final String INDONESIAN = "in";
  public static final String GERMAN = "de";
  public static final String TURKISH = "tr";
  public static final String VIETNAMESE = "vi";
  public static final String JAPANESE = "ja";
  public static final String KOREAN = "ko";
  public static final String ITALIAN = "it";
  public static final String THAI = "th";
  public static final String SWEDISH = "sv";
  public static final String GREEK = "el";
  public static final String NORWEGIAN = "no";
  public static final String MALAY = "ms";
  public static final String DUTCH = "nl";
  public static final String PERSIAN = "fa";
  public static final String FINNISH = "fi";
  public static final String DANISH = "da";

  public static final String BASQUE = "eu";
  public static final String CZECH = "cs";
  public static final String CATALAN = "ca";
  public static final String ICELANDIC = "is";
  public static final String IRISH = "ga";
  public static final String LUXEMBOURGISH = "lb";
  public static final String GALICIAN = "gl";
  public static final String ROMANIAN = "ro";
  public static final String SLOVAK = "sk";
  public static final String SLOVENIAN = "sl";

}
