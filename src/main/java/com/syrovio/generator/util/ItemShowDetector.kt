package com.syrovio.generator.util

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onShow with the adapter position of each item of the list that scrolls into view by at
 * least threshold percent of its height; with isReportOnce a position is reported only once.
 */
class ItemShowDetector(
    private val recyclerView: RecyclerView,
    private val onShow: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    var threshold = 50
    var isReportOnce = false
    var isEnabled = true

    private val reported = HashSet<Int>()
    private val rect = Rect()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (isEnabled) check()
    }

    fun check() {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val position = recyclerView.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || child.height == 0) continue
            if (!child.getLocalVisibleRect(rect)) continue
            if (rect.height() * 100 < child.height * threshold) continue
            if (isReportOnce && !reported.add(position)) continue
            onShow(position)
        }
    }
}
