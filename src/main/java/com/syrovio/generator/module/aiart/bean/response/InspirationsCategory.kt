/*
 * Holds a category tag, its id and display name, as parsed by Gson, and makes it Parcelable. Both
 * fields are nullable and travel through the parcel in a fixed order, tagId then tagName, which
 * createFromParcel must follow.
 */
package com.syrovio.generator.module.aiart.bean.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InspirationsCategory(
    @SerializedName("tag_id")
    var tagId: String? = null,
    @SerializedName("tag_name")
    var tagName: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(tagId)
        writeString(tagName)
    }

    class Creator : Parcelable.Creator<InspirationsCategory> {
        /**
         * Passes the readString results straight through, so a null field written by writeToParcel
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            InspirationsCategory(
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<InspirationsCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InspirationsCategory> = Creator()
    }
}
