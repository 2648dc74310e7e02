/*
 * Binds the delete-confirmation dialog layout: a ConstraintLayout root with cancel, delete and
 * info YoloTextViews plus close and icon images. Callers either inflate it through one of the two
 * inflate methods or pass an already inflated root to bind. On every path, bind resolves all five
 * children in field order and builds the binding only when each one is present.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class DialogConfirmDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView cancel;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView delete;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final YoloTextView info;

  /**
   * The constructor is private, so bind is the only way to create an instance, which is what lets
   * every field keep its NonNull promise.
   */
  private DialogConfirmDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView cancel, @NonNull AppCompatImageView close, @NonNull YoloTextView delete,
      @NonNull AppCompatImageView icon, @NonNull YoloTextView info) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.delete = delete;
    this.icon = icon;
    this.info = info;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The false here does not depend on attachToParent. Attaching is done by hand below, so the
    // binding is built from the same root either way.
    View root = inflater.inflate(R.layout.dialog_confirm_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteBinding bind(@NonNull View rootView) {
    // For example, if cancel and close resolve but delete is absent, the block breaks with id
    // equal to R.id.delete, and icon and info are never searched.
    int id;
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

      id = R.id.delete;
      YoloTextView delete = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      YoloTextView info = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      return new DialogConfirmDeleteBinding((ConstraintLayout) rootView, cancel, close, delete, icon, info);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
