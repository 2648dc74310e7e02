/*
 * Turns an inflated activity_sign_in tree into an object holding its ConstraintLayout root and
 * typed references to back and signIn. Both inflate overloads end in bind. bind looks up each id
 * under the given root, stops at the first one not found, and otherwise passes every view to the
 * private constructor, so an instance exists only when all lookups succeeded. The fields are final
 * and set once, so the references never change afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the activity_sign_in layout: back, signIn. All are required, so bind throws if the
 * layout loses any of them.
 */
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final YoloTextView signIn;

  /**
   * Private, so bind is the only way in, and no instance can hold a null view.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull YoloTextView signIn) {
    this.rootView = rootView;
    this.back = back;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's XML layout_ attributes get no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.signIn;
      YoloTextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      return new ActivitySignInBinding((ConstraintLayout) rootView, back, signIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
