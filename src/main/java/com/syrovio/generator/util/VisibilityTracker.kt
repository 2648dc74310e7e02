/*
 * Calls onShow once per adapter position when that item's view is at least minVisiblePercent on
 * screen in a RecyclerView. The shown array holds one flag per position. The adapter data observer
 * keeps it aligned with inserts, removals, changes and moves. Each of these updates, an idle
 * scroll state and the first posted layout pass runs checkVisibility. The adapter must already be
 * set when the tracker is built, because construction registers the scroll, child attach and data
 * listeners. resetShown clears every flag so items can be reported again.
 */
package com.syrovio.generator.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class VisibilityTracker(
    val recyclerView: RecyclerView,
    val onShow: (position: Int) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * 最低露出比例
     */
    var minVisiblePercent = 50

    /**
     * 是否减少滚动时的监听（节省性能）
     */
    var isEnabled: Boolean = true

    /**
     * Empty until the posted init step sizes it to itemCount; positions outside it are skipped.
     */
    var shown: BooleanArray = BooleanArray(0)

    private val visibleRect = Rect()

    private val adapter: RecyclerView.Adapter<*> = recyclerView.adapter ?: throw RuntimeException("recyclerview未设置adapter")

    /**
     * When true, a child view that attaches again has its flag cleared, so scrolling it back into
     * view reports it once more.
     */
    var isDetachTracking = false

    init {
        recyclerView.addOnScrollListener(this)
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (isDetachTracking) {
                    val position = recyclerView.getChildAdapterPosition(view)
                    if (position in shown.indices) {
                        shown[position] = false // 设置为false监听
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
        adapter.registerAdapterDataObserver(DataObserver())
        // Posted so the array is sized and the first check runs after the RecyclerView has laid
        // out its children.
        recyclerView.post {
            shown = BooleanArray(adapter.itemCount)
            checkVisibility()
        }
    }

    /**
     * 是否处于拖动状态
     */
    private var isDragging = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 可见时每次滚动都会触发，慢慢滚动则会大量触发，有一定的性能窗口。这里只在主动拖动时处理，引起数据变化（大量产生）时由 adapter 回调
        // 最终有两次机会，一次停止拖放状态后，一次是列表数据改变
        if (!isEnabled || isDragging) checkVisibility()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        isDragging = newState == RecyclerView.SCROLL_STATE_DRAGGING
        if (newState == RecyclerView.SCROLL_STATE_IDLE) checkVisibility()
    }

    /**
     * 重置所有为未显示
     */
    fun resetShown() {
        shown.fill(false)
        checkVisibility()
    }

    fun checkVisibility() {
        val layoutMgr = recyclerView.layoutManager ?: return
        val (firstVisible, lastVisible) = getVisibleRange(layoutMgr)
        // Only positions from the first to the last visible are tested, and each unflagged one is
        // flagged before onShow, so the callback fires once.
        for (i in firstVisible..lastVisible) {
            if (i < 0 || i >= shown.size) continue // 头部和尾部可能会到-1
            if (!shown[i]) {
                val view = layoutMgr.findViewByPosition(i)
                if (view?.isVisible(minVisiblePercent) == true) {
                    shown[i] = true
                    onShow(i)
                }
            }
        }
    }

    private fun View.isVisible(minVisiblePercent: Int): Boolean {
        if (!getLocalVisibleRect(visibleRect)) return false
        val height = this.height.toDouble()
        val width = this.width.toDouble()
        val left = visibleRect.left.toDouble()
        val top = visibleRect.top.toDouble()
        val right = visibleRect.right.toDouble()
        val bottom = visibleRect.bottom.toDouble()
        // The first clipped edge decides the share, e.g. width 200 with visible left at 50 gives
        // 150/200 = 75%, which passes the default 50; only one clipped edge is counted.
        val percent = when {
            left != 0.0 -> (width - left) / width
            right != width -> right / width
            top != 0.0 -> (height - top) / height
            bottom != height -> bottom / height
            else -> 1.0 // 全部内容可见
        }
        return percent * 100 >= minVisiblePercent
    }

    // 获取当前显示范围，Linear 和 StaggeredGrid 实现两种
    private fun getVisibleRange(layoutMgr: RecyclerView.LayoutManager): Pair<Int, Int> {
        return when (layoutMgr) {
            is LinearLayoutManager -> layoutMgr.findFirstVisibleItemPosition() to layoutMgr.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val spanCount = layoutMgr.spanCount
                val firstVisibleItemPositions = IntArray(spanCount)
                val lastVisibleItemPositions = IntArray(spanCount)
                layoutMgr.findFirstVisibleItemPositions(firstVisibleItemPositions)
                layoutMgr.findLastVisibleItemPositions(lastVisibleItemPositions)
                // Staggered grids report per span, so the smallest first and the largest last
                // position together cover every span.
                firstVisibleItemPositions.min() to lastVisibleItemPositions.max()
            }

            else -> -1 to -1 // 一个都没有
        }
    }

    private inner class DataObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // 数据完全改变，重置为新的数组
            shown = BooleanArray(adapter.itemCount)
            checkVisibility()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // 从 shown 中移动原来的
            val new1 = BooleanArray(shown.size + itemCount)
            System.arraycopy(shown, 0, new1, 0, positionStart)// 前部分
            System.arraycopy(
                shown,
                positionStart,
                new1,
                itemCount + positionStart,
                shown.size - positionStart
            )// 后部分
            shown = new1
            checkVisibility()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // 从 shown 中移动原来的
            val new1 = BooleanArray(shown.size - itemCount)
            System.arraycopy(shown, 0, new1, 0, positionStart)
            System.arraycopy(
                shown,
                positionStart + itemCount,
                new1,
                positionStart,
                shown.size - positionStart - itemCount
            )
            shown = new1
            checkVisibility()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // Changed items are cleared so their new content is reported again once visible.
            shown.fill(false, positionStart, positionStart + itemCount)
            checkVisibility()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            if (fromPosition == toPosition) return
            // Adjacent swaps carry the flag at fromPosition to toPosition one step at a time, e.g.
            // moving 1 to 3 turns [a,b,c,d] into [a,c,d,b]; the first pass swaps a slot with
            // itself.
            val step = if (toPosition > fromPosition) 1 else -1
            var pre = fromPosition
            var now = fromPosition
            if (step > 0) {
                // 每次处理两个交换
                while (now <= toPosition) {
                    val t = shown[pre]
                    shown[pre] = shown[now]
                    shown[now] = t
                    if (now == toPosition) break // 直接退出，因为用了 now+=step 无法退出，会越位
                    pre = now
                    now += step
                }
            } else {
                while (toPosition <= now) {
                    val t = shown[pre]
                    shown[pre] = shown[now]
                    shown[now] = t
                    if (now == toPosition) break
                    pre = now
                    now += step
                }
            }
            checkVisibility()
        }
    }
}
