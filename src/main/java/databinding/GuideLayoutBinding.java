/*
 * Binds the guide_layout tree, whose root is a FrameLayout, and exposes an AppCompatImageView
 * named guide and a YoloTextView named skip. inflate builds the tree and calls bind, which finds
 * guide, then skip, beneath the root. bind constructs the binding only when both are present and
 * throws otherwise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the guide_layout layout: guide, skip. All are required, so bind throws if the layout
 * loses any of them.
 */
public final class GuideLayoutBinding implements ViewBinding {
  /**
   * A FrameLayout, unlike the ConstraintLayout roots of most of these bindings, so getRoot returns
   * FrameLayout and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView guide;

  @NonNull
  public final YoloTextView skip;

  private GuideLayoutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView guide, @NonNull YoloTextView skip) {
    this.rootView = rootView;
    this.guide = guide;
    this.skip = skip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no LayoutParams from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guide;
      AppCompatImageView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.skip;
      YoloTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      return new GuideLayoutBinding((FrameLayout) rootView, guide, skip);
    }
    // Example: with guide present and skip missing, id is R.id.skip here, and the message ends in
    // package:id/skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
