/*
 * Holds one action record with its id, timestamps and an extra string, named for JSON through Gson
 * and sent between Android components as a Parcelable whose write and read sides share one field
 * order.
 */
package com.syrovio.generator.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import telematic.ParcelModel

@ParcelModel
data class ActionInfo(
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("ts")
    var ts: Long? = null,
    @SerializedName("extra")
    var extra: String? = null,
    @SerializedName("inst_ts")
    var instts: Long? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(action)
        out.writeString(id)
        // A nullable Long goes as an Int flag then the value: null gives [0], ts = 5000 gives [1,
        // 5000]; instts below uses the same scheme.
        if (ts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(ts!!)
        }
        out.writeString(extra)
        if (instts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(instts!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionInfo> = object : Parcelable.Creator<ActionInfo> {
            override fun createFromParcel(parcel: Parcel): ActionInfo {
                // Arguments follow the write order action, id, ts, extra, instts; each flag
                // decides whether a Long is read at all.
                return ActionInfo(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong()

                )
            }

            override fun newArray(size: Int): Array<ActionInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
