/*
 * Wraps the item_template_category_item layout: a ConstraintLayout holding an ImageFilterView
 * under templateCover and an AppCompatImageView under vipVideoIcon. The inflate overloads build
 * the view tree and hand it to bind, and bind can also wrap a tree inflated elsewhere. Lookups run
 * in a fixed order, templateCover first. The first ID not found stops the search and is reported
 * by resource name in a NullPointerException.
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

public final class ItemTemplateCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView templateCover;

  @NonNull
  public final AppCompatImageView vipVideoIcon;

  private ItemTemplateCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView templateCover, @NonNull AppCompatImageView vipVideoIcon) {
    this.rootView = rootView;
    this.templateCover = templateCover;
    this.vipVideoIcon = vipVideoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so one path serves both attach choices. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_template_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateCategoryItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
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

      // The root is cast to ConstraintLayout, so a tree whose root is another type throws
      // ClassCastException here even when both children exist.
      return new ItemTemplateCategoryItemBinding((ConstraintLayout) rootView, templateCover,
          vipVideoIcon);
    }
    // For example, if templateCover is found but vipVideoIcon is not, id still holds
    // R.id.vipVideoIcon and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
