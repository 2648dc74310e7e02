/*
 * Holds one file download's state and passes it between Android components as a Parcelable.
 * Equality and hashCode use savePath alone, so two entries with the same save path count as the
 * same download whatever their URL or progress. The downloaded byte count is derived from percent
 * and size.
 */
package com.syrovio.generator.util

import android.os.Parcel
import android.os.Parcelable

data class DownloadInfo(
    var downloadUrl: String,
    var savePath: String = "",
    var startTime: Long = 0,
    var percent: Int = -1,
    var size: Long = 0,
    var exception: Throwable? = null
) : Parcelable {

    fun host(): String {
        return when {
            downloadUrl.startsWith("https") -> downloadUrl.replace("https://", "").split("/")[0]
            downloadUrl.startsWith("http") -> downloadUrl.replace("http://", "").split("/")[0]
            else -> ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DownloadInfo
        if (savePath != other.savePath) return false
        return true
    }

    override fun hashCode(): Int {
        return savePath.hashCode()
    }

    // 已下载大小
    fun percentOfSize(): Long {
        // Percent is a 0 to 100 share of size, e.g. 40 with size 1000 gives 400.
        return try {
            (percent.toDouble() * 0.01 * size).toLong()
        } catch (e: Throwable) {
            0L
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(downloadUrl)
        out.writeString(savePath)
        out.writeLong(startTime)
        out.writeInt(percent)
        out.writeLong(size)
        out.writeSerializable(exception)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadInfo> {
            override fun createFromParcel(parcel: Parcel): DownloadInfo {
                // Fields are read in the exact order writeToParcel wrote them, and both strings
                // must come back non-null.
                return DownloadInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readSerializable() as Throwable?
                )
            }

            override fun newArray(size: Int): Array<DownloadInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
