/*
 * Wraps the dialog_bind_account layout: a ConstraintLayout root holding three YoloTextView fields
 * for cancel, confirm and info, a title YoloTextView, and an AppCompatImageView close. Both
 * inflate overloads funnel into bind, which finds all five children under the root and only then
 * builds the instance, so a binding never exists with a missing view.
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

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class DialogBindAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final YoloTextView cancel;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView confirm;

  @NonNull
  public final YoloTextView info;

  @NonNull
  public final YoloTextView title;

  private DialogBindAccountBinding(@NonNull ConstraintLayout root, @NonNull YoloTextView cancel,
      @NonNull AppCompatImageView close, @NonNull YoloTextView confirm, @NonNull YoloTextView info,
      @NonNull YoloTextView title) {
    this.root = root;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindAccountBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: cancel, close, confirm, info, title. The first one that
    // returns null breaks out, so only that view is reported, even if later ones are missing too.
    missingId: {
      id = R.id.cancel;
      YoloTextView cancel = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      YoloTextView confirm = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.info;
      YoloTextView info = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new DialogBindAccountBinding((ConstraintLayout) rootView, cancel, close, confirm,
          info, title);
    }
    // For example, if cancel and close exist but confirm is missing, id holds R.id.confirm.
    // getResourceName gives the full package:id/confirm form, and that name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
