/*
 * Inflates or wraps the popup_upgrade layout and exposes its close icon and three text views. Both
 * inflate overloads funnel into bind, which resolves the four views in order and constructs the
 * binding only after all are found; an absent one raises a NullPointerException with its resource
 * name. The binding holds no other state.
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
 * Views of the popup_upgrade layout: close, title, subTitle, button. All are required, so bind
 * throws if the layout loses any of them.
 */
public final class PopupUpgradeBinding implements ViewBinding {
  /**
   * Root cast from the view passed to bind, which must therefore be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView title;

  @NonNull
  public final YoloTextView subTitle;

  @NonNull
  public final YoloTextView button;

  private PopupUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close, @NonNull YoloTextView title, @NonNull YoloTextView subTitle, @NonNull YoloTextView button) {
    this.rootView = rootView;
    this.close = close;
    this.title = title;
    this.subTitle = subTitle;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a non-null parent still yields layout params from parent; attaching
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.popup_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is close, title, subTitle, button; if title and button are both gone, id
      // still holds R.id.title when the block is left, so title is the one reported.
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subTitle;
      YoloTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.button;
      YoloTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // All four references are non-null at this point, matching the @NonNull fields.
      return new PopupUpgradeBinding((ConstraintLayout) rootView, close, title, subTitle, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
