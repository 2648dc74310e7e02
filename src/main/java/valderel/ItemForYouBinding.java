/*
 * Binds the item_for_you layout: a ConstraintLayout holding a name text, a view behind the name, a
 * cover image and an icon view. inflate builds the tree, attaches it to a parent only on request,
 * and passes it to bind. bind looks up the four children in field order and builds the holder. If
 * any child is absent, it throws a NullPointerException naming the first one.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


public final class ItemForYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView name;

  /**
   * Kept as a plain View, so any view type with this id is accepted. It is the one lookup in bind
   * that has no cast.
   */
  @NonNull
  public final View nameBackground;

  @NonNull
  public final ImageFilterView templateCover;

  @NonNull
  public final AppCompatImageView vipVideoIcon;

  private ItemForYouBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView name,
      @NonNull View nameBackground, @NonNull ImageFilterView templateCover,
      @NonNull AppCompatImageView vipVideoIcon) {
    this.rootView = rootView;
    this.name = name;
    this.nameBackground = nameBackground;
    this.templateCover = templateCover;
    this.vipVideoIcon = vipVideoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the parent's layout params without
    // attaching the view twice. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForYouBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // The order is name, nameBackground, templateCover, vipVideoIcon. For example, if both
    // templateCover and vipVideoIcon are absent, the message names templateCover.
    missingId: {
      id = R.id.name;
      YoloTextView name = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameBackground;
      // findChildViewById already returns a View, so only the null check applies here.
      View nameBackground = ViewBindings.findChildViewById(rootView, id);
      if (nameBackground == null) {
        break missingId;
      }

      id = R.id.templateCover;
      ImageFilterView templateCover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (templateCover == null) {
        break missingId;
      }

      id = R.id.vipVideoIcon;
      AppCompatImageView vipVideoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipVideoIcon == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ItemForYouBinding((ConstraintLayout) rootView, name, nameBackground, templateCover,
          vipVideoIcon);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
