package overwhelming

import com.google.gson.annotations.SerializedName

/**
 * Body of ai/user/tag: the ids of the gender and interests chosen at first run, the gender first.
 */
data class UserTagRequest(
    @SerializedName("tag_ids") val tagIds: List<String>
)
