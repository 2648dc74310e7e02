/*
 * String constants for language codes, plus a key prefix and a cache key for a saved language
 * choice. Most codes are bare two-letter language codes; simplified (zh-CN) and traditional
 * (zh-TW) Chinese carry a region suffix so that the two scripts stay distinct. LanguageUtils
 * stores a language code under KEY_SAVE_LANGUAGE, so code that reads or writes that setting
 * depends on these values.
 */
package galrevel;

public class LanguageCodes {
    /**
     * Plain two-letter code with no region part, like every constant here except the two Chinese
     * ones.
     */
    public static final String LANG_ENGLISH = "en";
    /**
     * 中文-簡體
     */
    public static final String LANG_CHINESE_SIMPLIFIED = "zh-CN";

    /**
     * 西班牙語
     */
    public static final String LANG_SPANISH = "es";
    /**
     * 繁體中文-繁體
     */
    public static final String LANG_CHINESE_TRADITIONAL = "zh-TW";
    /**
     * 日語
     */
    public static final String LANG_JAPANESE = "ja";
    /**
     * 韓語
     */
    public static final String LANG_KOREAN = "ko";
    /**
     * 法語
     */
    public static final String LANG_FRENCH = "fr";
    /**
     * 德語
     */
    public static final String LANG_GERMAN = "de";
    /**
     * 俄語
     */
    public static final String LANG_RUSSIAN = "ru";
    /**
     * 意大利語
     */
    public static final String LANG_ITALIAN = "it";
    /**
     * 荷蘭語
     */
    public static final String LANG_DUTCH = "nl";
    /**
     * 土耳其語
     */
    public static final String LANG_TURKISH = "tr";
    /**
     * 捷克語
     */
    public static final String LANG_CZECH = "cs";
    /**
     * 印地語
     */
    public static final String LANG_HINDI = "hi";
    /**
     * 馬來西亞語
     */
    public static final String LANG_MALAY = "ms";
    /**
     * 越南語
     */
    public static final String LANG_VIETNAMESE = "vi";
    /**
     * 丹麥語
     */
    public static final String LANG_DANISH = "da";
    /**
     * 瑞典語
     */
    public static final String LANG_SWEDISH = "sv";
    /**
     * 芬蘭語
     */
    public static final String LANG_FINNISH = "fi";
    /**
     * 挪威語
     */
    public static final String LANG_NORWEGIAN = "no";
    /**
     * 希臘語
     */
    public static final String LANG_GREEK = "el";
    /**
     * 葡萄牙語
     */
    public static final String LANG_PORTUGUESE = "pt";
    /**
     * 羅馬尼亞語
     */
    public static final String LANG_ROMANIAN = "ro";
    /**
     * 斯洛伐克語
     */
    public static final String LANG_SLOVAK = "sk";
    /**
     * 冰島語
     */
    public static final String LANG_ICELANDIC = "is";
    /**
     * 斯洛文尼亚語
     */
    public static final String LANG_SLOVENIAN = "sl";
    /**
     * 盧森堡
     */
    public static final String LANG_LUXEMBOURGISH = "lb";
    /**
     * 加泰罗尼亚語
     */
    public static final String LANG_CATALAN = "ca";
    /**
     * 加利西亞
     */
    public static final String LANG_GALICIAN = "gl";
    /**
     * 巴斯克
     */
    public static final String LANG_BASQUE = "eu";
    /**
     * 愛爾蘭
     */
    public static final String LANG_IRISH = "ga";

    /**
     * Prefix shared by setting keys; KEY_SAVE_LANGUAGE below is built by appending a suffix to it.
     */
    public static final String KEY_PREFIX = "sp_key_setting_";

    /**
     * Resolves to "sp_key_setting_save_language"; LanguageUtils.saveLanguage passes it to
     * CacheManager.put, so editing either part changes the key the language is stored under.
     */
    public static final String KEY_SAVE_LANGUAGE = KEY_PREFIX + "save_language";


}
