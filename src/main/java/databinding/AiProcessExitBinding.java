/*
 * Inflates or binds the dialog_ai_process_exit tree and exposes its ConstraintLayout root plus a
 * close icon and confirm and cancel text views. Control runs from either inflate overload into
 * bind, which checks close, then confirmButton, then cancelButton. It builds the instance only
 * when all three exist. Instances share nothing; each holds final references into one view tree.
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
 * Views of the dialog_ai_process_exit layout: close, confirmButton, cancelButton. All are
 * required, so bind throws if the layout loses any of them.
 */
public final class AiProcessExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView confirmButton;

  @NonNull
  public final YoloTextView cancelButton;

  private AiProcessExitBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close, @NonNull YoloTextView confirmButton, @NonNull YoloTextView cancelButton) {
    this.rootView = rootView;
    this.close = close;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, so callers can use
    // layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static AiProcessExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiProcessExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_process_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws after the root may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static AiProcessExitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      YoloTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      YoloTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new AiProcessExitBinding((ConstraintLayout) rootView, close, confirmButton, cancelButton);
    }
    // Example: if confirmButton is absent, id still holds R.id.confirmButton when the block is
    // left. The message then ends in that id's resource name, in the form
    // package:id/confirmButton, and cancelButton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
