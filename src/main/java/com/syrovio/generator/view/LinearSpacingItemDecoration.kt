/*
 * Adds spacing around the items of a linear list. Every item gets endSpacing on its end side and
 * bottomSpacing below it. The first position also gets startSpacing on its start side and
 * topSpacing above, and start and end map to right and left when RtlChecker reports right-to-left.
 */
package com.syrovio.generator.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.util.RtlChecker

class LinearSpacingItemDecoration constructor(
    private val startSpacing: Int,
    private val topSpacing: Int,
    private val endSpacing: Int,
    private val bottomSpacing: Int
) :
    RecyclerView.ItemDecoration() {
    /**
     * Read once at construction, so later layout-direction changes are not picked up.
     */
    private val isRtl = RtlChecker.isRtl()

    constructor(startSpacing: Int, topSpacing: Int) : this(
        startSpacing,
        topSpacing,
        startSpacing,
        topSpacing
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view with no adapter position, which reports -1, also takes the leading spacing.
        if (parent.getChildAdapterPosition(view) <= 0) {
            if (isRtl) {
                outRect.right = startSpacing
            } else {
                outRect.left = startSpacing
            }
            outRect.top = topSpacing
        }
        // 在每个 item 的末端和底部添加间距
        if (isRtl) {
            outRect.left = endSpacing
        } else {
            outRect.right = endSpacing
        }
        outRect.bottom = bottomSpacing
    }
}
