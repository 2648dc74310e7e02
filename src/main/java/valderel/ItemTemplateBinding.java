/*
 * Wraps an inflated item_template tree, a FrameLayout root with one ImageFilterView bound as
 * templateImage. inflate creates the tree unattached, adds it to parent if asked, and returns
 * bind's result. bind either finds templateImage and builds an instance or throws a
 * NullPointerException naming the id.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;

/**
 * Views of the item_template layout: templateImage. All are required, so bind throws if the
 * layout loses any of them.
 */
public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null for every instance, since bind throws before construction when it is missing.
   */
  @NonNull
  public final ImageFilterView templateImage;

  private ItemTemplateBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView templateImage) {
    this.rootView = rootView;
    this.templateImage = templateImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, which may be null, is used only for layout params; inflating with false returns the
    // item root itself.
    View root = inflater.inflate(R.layout.item_template, parent, false);
    // A true attachToParent with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.templateImage;
      ImageFilterView templateImage = ViewBindings.findChildViewById(rootView, id);
      if (templateImage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemTemplateBinding((FrameLayout) rootView, templateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
