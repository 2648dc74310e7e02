package cryogenics

/**
 * One choice of the personalisation screen: its id, name and cover picture.
 */
data class OptionItem(
    val id: String = "",
    val name: String = "",
    val cover: String = "",
)
