/*
 * Carries one task id, which Gson serializes under task_id and which stays null until set.
 */
package zaltevo

import com.google.gson.annotations.SerializedName

data class CheckSdTaskParams(
    @SerializedName("task_id")
    var taskId: String? = null
){
    override fun toString(): String {
        return "CheckSdTaskParams(taskId=$taskId)"
    }
}
