package cryogenics

/**
 * Answer of ai/tag/recommend: the genders and interests offered at first run.
 */
data class TagRecommendResult(
    val genders: List<OptionItem> = emptyList(),
    val interests: List<OptionItem> = emptyList(),
)
