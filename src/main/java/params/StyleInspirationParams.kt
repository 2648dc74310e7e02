package params

import com.google.gson.annotations.SerializedName

/**
 * Body of ai/inspiration/result/recommend: the style whose inspirations are recommended.
 */
data class StyleInspirationParams(
    @SerializedName("style_id")
    val styleId: String,
)
