package com.syrovio.generator.module.aiart

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager

class StyleResultListener(private val fragment: AiArtFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val styleId = bundle.getString("styleId", "")
        // A missing or blank styleId leaves the current selection unchanged.
        if (styleId.isNotBlank()) {
            val items = fragment.styleAdapter.items

            val index = items.indexOfFirst {
                it.styleId == styleId
            }

            // An id not in the adapter is ignored.
            if (index != -1) {
                fragment.styleAdapter.select(items[index])
                val layoutManager = fragment.binding.rvStyle.layoutManager
                // rvStyle must use a LinearLayoutManager, or this cast throws.
                with(layoutManager as LinearLayoutManager) {
                    scrollToPosition(index)
                }
            }
        }
    }
}
