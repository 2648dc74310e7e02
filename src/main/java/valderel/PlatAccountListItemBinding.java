/*
 * Wraps one inflated account-list row: its root ConstraintLayout plus two image views and two text
 * views, all found by id. inflate builds the row layout and hands the tree to bind. bind looks up
 * each child and either returns a binding or throws, naming the first id it could not find. The
 * three alias fields hold the very same view objects as logo, name and rightArrow, so setting text
 * or images through either name changes one widget.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;

public final class PlatAccountListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView name;

  /** The names PlatAccountListAdapter uses for the same views. */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView arrow;

  private PlatAccountListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logo, @NonNull AppCompatImageView rightArrow,
      @NonNull AppCompatTextView email, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.logo = logo;
    this.rightArrow = rightArrow;
    this.email = email;
    this.name = name;
    // No second lookup happens here: icon, title and arrow are just extra references to the views
    // already stored above.
    this.icon = logo;
    this.title = name;
    this.arrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatAccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatAccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the row gets layout params generated by that parent; attaching
    // is left to the next step, and when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_plat_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatAccountListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id at the first
    // view that was missing, in the order iv_logo, iv_right_arrow, tv_email, tv_name.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new PlatAccountListItemBinding((ConstraintLayout) rootView, logo, rightArrow, email,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
