/*
 * Spaces grid items by adapter position alone. The first spanCount positions get no left offset,
 * and every position that is a multiple of spanCount gets no top offset. All other positions get
 * horizontalSpacing on the left and verticalSpacing on top.
 */
package com.syrovio.generator.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Both helpers leave outRect untouched while the recycler has no adapter.
        val layoutParams = parent.getChildAdapterPosition(view)
        setHorizontalOffsets(outRect, parent, layoutParams)
        setVerticalOffsets(outRect, parent, layoutParams)
    }

    private fun setHorizontalOffsets(rect: Rect, recyclerView: RecyclerView, layoutParams: Int) {
        recyclerView.adapter?.let {
            if (layoutParams in 0 until spanCount) {
                rect.left = 0
            } else {
                rect.left = horizontalSpacing
            }
        }
    }

    private fun setVerticalOffsets(rect: Rect, recyclerView: RecyclerView, layoutParams: Int) {
        recyclerView.adapter?.let {
            // With spanCount 2, positions 0 and 1 get left 0 and positions 2 and 3 get left
            // horizontalSpacing, while only positions 1 and 3 get top verticalSpacing.
            if (layoutParams % spanCount != 0) {
                rect.top = verticalSpacing
            } else {
                rect.top = 0
            }
        }
    }

}
