/*
 * Binds the dialog_limit_use layout into an object with its ConstraintLayout root, a close icon
 * and three YoloTextView fields: content, watchAd and purchase. The one-argument inflate forwards
 * to the three-argument one with no parent, which inflates, optionally attaches and then calls
 * bind. bind checks the four ids in field order and constructs the binding only when none is
 * missing.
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
 * Views of the dialog_limit_use layout: close, content, watchAd, purchase. All are required, so
 * bind throws if the layout loses any of them.
 */
public final class DialogLimitUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView content;

  @NonNull
  public final YoloTextView watchAd;

  @NonNull
  public final YoloTextView purchase;

  /**
   * Only bind calls this, and only after every argument has been checked for null.
   */
  private DialogLimitUseBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close, @NonNull YoloTextView content, @NonNull YoloTextView watchAd, @NonNull YoloTextView purchase) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.watchAd = watchAd;
    this.purchase = purchase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when attachToParent is true. Attaching afterwards keeps
    // the value returned by inflate pointing at the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_limit_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitUseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      YoloTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.watchAd;
      YoloTextView watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      id = R.id.purchase;
      YoloTextView purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      // Example: with all four views present, none of the breaks fire and this line returns, so
      // the code after the block runs only for a missing view.
      return new DialogLimitUseBinding((ConstraintLayout) rootView, close, content, watchAd, purchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
