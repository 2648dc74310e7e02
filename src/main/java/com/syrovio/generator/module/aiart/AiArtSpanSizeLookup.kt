package com.syrovio.generator.module.aiart

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

class AiArtSpanSizeLookup(
    private val adapter: ConcatAdapter,
) : GridLayoutManager.SpanSizeLookup() {

    // The last item spans the full row of two columns.
    override fun getSpanSize(position: Int): Int {
        // itemCount covers every child adapter, so only the overall final position widens.
        return if (position == adapter.itemCount - 1) 2 else 1
    }
}
