/*
 * Holds one inspiration entry that Gson reads from snake_case JSON keys, with defaults for any
 * field the JSON leaves out, and makes it Parcelable so it can move between Android components. A
 * parcel is read back by position, so writeToParcel and Creator.createFromParcel must list the
 * same fields in the same order and with the same types. isCache is sent as an int, 1 for true and
 * 0 for false.
 */
package com.syrovio.generator.module.aiart.bean.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AiArtInspiration(
    @SerializedName("convert_image")
    var convertImage: String = "",
    var name: String = "",
    @SerializedName("style_id")
    var styleId: String = "",
    var prompt: String = "",
    @SerializedName("relation_style_id")
    var relationStyleId: String = "",
    @SerializedName("is_nsfw")
    var isNsfw: Int = 0,
    @SerializedName("steps")
    var steps: Int = 20,
    @SerializedName("cfg_scale")
    var cfgScale: Double = 7.0,
    @SerializedName("denoising_strength")
    var denoisingStrength: Double = 0.5,
    @SerializedName("is_cache")
    var isCache: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(convertImage)
        writeString(name)
        writeString(styleId)
        writeString(prompt)
        writeString(relationStyleId)
        writeInt(isNsfw)
        writeInt(steps)
        writeDouble(cfgScale)
        writeDouble(denoisingStrength)
        writeInt(if (isCache) 1 else 0)
    }

    class Creator : Parcelable.Creator<AiArtInspiration> {
        /**
         * Reads the fields in the order writeToParcel wrote them. The !! on each string expects
         * that none was written as null, which holds while these String properties stay non-null.
         */
        override fun createFromParcel(parcel: Parcel): AiArtInspiration = parcel.run {
            AiArtInspiration(
                convertImage = readString()!!,
                name = readString()!!,
                styleId = readString()!!,
                prompt = readString()!!,
                relationStyleId = readString()!!,
                isNsfw = readInt(),
                steps = readInt(),
                cfgScale = readDouble(),
                denoisingStrength = readDouble(),
                isCache = readInt() !=0
            )
        }

        override fun newArray(size: Int): Array<AiArtInspiration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiArtInspiration> = Creator()
    }
}
