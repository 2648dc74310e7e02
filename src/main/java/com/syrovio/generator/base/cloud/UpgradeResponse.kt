/*
 * Describes an upgrade prompt. Gson fills each property from the snake_case JSON name in its
 * SerializedName, and a field missing from the JSON keeps its default.
 */
package com.syrovio.generator.base.cloud

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor. The
 * Serializable mark lets a whole instance be written through java.io serialization.
 */
data class UpgradeResponse(
    @SerializedName("force_update") var mIsForceVersion: Boolean = false,
    @SerializedName("title") val mUpdateTitle: String = "Version upgrade",
    @SerializedName("msg") val mDesc: String = "You have a new version that can be upgraded.",
    @SerializedName("button_title") val mBtnTitle: String = "Upgrade Now",
    @SerializedName("jump_url") var mUpdateLinkUrl: String = "https://play.google.com/store/apps/details?id=com.example.app",
    @SerializedName("type") var mJumpType: Int = 0,
    @SerializedName("version_name") var mVersionName: String = "1.1.00",
) : Serializable
