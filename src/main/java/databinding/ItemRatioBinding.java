/*
 * Binds the item_ratio layout: a LinearLayout root holding a container, an icon and a name text
 * view. inflate produces the tree and calls bind, which checks container, icon and name in that
 * order and either wraps them or throws naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the item_ratio layout: container, icon, name. All are required, so bind throws if the
 * layout loses any of them.
 */
public final class ItemRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container is a LinearLayout of its own, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final YoloTextView name;

  /**
   * Only bind calls this, so each argument has already been checked to be non-null.
   */
  private ItemRatioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull AppCompatImageView icon, @NonNull YoloTextView name) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the caller must attach it and its layout params are not
    // set from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the root, which bind needs; addView below
    // throws NullPointerException if attaching with a null parent.
    View root = inflater.inflate(R.layout.item_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the failure path names this view if it is the one
      // missing, for example R.id.icon when container was found.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      YoloTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemRatioBinding((LinearLayout) rootView, container, icon, name);
    }
    // Runs only after a break; getResourceName turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
