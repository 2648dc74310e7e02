/*
 * Wraps an inflated dialog_go_feed_back tree, a ConstraintLayout root with one image and two
 * YoloTextViews. Both inflate overloads funnel into bind, the only caller of the private
 * constructor, so every instance holds non-null views. inflate passes parent only for layout
 * params and attaches by hand afterwards.
 */
package valderel;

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
 * Views of the dialog_go_feed_back layout: close, positive, negative. All are required, so bind
 * throws if the layout loses any of them.
 */
public final class DialogGoFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView positive;

  @NonNull
  public final YoloTextView negative;

  private DialogGoFeedBackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close, @NonNull YoloTextView positive, @NonNull YoloTextView negative) {
    this.rootView = rootView;
    this.close = close;
    this.positive = positive;
    this.negative = negative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attaching under this method's
    // control. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_go_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoFeedBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order close, positive, negative. The first null stops the rest, so only
      // that one id is reported.
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.positive;
      YoloTextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.negative;
      YoloTextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new DialogGoFeedBackBinding((ConstraintLayout) rootView, close, positive, negative);
    }
    // getResourceName yields the package:type/entry form for the message, for example ending in
    // id/close when close is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
