package com.syrovio.generator.data.model

/**
 * One page of a paged answer, with whether more pages follow.
 */
data class PageList<T>(
    val list: List<T> = emptyList(),
    val pagination: Pagination = Pagination(),
) {
    data class Pagination(
        val hasNext: Boolean = false,
        val currentPage: Int = 1,
    )
}
