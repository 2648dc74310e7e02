/*
 * Inflates the activity_hot layout and keeps typed handles to its root ConstraintLayout, a Lottie
 * animation view and an ImageView under the ID loading. Both inflate overloads end in bind, which
 * can also be called on an existing view tree. bind finds each child by ID and passes them to the
 * private constructor, so each field is set once and is non-null.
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


import com.airbnb.lottie.LottieAnimationView;
import com.syrovio.generator.ai.moe.R;

public final class ActivityHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivMainLogo;

  @NonNull
  public final ImageView loading;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private ActivityHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivMainLogo, @NonNull ImageView loading) {
    this.rootView = rootView;
    this.ivMainLogo = ivMainLogo;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // left to addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_main_logo;
      LottieAnimationView ivMainLogo = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivMainLogo == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ActivityHotBinding((ConstraintLayout) rootView, ivMainLogo, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
