/*
 * Sets up a RecyclerView with a fixed size and a linear layout, and adds two scroll helpers.
 * setOnScrollCallback installs an OnRecyclerViewScrollImpl that reports back to this view. This
 * view passes scroll deltas to the caller's callback at once, and end-of-list events 200 ms later
 * on the UI thread. scrollToPositionWithTop scrolls a target item to the top. When the target lies
 * below the visible range, it first brings the item into view and then finishes the alignment on
 * the next scroll-state change. Detaching from the window removes the installed scroll listener.
 */
package com.bribeza.base.widget.baserecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * 对Scroll功能进行扩展:
 * 内置了滑动监听
 */
public class BaseRecyclerView extends RecyclerView implements OnRecyclerViewScrollImpl.OnScrollCallback {

    /**
     * Set once setOnScrollCallback has registered scrollImpl, so that onDetachedFromWindow knows
     * there is a listener to remove.
     */
    private boolean hasScrollListener;
    private OnRecyclerViewScrollImpl.OnScrollCallback scrollCallback;
    /**
     * Together with pendingScrollPosition, marks a target that was scrolled into view but not yet
     * aligned to the top; the pending listener consumes it.
     */
    private boolean scrollPending;
    private int pendingScrollPosition;
    private OnRecyclerViewScrollImpl scrollImpl;
    /**
     * Created on the first scrollToPositionWithTop call and left registered, so repeated calls do
     * not stack listeners.
     */
    private OnScrollListener pendingScrollListener;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        if (scrollCallback != null) {
            scrollCallback.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (hasScrollListener) {
            removeOnScrollListener(scrollImpl);
            scrollImpl = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * End events are only forwarded while scrollImpl is installed. scrollCallback is read when the
     * delayed runnable runs, so a callback replaced within the 200 ms gets the event.
     */
    @Override
    public void onScrolledToEnd(final RecyclerView recyclerView, final int newState) {
        if (scrollImpl != null) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scrollCallback != null) {
                        scrollCallback.onScrolledToEnd(recyclerView, newState);
                    }
                }
            }, 200);
        }
    }

    /**
     * 滑动到指定位置并使其置顶
     *
     * @param position 滑动的位置
     */
    public void scrollToPositionWithTop(final int position) {
        // 滚动状态变化时,就可以处理scrollPending了
        if (pendingScrollListener == null) {
        // On any state change with a target pending, the flag is cleared before the recursive
        // call. With the item now on screen, that call takes the middle branch and does not loop.
        pendingScrollListener = new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollPending) {
                    scrollPending = false;
                    scrollToPositionWithTop(pendingScrollPosition);
                }
            }

        };
        addOnScrollListener(pendingScrollListener);
        }

        // TOP position
        int firstPosition = getChildLayoutPosition(getChildAt(0));
        // Bottom position
        int lastPosition = getChildLayoutPosition(getChildAt(getChildCount() - 1));

        // Example: children show positions 10 to 17. Target 4 scrolls there directly. Target 12 is
        // view index 2 and is scrolled by that view's top. Target 30 is scrolled into view and
        // marked pending.
        if (position < firstPosition) {
            // The positions before the first position, then scroll
            // to this position directly.
            smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            // The item is on the screen
            int viewIndex = position - firstPosition;
            if (viewIndex >= 0 && viewIndex < getChildCount()) {
                View view = getChildAt(viewIndex);
                // Scrolling by the view's top offset moves its top edge to the list's top; a
                // negative top, for a view partly scrolled off, scrolls back up.
                smoothScrollBy(0, view.getTop());
            }
        } else {
            // Scroll to the specified position expect to align top
            smoothScrollToPosition(position);
            // smoothScrollToPosition may stop with the item lower on screen, so the pending flag
            // asks the listener to re-run the alignment once scrolling changes state.
            pendingScrollPosition = position;
            scrollPending = true;
        }
    }

    /**
     * One scrollImpl is reused, and an existing one is removed before it is added again. This
     * view, not callback, is its callback, so end events get the delay above.
     */
    public BaseRecyclerView setOnScrollCallback(OnRecyclerViewScrollImpl.OnScrollCallback callback) {
        this.scrollCallback = callback;
        if (scrollImpl == null) {
            scrollImpl = new OnRecyclerViewScrollImpl();
        } else {
            removeOnScrollListener(scrollImpl);
        }
        addOnScrollListener(scrollImpl);
        scrollImpl.setScrollCallback(this);
        // Stays set after detach; scrollImpl then becomes null and end events are dropped.
        hasScrollListener = true;
        return this;
    }

}
