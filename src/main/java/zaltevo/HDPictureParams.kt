/*
 * Carries an image URL for Gson under image_url, with inst_ts set to the epoch milliseconds when
 * the object is built.
 */
package zaltevo

import com.google.gson.annotations.SerializedName

data class HDPictureParams(
    @SerializedName("image_url")
    var imageUrl:String ? = null,
    @SerializedName("inst_ts")
    var instTs:Long = System.currentTimeMillis()
){
    override fun toString(): String {
        return "HDPictureParams(image_url=$imageUrl, instTs=$instTs)"
    }
}
