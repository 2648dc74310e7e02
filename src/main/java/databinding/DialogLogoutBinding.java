/*
 * Binds the dialog_logout layout, a ConstraintLayout root, to five required children: three
 * YoloTextViews and two AppCompatImageViews. Inflation and binding of an existing view both pass
 * through bind. bind checks each child in a fixed order and throws on the first that is absent, so
 * every field of a returned binding is set.
 */
package databinding;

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

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView cancel;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final YoloTextView info;

  @NonNull
  public final YoloTextView logout;

  /**
   * Only reachable from bind, after all five lookups have returned non-null views.
   */
  private DialogLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView cancel,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView icon,
      @NonNull YoloTextView info, @NonNull YoloTextView logout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.icon = icon;
    this.info = info;
    this.logout = logout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout params without
    // adding the view. Adding happens manually below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the error path with id still set to the child that
    // failed. The lookups before it have already succeeded.
    missingId: {
      id = R.id.cancel;
      YoloTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      YoloTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logout;
      YoloTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException rather than returning.
      return new DialogLogoutBinding((ConstraintLayout) rootView, cancel, close, icon, info,
          logout);
    }
    // The id is converted to its resource name so the exception message reads as
    // package:type/entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
