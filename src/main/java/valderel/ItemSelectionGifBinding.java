/*
 * Wraps an inflated item_selection_gif tree: a ConstraintLayout root with an ImageFilterView cover
 * and a YoloTextView name. Both inflate overloads end in bind, which looks up cover, then name,
 * and stops at the first one missing to throw with its resource name. Only when both exist does it
 * build an instance.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the item_selection_gif layout: cover, name. All are required, so bind throws if the
 * layout loses any of them.
 */
public final class ItemSelectionGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final YoloTextView name;

  private ItemSelectionGifBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView cover, @NonNull YoloTextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false hands back the item's own ConstraintLayout, the type bind casts to.
    View root = inflater.inflate(R.layout.item_selection_gif, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionGifBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cover;
      ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // Reached only once cover was found, so a failure from here on reports name.
      id = R.id.name;
      YoloTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException in this cast.
      return new ItemSelectionGifBinding((ConstraintLayout) rootView, cover, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
