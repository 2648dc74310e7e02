/*
 * Binds the item_template_pair layout, a LinearLayout row with two image views, leftCover and
 * rightCover. inflate creates the row and hands it to bind, which finds the left image, then the
 * right, and builds the binding only when both exist; the first miss ends in a thrown exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;

/**
 * Views of the item_template_pair layout: leftCover, rightCover. All are required, so bind
 * throws if the layout loses any of them.
 */
public final class ItemTemplatePairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both covers share the ImageFilterView type, so a layout that swapped their ids would still
   * bind without error.
   */
  @NonNull
  public final ImageFilterView leftCover;

  @NonNull
  public final ImageFilterView rightCover;

  /**
   * Stores the three views unchanged; bind is its only caller.
   */
  private ItemTemplatePairBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView leftCover, @NonNull ImageFilterView rightCover) {
    this.rootView = rootView;
    this.leftCover = leftCover;
    this.rightCover = rightCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplatePairBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the row is returned detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplatePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row root; a requested attachment is done by hand next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_template_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplatePairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leftCover;
      // Searches the subtrees under rootView's children; a null result ends the block with id at
      // R.id.leftCover.
      ImageFilterView leftCover = ViewBindings.findChildViewById(rootView, id);
      if (leftCover == null) {
        break missingId;
      }

      // Example: if leftCover is found but rightCover is not, the break leaves id at
      // R.id.rightCover and that name goes into the message.
      id = R.id.rightCover;
      ImageFilterView rightCover = ViewBindings.findChildViewById(rootView, id);
      if (rightCover == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTemplatePairBinding((LinearLayout) rootView, leftCover, rightCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
