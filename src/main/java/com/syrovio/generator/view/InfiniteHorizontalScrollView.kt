/*
 * Makes its single wide child appear to loop. onMeasure stores the child's measured width, and
 * onScrollChanged derives an item width from it by treating the child as three items with two 8dp
 * gaps. Whenever the scroll passes either bound, it jumps by one item plus one gap.
 */
package com.syrovio.generator.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import com.syrovio.generator.util.dpToPx
import java.util.Timer

class InfiniteHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    private var timer: Timer? = null
    private var childWidth: Int = 0
    private var container: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        childWidth = getChildAt(0).measuredWidth
    }

    override fun onScrollChanged(horizontalScroll: Int, verticalScroll: Int, oldHorizontalScroll: Int, oldVerticalScroll: Int) {
        super.onScrollChanged(horizontalScroll, verticalScroll, oldHorizontalScroll, oldVerticalScroll)
        // Shift the scroll position by one item when either end is reached so the content loops
        val itemWidth = (childWidth - 16.dpToPx()).div(3f)
        val scrollContainerMultipleWidth = itemWidth + 8.dpToPx()
        // Example with childWidth 316 and dpToPx leaving values unchanged: itemWidth is 100 and
        // the jump is 108, so scroll 220 goes to 112 and scroll 90 goes to 198. Both targets lie
        // between 100 and 216, so the onScrollChanged that scrollTo triggers does not jump again.
        if (horizontalScroll >= itemWidth * 2 + 16.dpToPx()) {
            scrollTo(
                (scrollContainerMultipleWidth + (horizontalScroll - (itemWidth * 2 + 16.dpToPx()))).toInt(),
                0
            )
        } else if (horizontalScroll <= itemWidth) {
            scrollTo(scrollContainerMultipleWidth.toInt() + horizontalScroll, 0)
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        container = child
    }
}
