package com.syrovio.generator.module.aiart.bean.response

import com.syrovio.generator.data.model.PageList

/**
 * One page of v2/ai/inspiration: the inspirations and whether more pages follow.
 */
data class InspirationsPageList<T>(
    val inspirations: List<T> = emptyList(),
    val pagination: PageList.Pagination = PageList.Pagination(),
)
