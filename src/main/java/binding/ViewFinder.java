package binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Utilities for internal use by {@link ViewBinding} implementations.
 */
public class ViewFinder {
    /**
     * Only static helpers live here; the private constructor blocks instantiation.
     */
    private ViewFinder() {
    }

    /**
     * 通过指定的 ID 在给定的父视图 (`parent`) 的子视图中查找视图。
     *
     * @param parent 父视图
     * @param id 要查找的子视图的 ID
     * @param <T> 要返回的视图类型，必须继承自 {@link View}
     * @return 查找到的子视图，如果未找到，返回 null
     */
    @Nullable
    public static <T extends View> T findChildViewById(View parent, @IdRes int id) {
        // 确保父视图是一个 ViewGroup 类型，否则直接返回 null
        if (!(parent instanceof ViewGroup)) {
            return null; // 如果父视图不是 ViewGroup，返回 null
        }
        ViewGroup root = (ViewGroup) parent;
        // Only the children are searched, so the parent's own ID never matches; children are tried
        // in index order and the first hit wins.
        int childrenCount = root.getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = root.getChildAt(i).findViewById(id);
            // The cast to T is unchecked, so a view of the wrong type fails with
            // ClassCastException at the caller's assignment.
            if (child != null) {
                //noinspection unchecked
                return (T) child;
            }
        }
        return null;
    }

}
