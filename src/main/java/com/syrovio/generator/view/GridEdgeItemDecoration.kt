/*
 * Gives grid cells offsets that split horizontalSpacing evenly between columns and add
 * verticalSpacing above every row after the first. With includeEdge, adapter position 0 gets no
 * offsets and later positions count from one less. A non-empty footerAdapter exempts the adapter's
 * last position.
 */
package com.syrovio.generator.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridEdgeItemDecoration constructor(
    private val spanCount: Int,
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val includeEdge: Boolean = false,
    private val footerAdapter: RecyclerView.Adapter<*>? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        var itemPosition = parent.getChildAdapterPosition(view)
        if (includeEdge && itemPosition == 0) return

        val adapter = parent.adapter

        if (footerAdapter != null && footerAdapter.itemCount > 0 && adapter != null && itemPosition == adapter.itemCount - 1) return

        if (includeEdge) itemPosition--

        val column = itemPosition % spanCount

        // Example with spanCount 3 and horizontalSpacing 30: columns 0, 1 and 2 get left/right of
        // 0/20, 10/10 and 20/0, so every cell gives up 20 in total.
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount

        if (itemPosition >= spanCount) {
            outRect.top = verticalSpacing
        }
    }
}
