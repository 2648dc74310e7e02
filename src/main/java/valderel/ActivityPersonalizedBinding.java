/*
 * Gives typed access to the views of the activity_personalized layout. The layout is a
 * ConstraintLayout root holding text views, a FrameLayout, a LinearLayout and two RecyclerViews.
 * Either inflate overload builds the view tree and hands it to bind. bind resolves every child by
 * id and stops with an exception naming the first child it cannot find. Callers then reach each
 * child through the public final fields, and reach the root through getRoot, without further id
 * lookups.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class ActivityPersonalizedBinding implements ViewBinding {
    @NonNull
    public final YoloTextView btnContinue;
    @NonNull
    public final YoloTextView content;
    @NonNull
    public final FrameLayout continueContainer;
    @NonNull
    public final RecyclerView genderRecyclerView;
    @NonNull
    public final YoloTextView genderTitle;
    @NonNull
    public final YoloTextView personalizedRecommendations;
    @NonNull
    public final YoloTextView signIn;
    @NonNull
    public final LinearLayout signInContainer;
    @NonNull
    public final RecyclerView tagRecyclerView;
    @NonNull
    public final YoloTextView tagTitle;
    /**
     * The view that was passed to bind. It is kept private and exposed through getRoot, which
     * narrows ViewBinding's View return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityPersonalizedBinding(@NonNull ConstraintLayout constraintLayout, @NonNull YoloTextView yoloTextView, @NonNull YoloTextView yoloTextView2, @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull YoloTextView yoloTextView3, @NonNull YoloTextView yoloTextView4, @NonNull YoloTextView yoloTextView5, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView2, @NonNull YoloTextView yoloTextView6) {
        this.rootView = constraintLayout;
        this.btnContinue = yoloTextView;
        this.content = yoloTextView2;
        this.continueContainer = frameLayout;
        this.genderRecyclerView = recyclerView;
        this.genderTitle = yoloTextView3;
        this.personalizedRecommendations = yoloTextView4;
        this.signIn = yoloTextView5;
        this.signInContainer = linearLayout;
        this.tagRecyclerView = recyclerView2;
        this.tagTitle = yoloTextView6;
    }

    /**
     * Convenience form with no parent. The root is inflated without parent layout params and is
     * not attached anywhere; the caller must place it, for example through
     * setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityPersonalizedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Lookups run in a fixed order, each nested inside the previous null check, so the first
     * missing id ends the chain. Any id that fails sends control past all the nested blocks to the
     * final throw.
     */
    @NonNull
    public static ActivityPersonalizedBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so the exception can name the right
        // view. For example, if btn_continue and content are found but continue_container is not,
        // i is R.id.continue_container when control reaches the throw.
        int i = R.id.btn_continue;
        YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(view, R.id.btn_continue);
        if (yoloTextView != null) {
            i = R.id.content;
            YoloTextView yoloTextView2 = (YoloTextView) ViewBindings.findChildViewById(view, R.id.content);
            if (yoloTextView2 != null) {
                i = R.id.continue_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.continue_container);
                if (frameLayout != null) {
                    i = R.id.genderRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.genderRecyclerView);
                    if (recyclerView != null) {
                        i = R.id.genderTitle;
                        YoloTextView yoloTextView3 = (YoloTextView) ViewBindings.findChildViewById(view, R.id.genderTitle);
                        if (yoloTextView3 != null) {
                            i = R.id.personalizedRecommendations;
                            YoloTextView yoloTextView4 = (YoloTextView) ViewBindings.findChildViewById(view, R.id.personalizedRecommendations);
                            if (yoloTextView4 != null) {
                                i = R.id.signIn;
                                YoloTextView yoloTextView5 = (YoloTextView) ViewBindings.findChildViewById(view, R.id.signIn);
                                if (yoloTextView5 != null) {
                                    i = R.id.signInContainer;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.signInContainer);
                                    if (linearLayout != null) {
                                        i = R.id.tagRecyclerView;
                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.tagRecyclerView);
                                        if (recyclerView2 != null) {
                                            i = R.id.tagTitle;
                                            YoloTextView yoloTextView6 = (YoloTextView) ViewBindings.findChildViewById(view, R.id.tagTitle);
                                            if (yoloTextView6 != null) {
                                                // Reached only when all ten children were found. The
                                                // cast requires the bound view itself to be a
                                                // ConstraintLayout; any other root type fails here
                                                // with a ClassCastException.
                                                return new ActivityPersonalizedBinding((ConstraintLayout) view, yoloTextView, yoloTextView2, frameLayout, recyclerView, yoloTextView3, yoloTextView4, yoloTextView5, linearLayout, recyclerView2, yoloTextView6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the layout entry that is absent rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The parent is passed to the inflater with attachToRoot set to false, so the parent only
     * supplies layout params for the root. Attachment happens separately through addView when z is
     * true, which means a parent must be given whenever z is true.
     */
    @NonNull
    public static ActivityPersonalizedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_personalized, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding always goes through bind, so this path performs the same missing-view checks as
        // binding a view that was inflated elsewhere.
        return bind(inflate);
    }

    /**
     * Returns the same instance on every call; it is the view bind received, not a copy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
