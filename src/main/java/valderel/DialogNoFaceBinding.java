/*
 * Wraps the no-face dialog layout in typed fields. inflate builds the tree from
 * R.layout.dialog_no_face and passes it to bind. bind resolves ten required children, including
 * four ImageFilterView faces and a Guideline, then constructs the binding around the
 * ConstraintLayout root. The Guideline counts as a required view like the others, so removing it
 * from the layout makes bind throw. Fields are final and set once by the private constructor.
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
import androidx.constraintlayout.widget.Guideline;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class DialogNoFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView changePhoto;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView confirm;

  @NonNull
  public final ImageFilterView face1;

  @NonNull
  public final ImageFilterView face2;

  @NonNull
  public final ImageFilterView face3;

  @NonNull
  public final ImageFilterView face4;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final YoloTextView tips;

  @NonNull
  public final YoloTextView title;

  /**
   * Reached only through bind, which has already verified that each of the ten views is present.
   */
  private DialogNoFaceBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView changePhoto,
      @NonNull AppCompatImageView close, @NonNull YoloTextView confirm,
      @NonNull ImageFilterView face1, @NonNull ImageFilterView face2,
      @NonNull ImageFilterView face3, @NonNull ImageFilterView face4,
      @NonNull Guideline guideline, @NonNull YoloTextView tips, @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.changePhoto = changePhoto;
    this.close = close;
    this.confirm = confirm;
    this.face1 = face1;
    this.face2 = face2;
    this.face3 = face3;
    this.face4 = face4;
    this.guideline = guideline;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the inflater from adding the root; the parent, if any, only
    // supplies layout params. The addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoFaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each view's id is stored before the lookup, so a break carries the failing id out of the
    // block. With face3 missing, id is R.id.face3, and face4, guideline, tips and title are never
    // looked up.
    missingId: {
      id = R.id.change_photo;
      YoloTextView changePhoto = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      YoloTextView confirm = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.face1;
      ImageFilterView face1 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (face1 == null) {
        break missingId;
      }

      id = R.id.face2;
      ImageFilterView face2 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (face2 == null) {
        break missingId;
      }

      id = R.id.face3;
      ImageFilterView face3 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (face3 == null) {
        break missingId;
      }

      id = R.id.face4;
      ImageFilterView face4 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (face4 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All ten lookups succeeded. The cast fails with ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new DialogNoFaceBinding((ConstraintLayout) rootView, changePhoto, close, confirm,
          face1, face2, face3, face4, guideline, tips, title);
    }
    // Only runs after a break; turns the numeric id into a resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
