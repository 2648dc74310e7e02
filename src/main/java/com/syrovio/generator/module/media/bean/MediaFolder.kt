/*
 * Describes one media folder and its list of items, with Gson names for JSON and Parcelable
 * support for passing it between Android components. writeToParcel writes the bucket id, the two
 * strings, the total, then the item count followed by each item, and MediaFolderCreator reads them
 * back in exactly that order, so the two must be changed together. The name property is derived
 * from folderName and is not written to the parcel.
 */
package com.syrovio.generator.module.media.bean

import android.os.Parcel
import android.os.Parcelable
import com.syrovio.generator.data.model.media.LocalMedia
import com.google.gson.annotations.SerializedName

data class MediaFolder(
    @SerializedName("bucketId")
    var bucketId: Long = -1L,
    @SerializedName("folderName")
    var folderName: String = "",
    @SerializedName("path")
    var path: String = "",
    @SerializedName("totalNum")
    var totalNum: Int = 0,
    @SerializedName("mediaList")
    var mediaList: MutableList<LocalMedia> = mutableListOf()
) : Parcelable {

    /** The media screen's name for the folder name (its tab title). */
    val name: String
        get() = folderName

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFolder> = MediaFolderCreator()
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(bucketId)
        out.writeString(folderName)
        out.writeString(path)
        out.writeInt(totalNum)
        // The count is written before the items so the reader knows how many LocalMedia records
        // follow, and an empty list writes just 0.
        out.writeInt(mediaList.size)
        for (media in mediaList) {
            media.writeToParcel(out, flags)
        }
    }

    class MediaFolderCreator : Parcelable.Creator<MediaFolder> {
        override fun createFromParcel(parcel: Parcel): MediaFolder {
            val bucketId = parcel.readLong()
            // The non-null assertion throws if the string slot is null, while the writer only ever
            // writes these non-null fields.
            val folderName = parcel.readString()!!
            val path = parcel.readString()!!
            val totalNum = parcel.readInt()
            val listSize = parcel.readInt()
            // The list is pre-sized to the count, and each item is read by LocalMedia's own
            // creator at the current parcel position.
            val mediaList = ArrayList<LocalMedia>(listSize).apply {
                repeat(listSize) {
                    add(LocalMedia.CREATOR.createFromParcel(parcel))
                }
            }
            return MediaFolder(bucketId, folderName, path, totalNum, mediaList)
        }

        override fun newArray(size: Int): Array<MediaFolder?> {
            return arrayOfNulls(size)
        }
    }
}
