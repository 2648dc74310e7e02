/*
 * Holds a business type and a file suffix for Gson under business_type and suffix_name. Both are
 * null unless given, and toString prints both.
 */
package zaltevo

import com.google.gson.annotations.SerializedName

data class UploadPhotoParams (
    @SerializedName("business_type")
    var businessType : String? = null,
    @SerializedName("suffix_name")
    var suffixName : String? = null
){
    override fun toString(): String {
        return "UploadPhotoParams(businessType=$businessType, suffixName=$suffixName)"
    }
}
