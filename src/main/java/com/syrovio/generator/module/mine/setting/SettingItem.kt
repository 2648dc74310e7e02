package com.syrovio.generator.module.mine.setting

import android.util.Size
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the settings list: its title (which also tells rows apart), icon, an optional label
 * icon with its size, whether it carries the switch, and a text shown at its end.
 */
data class SettingItem(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    @DrawableRes val subIcon: Int = 0,
    val subIconSize: Size? = null,
    val switchable: Boolean = false,
    val info: String? = null,
)
