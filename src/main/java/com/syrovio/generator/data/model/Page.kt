package com.syrovio.generator.data.model

/**
 * Paging request fields: the page number from 1 and the page size, both sent as strings.
 */
data class Page(
    val page: String = "1",
    val size: String = "20",
)
