/*
 * Pairs a task id with a like status for Gson. The status is 1 unless given and may be set to
 * null.
 */
package zaltevo

import com.google.gson.annotations.SerializedName

data class LikeStatusParams(
    @SerializedName("task_id")
    var taskId: String? = null,
    @SerializedName("like_status")
    var likeStatus: Int? = 1
){
    override fun toString(): String {
        return "LikeStatusParams(taskId=$taskId, likeStatus=$likeStatus)"
    }
}
