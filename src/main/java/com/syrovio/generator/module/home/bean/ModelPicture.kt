/*
 * Holds one picture's id, origin and thumbnail strings and makes it Parcelable. writeToParcel and
 * the private Parcel constructor must keep the same three-field order, or the values come back
 * swapped.
 */
package com.syrovio.generator.module.home.bean

import android.os.Parcel
import android.os.Parcelable

data class ModelPicture(
    var id: String = "",
    var origin: String = "",
    var thumbnail: String = ""
) : Parcelable {
    /**
     * Android looks up this companion by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ModelPicture> {
        override fun createFromParcel(parcel: Parcel): ModelPicture {
            return ModelPicture(parcel)
        }

        override fun newArray(size: Int): Array<ModelPicture?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! calls throw if a read string is null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(origin)
        out.writeString(thumbnail)
    }
}
