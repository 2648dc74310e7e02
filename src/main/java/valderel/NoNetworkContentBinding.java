/*
 * Wraps the no_network_content layout. The root is a RippleConstraintLayout holding an icon, a
 * rightIcon (both AppCompatImageView) and a title YoloTextView. inflate creates the tree and calls
 * bind, which finds each child in order and throws on the first one missing, so every field of a
 * returned binding is non-null.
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

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.RippleConstraintLayout;
import com.syrovio.generator.base.widget.YoloTextView;

public final class NoNetworkContentBinding implements ViewBinding {
  @NonNull
  private final RippleConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final YoloTextView title;

  private NoNetworkContentBinding(@NonNull RippleConstraintLayout root, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView rightIcon, @NonNull YoloTextView title) {
    this.root = root;
    this.icon = icon;
    this.rightIcon = rightIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RippleConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoNetworkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R here is the same class as the imported R. The parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(com.syrovio.generator.ai.moe.R.layout.no_network_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order icon, rightIcon, then title decides which id is reported when several are
      // missing. id is reassigned before each search, so the break leaves it on the failed one.
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.syrovio.generator.ai.moe.R.id.rightIcon;
      AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a
      // RippleConstraintLayout.
      return new NoNetworkContentBinding((RippleConstraintLayout) rootView, icon, rightIcon, title);
    }
    // For example, if icon exists but rightIcon does not, id is R.id.rightIcon, and the message
    // ends with id/rightIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
