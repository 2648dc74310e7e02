/*
 * Wraps an inflated item_face_photo tree whose root is a ConstraintLayout, with no child views
 * exposed. inflate inflates unattached, optionally adds the root to parent, and returns bind's
 * wrapper.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syrovio.generator.ai.moe.R;

/**
 * Binding of the item_face_photo layout, whose only view is its root.
 */
public final class ItemFacePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFacePhotoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is needed only when attachToParent is true, for the addView
    // below.
    View root = inflater.inflate(R.layout.item_face_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacePhotoBinding bind(@NonNull View rootView) {
    // There are no lookups, so this never throws for a missing view. It fails only with
    // ClassCastException if the root is not a ConstraintLayout.
    return new ItemFacePhotoBinding((ConstraintLayout) rootView);
  }
}
