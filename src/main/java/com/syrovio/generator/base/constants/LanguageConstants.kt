package com.syrovio.generator.base.constants

/**
 * Indonesian is "in", the code java.util.Locale reports for Indonesian on Android rather than
 * "id". The Chinese entries carry a region, so match them as whole strings.
 */
object LanguageConstants {
    /**
     * saveLanguageKey is built from this prefix at compile time and becomes
     * "sp_key_setting_save_language". Changing the prefix moves that stored value.
     */
    const val settingKeyPrefix = "sp_key_setting_"

    // 各个语言简写代码
    /**
     * The English language code.
     */
    const val englishCode = "en"

    /**
     * The Spanish language code.
     */
    const val spanishCode = "es"

    /**
     * The Portuguese language code.
     */
    const val portugueseCode = "pt"

    /**
     * The German language code.
     */
    const val germanCode = "de"

    /**
     * The French language code.
     */
    const val frenchCode = "fr"

    /**
     * The Italian language code.
     */
    const val italianCode = "it"

    /**
     * The Turkish language code.
     */
    const val turkishCode = "tr"

    /**
     * The Kazakh language code.
     */
    const val kazakhCode = "kk"

    /**
     * The Urdu language code.
     */
    const val urduCode = "ur"

    /**
     * The Hindi language code.
     */
    const val hindiCode = "hi"

    /**
     * The Bengali language code.
     */
    const val bengaliCode = "bn"

    /**
     * The simplified Chinese language code.
     */
    const val simplifiedChineseCode = "zh-CN"

    /**
     * The traditional Chinese language code.
     */
    const val traditionalChineseCode = "zh-TW"

    /**
     * The Russian language code.
     */
    const val russianCode = "ru"

    /**
     * The Arabic language code.
     */
    const val arabicCode = "ar"

    /**
     * The Indonesian language code.
     */
    const val indonesianCode = "in"

    /**
     * The Malay language code.
     */
    const val malayCode = "ms"

    // 用户选择的语言，例如英语 “en”
    const val saveLanguageKey = settingKeyPrefix + "save_language"
}
