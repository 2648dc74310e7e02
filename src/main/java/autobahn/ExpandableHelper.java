/*
 * Holds the expanded flag and expanded-component id hint for a view that implements Expandable.
 * When the flag changes, it tells an enclosing CoordinatorLayout so that views depending on this
 * one are re-laid out. State is saved to and restored from a Bundle under the keys "expanded" and
 * "expandedComponentIdHint". Restoring notifies the parent only when the restored state is
 * expanded.
 */
package autobahn;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableHelper {
    @NonNull
    private final View view;
    private boolean expanded = false;
    @IdRes
    private int expandedComponentIdHint = 0;

    public ExpandableHelper(Expandable expandable) {
        // The cast throws ClassCastException unless the Expandable is also a View.
        this.view = (View) expandable;
    }

    private void notifyParent() {
        ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }

    public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }


    public void onRestoreInstanceState(@NonNull Bundle savedState) {
        this.expanded = savedState.getBoolean("expanded", false);
        this.expandedComponentIdHint = savedState.getInt("expandedComponentIdHint", 0);
        if (this.expanded) {
            notifyParent();
        }
    }

    public boolean setExpanded(boolean expanded) {
        // Returns true only on a real change, so setting the same value twice skips the parent
        // notification.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyParent();
            return true;
        }
        return false;
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @NonNull
    public Bundle onSaveInstanceState() {
        Bundle result = new Bundle();
        result.putBoolean("expanded", expanded);
        result.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return result;
    }

}
