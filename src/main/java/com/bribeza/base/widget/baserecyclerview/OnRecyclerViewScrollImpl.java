/*
 * Scroll listener that passes every scroll delta to a callback and tracks the last visible adapter
 * position, read from the list's layout manager. When scrolling settles to idle with at least one
 * child attached and that position within two of the last item, it reports the end of the list.
 * The kind of layout manager is resolved on the first scroll event and then cached for the
 * listener's lifetime. onScrollStateChanged reads lastVisiblePosition as left by earlier
 * onScrolled calls; before any scroll it is 0.
 */
package com.bribeza.base.widget.baserecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView的滚动监听
 */
public class OnRecyclerViewScrollImpl extends RecyclerView.OnScrollListener {

    public interface OnScrollCallback {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
        void onScrolledToEnd(RecyclerView recyclerView, int newState);
    }

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR, GRID, STAGGERED_GRID
    }

    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    private int[] lastPositions;
    private int lastVisiblePosition;

    private OnScrollCallback scrollCallback;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Returns the furthest last-visible position across the staggered grid's spans, e.g. {7, 9, 8}
     * gives 9; the array must have at least one entry.
     */
    private int findMaxPosition(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 设置滚动回调
     */
    public void setScrollCallback(OnScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrollCallback != null) {
            scrollCallback.onScrolled(recyclerView, dx, dy);
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Resolved once; any layout manager outside the three handled types throws here on the
        // first scroll.
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The array is sized once from getSpanCount() and reused on every scroll.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                // Fills one last-visible position per span, since spans end at different items.
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMaxPosition(lastPositions);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Stored so the end check below only fires when the new state is idle, not while dragging
        // or settling.
        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Example with 50 items: last visible 48 meets 48 >= 48 and fires, 47 does not. The
        // visibleItemCount guard skips lists with no attached children.
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - 2) {
            if (scrollCallback != null) {
                scrollCallback.onScrolledToEnd(recyclerView, newState);
            }
        }
    }

}
