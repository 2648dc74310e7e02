/*
 * Binds the item_templates_home_header layout: a LinearLayout root with a banner image and a
 * RecyclerView of categories. bind finds the banner and then the list, and the constructor stores
 * the list under two field names pointing at one view. Each inflate overload defers to bind, so
 * all entry points fail the same way when a view is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;

/**
 * Views of the item_templates_home_header layout: banner, categoryList. All are required, so
 * bind throws if the layout loses any of them.
 */
public final class ItemTemplatesHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView banner;

  /**
   * The only RecyclerView this binding looks up.
   */
  @NonNull
  public final RecyclerView categoryList;

  /** The Templates tab's name for categoryList. */
  @NonNull
  public final RecyclerView categoryRecyclerView;

  /**
   * Takes one RecyclerView argument even though two list fields are filled from it.
   */
  private ItemTemplatesHomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView banner, @NonNull RecyclerView categoryList) {
    this.rootView = rootView;
    this.banner = banner;
    this.categoryList = categoryList;
    // Both fields get the same instance, so an adapter set through either is seen through the
    // other; the alias needs no lookup of its own.
    this.categoryRecyclerView = categoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplatesHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached header root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplatesHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the header root; attaching, when asked for, happens by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_templates_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplatesHomeHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      // The lookup searches below rootView's children, not rootView itself, so an id placed on the
      // root is not found.
      ImageFilterView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // If banner is found but this lookup fails, id stays R.id.categoryList for the error
      // message.
      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTemplatesHomeHeaderBinding((LinearLayout) rootView, banner, categoryList);
    }
    // id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
