/*
 * Binds the item_feedback_user_photo layout, a ConstraintLayout root with five required children:
 * a background view, two image views, a progress bar and a Lottie animation view. Both inflate
 * overloads produce a view tree and pass it to bind. bind resolves the children in a fixed order
 * and throws with the resource name of the first missing one. When all are present it returns an
 * instance that holds them in public final fields.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.syrovio.generator.ai.moe.R;

public final class ItemFeedbackUserPhotoBinding implements ViewBinding {
    /**
     * Held as a plain View, so any view class with the bg_view id is accepted without a cast.
     */
    @NonNull
    public final View bgView;
    @NonNull
    public final AppCompatImageView ivPhoto;
    @NonNull
    public final ContentLoadingProgressBar loadingBar;
    @NonNull
    public final LottieAnimationView lottieLoading;
    @NonNull
    public final AppCompatImageView resendButton;
    /**
     * The view given to bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private so that only bind, after its null checks, can create instances. The parameter order
     * follows the lookup order in bind.
     */
    private ItemFeedbackUserPhotoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull ContentLoadingProgressBar contentLoadingProgressBar, @NonNull LottieAnimationView lottieAnimationView, @NonNull AppCompatImageView appCompatImageView2) {
        this.rootView = constraintLayout;
        this.bgView = view;
        this.ivPhoto = appCompatImageView;
        this.loadingBar = contentLoadingProgressBar;
        this.lottieLoading = lottieAnimationView;
        this.resendButton = appCompatImageView2;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ItemFeedbackUserPhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Lookup order is bg_view, iv_photo, loading_bar, lottie_loading, resend_button. Each step
     * runs only if every earlier child was found.
     */
    @NonNull
    public static ItemFeedbackUserPhotoBinding bind(@NonNull View view) {
        // i tracks the id being looked up. If, for example, lottie_loading is missing, i is
        // R.id.lottie_loading when the throw runs.
        int i = R.id.bg_view;
        // No cast is needed here, because the generic return type is inferred as View.
        View bgView = ViewBindings.findChildViewById(view, R.id.bg_view);
        if (bgView != null) {
            i = R.id.iv_photo;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_photo);
            if (appCompatImageView != null) {
                i = R.id.loading_bar;
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
                if (contentLoadingProgressBar != null) {
                    i = R.id.lottie_loading;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_loading);
                    if (lottieAnimationView != null) {
                        i = R.id.resend_button;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.resend_button);
                        if (appCompatImageView2 != null) {
                            // Reached only with all five children present. The cast requires the
                            // root to be a ConstraintLayout.
                            return new ItemFeedbackUserPhotoBinding((ConstraintLayout) view, bgView, appCompatImageView, contentLoadingProgressBar, lottieAnimationView, appCompatImageView2);
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The parent supplies layout params during inflation. The root joins the parent only through
     * addView, and only when z is true.
     */
    @NonNull
    public static ItemFeedbackUserPhotoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_feedback_user_photo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Every construction path ends in bind's checks.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
