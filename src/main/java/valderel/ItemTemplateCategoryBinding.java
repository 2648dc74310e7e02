/*
 * Gives typed access to the item_template_category layout: a title text, a LinearLayout, an image,
 * a second text and a RecyclerView under a ConstraintLayout root. The inflate overloads inflate
 * the layout and delegate to bind. bind resolves five ids in order and passes them to the private
 * constructor. The constructor stores the one RecyclerView under two field names, recyclerView and
 * templateRecyclerView. All fields are final and never reassigned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


public final class ItemTemplateCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YoloTextView categoryTitle;

    @NonNull
    public final LinearLayout moreBtn;

    @NonNull
    public final AppCompatImageView moreImage;

    @NonNull
    public final YoloTextView moreText;

    /**
     * Found by the id recyclerView in bind. The constructor stores this same instance in
     * templateRecyclerView, so both fields always refer to one view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /** The Templates tab's name for recyclerView. */
    @NonNull
    public final RecyclerView templateRecyclerView;

    /**
     * Takes five child views. The sixth field is filled from the recyclerView argument, so no
     * extra lookup or id is needed for it.
     */
    private ItemTemplateCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull YoloTextView categoryTitle, @NonNull LinearLayout moreBtn,
            @NonNull AppCompatImageView moreImage, @NonNull YoloTextView moreText,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.categoryTitle = categoryTitle;
        this.moreBtn = moreBtn;
        this.moreImage = moreImage;
        this.moreText = moreText;
        this.recyclerView = recyclerView;
        // Assigns the same reference, not a second view. Anything done through either field, such
        // as setting an adapter or layout manager, applies to the one RecyclerView.
        this.templateRecyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds layout params from parent without letting the inflater attach, then adds the root
     * only if attachToParent is true. That case needs a non-null parent.
     */
    @NonNull
    public static ItemTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_template_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids in this layout are written in camel case and are looked up in field order. Example: if
     * moreImage is absent, categoryTitle and moreBtn are found, id holds R.id.moreImage, and the
     * thrown message names that entry.
     */
    @NonNull
    public static ItemTemplateCategoryBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.categoryTitle;
            YoloTextView categoryTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            id = R.id.moreBtn;
            LinearLayout moreBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (moreBtn == null) {
                break missingId;
            }

            id = R.id.moreImage;
            AppCompatImageView moreImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.moreText;
            YoloTextView moreText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Fifth and last lookup. Its result feeds both RecyclerView fields through the
            // constructor.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all five views are non-null. rootView must be a ConstraintLayout,
            // or this cast throws ClassCastException.
            return new ItemTemplateCategoryBinding((ConstraintLayout) rootView, categoryTitle,
                    moreBtn, moreImage, moreText, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
