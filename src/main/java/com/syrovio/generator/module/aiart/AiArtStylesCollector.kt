package com.syrovio.generator.module.aiart

import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.Status
import com.syrovio.generator.module.aiart.bean.response.AiArtStyle
import kotlinx.coroutines.flow.FlowCollector

class AiArtStylesCollector(
    private val fragment: AiArtFragment,
) : FlowCollector<Resource<List<AiArtStyle>>> {

    override suspend fun emit(value: Resource<List<AiArtStyle>>) {
        // Only SUCCESS is handled; other statuses leave the adapter as it is.
        when (value.status) {
            Status.SUCCESS -> {
                fragment.styleAdapter.setStyles(value.data)
                // SUCCESS must carry data containing a style named "No style", which becomes the
                // default selection.
                value.data!!.filter { it.name == "No style" }[0]
                    .also { fragment.styleAdapter.setSelectedStyle(it) }
                EventReporter.report(
                    "show_home_page_success",
                    "text2png"
                )
            }

            else -> Unit
        }
    }
}
