/*
 * Holds typed references to the rv_item_video_purchase layout's root ConstraintLayout and seven
 * child views: a nested ConstraintLayout, a plain View, an ImageView and four YoloTextView
 * instances. Callers inflate the layout or pass an already inflated root to bind. bind checks the
 * seven IDs in declaration order and either builds the binding or throws, naming the first ID it
 * could not find.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


/**
 * ViewBinding for layout {@code rv_item_video_purchase}.
 */

public final class VideoPurchaseItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YoloTextView count;

    @NonNull
    public final YoloTextView hot;

    /**
     * A separate ConstraintLayout found below the root by ID layout_purchase_item; it is not
     * rootView, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layoutPurchaseItem;

    /**
     * Typed as a plain View, so a view of any class with ID line satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ImageView selector;

    @NonNull
    public final YoloTextView tvDiscount;

    @NonNull
    public final YoloTextView tvTitle;

    private VideoPurchaseItemBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView count, @NonNull YoloTextView hot, @NonNull ConstraintLayout layoutPurchaseItem, @NonNull View line, @NonNull ImageView selector, @NonNull YoloTextView tvDiscount, @NonNull YoloTextView tvTitle) {
        this.rootView = rootView;
        this.count = count;
        this.hot = hot;
        this.layoutPurchaseItem = layoutPurchaseItem;
        this.line = line;
        this.selector = selector;
        this.tvDiscount = tvDiscount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPurchaseItemBinding bind(@NonNull View view) {
        // Each assignment to id comes before its lookup, so after a break id names exactly the
        // view that was missing. Example: if count, hot and layout_purchase_item exist but line
        // does not, the exception names R.id.line.
        int id;
        missingId: {
            id = R.id.count;
            YoloTextView count = ViewBindings.findChildViewById(view, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.hot;
            YoloTextView hot = ViewBindings.findChildViewById(view, id);
            if (hot == null) {
                break missingId;
            }

            id = R.id.layout_purchase_item;
            ConstraintLayout layoutPurchaseItem = ViewBindings.findChildViewById(view, id);
            if (layoutPurchaseItem == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(view, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.selector;
            ImageView selector = ViewBindings.findChildViewById(view, id);
            if (selector == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            YoloTextView tvDiscount = ViewBindings.findChildViewById(view, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            YoloTextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views.
            return new VideoPurchaseItemBinding((ConstraintLayout) view, count, hot, layoutPurchaseItem, line, selector, tvDiscount, tvTitle);
        }
        // getResourceName converts the numeric ID into its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VideoPurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent shapes the root's layout params, while the view stays detached until the
        // optional addView.
        View root = inflater.inflate(R.layout.rv_item_video_purchase, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

}
