/*
 * Parcelable album query settings that default to every MediaTypeDef value, gif and ascending off,
 * and an empty mutable list.
 */
package com.syrovio.generator.util.media

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AlbumConfig(
    val mediaTypes: List<Int> = MediaTypeDef.allValues().toList(),
    val gif: Boolean = false,
    val ascending: Boolean = false,
    val queryOnlyList: MutableList<String> = mutableListOf(),
) : Parcelable {
}
