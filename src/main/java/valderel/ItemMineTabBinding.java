/*
 * Binds the item_mine_tab layout, whose root is a LinearLayout containing a tabIndicator view and
 * a tabName text view. The inflate overloads create the tree and call bind. bind looks up both
 * children, and throws an exception naming the first one it cannot find, before creating the
 * instance.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class ItemMineTabBinding implements ViewBinding {
    /**
     * Kept as a plain View, so the indicator can be any view class.
     */
    @NonNull
    public final View tabIndicator;
    @NonNull
    public final YoloTextView tabName;
    /**
     * Root of the item; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    private ItemMineTabBinding(@NonNull LinearLayout linearLayout, @NonNull View view, @NonNull YoloTextView yoloTextView) {
        this.rootView = linearLayout;
        this.tabIndicator = view;
        this.tabName = yoloTextView;
    }

    /**
     * Inflates with no parent and leaves the root detached.
     */
    @NonNull
    public static ItemMineTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * tabIndicator is looked up first, then tabName. A missing tabIndicator stops the chain before
     * tabName is tried.
     */
    @NonNull
    public static ItemMineTabBinding bind(@NonNull View view) {
        // i holds the id of the current lookup, so if only tabName is absent the message names
        // tabName.
        int i = R.id.tabIndicator;
        View tabIndicator = ViewBindings.findChildViewById(view, R.id.tabIndicator);
        if (tabIndicator != null) {
            i = R.id.tabName;
            YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(view, R.id.tabName);
            if (yoloTextView != null) {
                // The cast means the bound view must be a LinearLayout, unlike the
                // ConstraintLayout roots of the other bindings.
                return new ItemMineTabBinding((LinearLayout) view, tabIndicator, yoloTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The parent is used only for layout params while inflating; addView attaches the root only
     * when z is true.
     */
    @NonNull
    public static ItemMineTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_mine_tab, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
