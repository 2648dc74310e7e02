package com.syrovio.generator.data.model.media

import android.os.Parcel
import android.os.Parcelable

/**
 * One picture or video of the device's media store (or a bundled picture, with a negative id).
 * path is what is shown (a content uri or a file path); originPath is the full-size file, the
 * absolute path unless set otherwise.
 */
data class LocalMedia(
    var id: Long = 0L,
    var path: String = "",
    var absolutePath: String = "",
    var fileName: String? = null,
    var parentFolderName: String? = null,
    var fileSize: Long = 0L,
    var width: Int = 0,
    var height: Int = 0,
    var mimeType: String = "",
    var duration: Long = 0L,
    var bucketId: Long = 0L,
    var dateAddedTime: Long = 0L,
    var originPath: String = absolutePath,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalMedia> = object : Parcelable.Creator<LocalMedia> {
            override fun createFromParcel(parcel: Parcel): LocalMedia = LocalMedia(
                parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readInt(),
                parcel.readString()!!, parcel.readLong(), parcel.readLong(), parcel.readLong(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<LocalMedia?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    // Field order must match the read order in CREATOR.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(path)
        out.writeString(absolutePath)
        out.writeString(fileName)
        out.writeString(parentFolderName)
        out.writeLong(fileSize)
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(mimeType)
        out.writeLong(duration)
        out.writeLong(bucketId)
        out.writeLong(dateAddedTime)
        out.writeString(originPath)
    }
}
