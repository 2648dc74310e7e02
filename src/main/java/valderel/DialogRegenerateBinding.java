/*
 * Binds the dialog_regenerate layout: a ConstraintLayout root with cancel, confirm, tips and title
 * as YoloTextView, close as an AppCompatImageView, and cover as an ImageFilterView. inflate
 * creates the tree and passes it to bind, which must find every child before it returns. Any
 * binding handed out therefore has all six fields set.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class DialogRegenerateBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView cancel;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView confirm;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final YoloTextView tips;

  @NonNull
  public final YoloTextView title;

  private DialogRegenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView cancel, @NonNull AppCompatImageView close,
      @NonNull YoloTextView confirm, @NonNull ImageFilterView cover,
      @NonNull YoloTextView tips, @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.cover = cover;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegenerateBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attachToRoot false, root gets the parent's layout params but is not
    // yet attached. The addView below does that, so parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_regenerate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegenerateBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before the lookup, and a null result breaks out of the block.
    // Only the first missing view is reported: with cancel present but confirm and title both
    // absent, the message names confirm.
    missingId: {
      id = R.id.cancel;
      YoloTextView cancel = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      // The search covers the root's descendants, not the root. A view with this ID that is not an
      // AppCompatImageView makes the cast throw ClassCastException.
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      YoloTextView confirm = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageFilterView cover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all six lookups are non-null. The cast requires a ConstraintLayout root.
      return new DialogRegenerateBinding((ConstraintLayout) rootView, cancel, close, confirm, cover,
          tips, title);
    }
    // getResourceName turns the failing ID into a readable resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
