/*
 * Wraps the inflated dialog_exit tree: a ConstraintLayout root holding a close icon, an
 * ImageFilterView and two YoloTextViews. Either inflate overload inflates without attaching,
 * optionally adds the root to parent itself, and returns bind's result. bind is the sole path to
 * the private constructor and checks the four views in field order before building the instance.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the dialog_exit layout: close, pictureView, confirm, cancel. All are required, so
 * bind throws if the layout loses any of them.
 */
public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ImageFilterView pictureView;

  @NonNull
  public final YoloTextView confirm;

  @NonNull
  public final YoloTextView cancel;

  private ExitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close, @NonNull ImageFilterView pictureView, @NonNull YoloTextView confirm, @NonNull YoloTextView cancel) {
    this.rootView = rootView;
    this.close = close;
    this.pictureView = pictureView;
    this.confirm = confirm;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout file is dialog_exit although the class is named ExitDialogBinding.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If, say, pictureView is missing, close is found and the second break fires. id stays
      // R.id.pictureView, and confirm and cancel are never looked up.
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.pictureView;
      ImageFilterView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.confirm;
      YoloTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cancel;
      YoloTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ExitDialogBinding((ConstraintLayout) rootView, close, pictureView, confirm, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds the message from the resolved resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
