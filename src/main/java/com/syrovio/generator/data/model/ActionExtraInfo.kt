/*
 * Describes extra attributes attached to an action, named for JSON by Gson's SerializedName and
 * sent between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * keep one field order and one encoding, so adding or moving a field means changing both sides
 * together.
 */
package com.syrovio.generator.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import telematic.ParcelModel

@ParcelModel
data class ActionExtraInfo(

	@SerializedName("template_type")
	var template_type: String? = null,

	@SerializedName("tag_id")
	var tag_id: String? = null,

	@SerializedName("definition")
	var definition: String? = null,

	@SerializedName("has_watermark")
	var has_watermark: Boolean? = null,

	@SerializedName("show_from")
	var show_from: String? = null,

	@SerializedName("is_daily_first")
	var is_daily_first: Boolean? = null,

	@SerializedName("is_fcm")
	var is_fcm: Boolean = false,

	@SerializedName("test_group")
	var testGroup: String? = "",

	@SerializedName("alg_ver")
	var algVer: String = "",

	@SerializedName("module")
	var module: String = "",

	@SerializedName("is_nsfw")
	var isNsfw: Int? = null

) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(template_type)
		out.writeString(tag_id)
		out.writeString(definition)
		// A nullable Boolean is written as an Int presence flag and then 1 or 0: null gives [0],
		// false gives [1, 0], true gives [1, 1].
		if (has_watermark == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(if (has_watermark!!) 1 else 0)
		}
		out.writeString(show_from)
		if (is_daily_first == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(if (is_daily_first!!) 1 else 0)
		}
		// is_fcm is a non-null type, so it takes a single Int with no presence flag.
		out.writeInt(if (is_fcm) 1 else 0)
		out.writeString(testGroup)
		// algVer and module are non-null types, and the reader reads both back with !!.
		out.writeString(algVer)
		out.writeString(module)
		if (isNsfw == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(isNsfw!!)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ActionExtraInfo> {
			// Each flag is read first and the value only when the flag is non-zero, so a null
			// field uses one Int and a set one uses two, matching the writer step for step.
			override fun createFromParcel(parcel: Parcel) =
				ActionExtraInfo(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt() != 0,
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt() != 0,
					parcel.readInt() != 0,
					parcel.readString(),
					parcel.readString()!!,
					parcel.readString()!!,
					if (parcel.readInt() == 0) null else parcel.readInt(),
				)

			override fun newArray(size: Int) = arrayOfNulls<ActionExtraInfo>(size)
		}
	}
}
