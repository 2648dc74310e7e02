/*
 * Holds a tag id and result template id for Gson, stamped under inst_ts with the creation time in
 * milliseconds as text. Two objects with the same ids match even when they were built at different
 * times.
 */
package zaltevo

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class CategoryIdParams(
    @SerializedName("tag_id")
    var tagId: String? = null,
    @SerializedName("result_tpl_id")
    var resultTplId: String? = null,
    @SerializedName("inst_ts")
    var instTimeStamp:String = System.currentTimeMillis().toString()
){

    /**
     * Builds the JSON by hand rather than from the Gson names. resultTplId goes out under tpl_id,
     * the timestamp is dropped, and a null id leaves its key out.
     */
    fun toJson(): String{
        var json = JSONObject()
        json.put("tag_id",tagId)
        json.put("tpl_id",resultTplId)
        return json.toString()
    }

    // instTimeStamp is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryIdParams) return false
        if (tagId != other.tagId) return false
        if (resultTplId != other.resultTplId) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id counts as 0, so an object with both ids null hashes to 0.
        var result = tagId?.hashCode() ?: 0
        result = 31 * result + (resultTplId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CategoryIdParams(categoryId=$tagId, resultTplId=$resultTplId, instTimeStamp=$instTimeStamp)"
    }
}
