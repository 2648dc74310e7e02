package request

/**
 * Body of v2/sensitive/check: the prompt, and flag 0 when the user is neither VIP nor unlocked,
 * else 1.
 */
data class SensitiveCheckRequest(
    val message: String,
    val flag: Int,
)
