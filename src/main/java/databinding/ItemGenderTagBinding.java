/*
 * Gives typed access to the item_gender_tag layout: a LinearLayout root holding an
 * AppCompatImageView with id icon and a YoloTextView with id name. inflate builds the layout and
 * calls bind. bind looks up icon first and then name, and throws at the first one missing, so a
 * built instance always has both.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


public final class ItemGenderTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final YoloTextView name;

  private ItemGenderTagBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon,
      @NonNull YoloTextView name) {
    this.root = root;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGenderTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenderTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R names the same class as the imported R, so this reads the same layout
    // id the short form would.
    View root = inflater.inflate(com.syrovio.generator.ai.moe.R.layout.item_gender_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the tree before returning, so the caller never receives a binding with a missing
    // icon or name.
    return bind(root);
  }

  @NonNull
  public static ItemGenderTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // As above, the qualified R.id.name is the same id as the short form; mixing the two forms
      // does not change which view is found.
      id = com.syrovio.generator.ai.moe.R.id.name;
      YoloTextView name = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new ItemGenderTagBinding((LinearLayout) rootView, icon, name);
    }
    // If icon is missing, the name lookup never runs and only icon is reported; if icon is found
    // but name is not, the message ends with <package>:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
