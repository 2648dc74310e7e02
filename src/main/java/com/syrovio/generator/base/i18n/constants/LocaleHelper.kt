package com.syrovio.generator.base.i18n.constants

import com.syrovio.generator.base.base.LanguageHelper

object LocaleHelper {

    /** Whether the app speaks its default language, English (the fallback of LanguageHelper.getDefaultLanguage). */
    fun isDefault(): Boolean = LanguageHelper.getSavedLanguage() == "en"
}
