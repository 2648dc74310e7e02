/*
 * Exposes the dialog_photo tree as a ConstraintLayout root with an ImageFilterView named close and
 * an AppCompatImageView named back. Inflation ends in bind, which finds close first and back
 * second under the root. bind builds the binding only when both exist; otherwise it throws, naming
 * the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;

/**
 * Views of the dialog_photo layout: close, back. All are required, so bind throws if the layout
 * loses any of them.
 */
public final class DialogPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the found view to this type without a check, so the view with this id must be an
   * ImageFilterView, or a ClassCastException follows in bind.
   */
  @NonNull
  public final ImageFilterView close;

  @NonNull
  public final AppCompatImageView back;

  private DialogPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView close, @NonNull AppCompatImageView back) {
    this.rootView = rootView;
    this.close = close;
    this.back = back;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageFilterView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both lookups have succeeded.
      return new DialogPhotoBinding((ConstraintLayout) rootView, close, back);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
