/*
 * Binds the dialog_gender_selector layout, a ConstraintLayout whose eleven required child views
 * are exposed as public final fields. inflate creates the tree detached, optionally adds it to a
 * parent, then calls bind, which looks up each child by id in a fixed order and builds the binding
 * only when every lookup succeeds. The first id that finds nothing is turned into its resource
 * name and reported in a NullPointerException, so a binding is never created with a missing view.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


/**
 * A view binding class for the layout file {@code res/layout/dialog_gender_selector.xml}.
 **/
public final class DialogGenderSelectorBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot; it is the same view bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final YoloTextView confirmButton;

  @NonNull
  public final FrameLayout darkSkin;

  @NonNull
  public final AppCompatImageView femaleIcon;

  @NonNull
  public final YoloTextView genderTitle;

  @NonNull
  public final AppCompatImageView maleIcon;

  @NonNull
  public final YoloTextView skinTitle;

  @NonNull
  public final FrameLayout unselectGender;

  @NonNull
  public final FrameLayout unselectSkin;

  @NonNull
  public final FrameLayout whiteSkin;

  @NonNull
  public final FrameLayout yellowSkin;

  private DialogGenderSelectorBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton,
      @NonNull YoloTextView confirmButton,
      @NonNull FrameLayout darkSkin,
      @NonNull AppCompatImageView femaleIcon,
      @NonNull YoloTextView genderTitle,
      @NonNull AppCompatImageView maleIcon,
      @NonNull YoloTextView skinTitle,
      @NonNull FrameLayout unselectGender,
      @NonNull FrameLayout unselectSkin,
      @NonNull FrameLayout whiteSkin,
      @NonNull FrameLayout yellowSkin) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.darkSkin = darkSkin;
    this.femaleIcon = femaleIcon;
    this.genderTitle = genderTitle;
    this.maleIcon = maleIcon;
    this.skinTitle = skinTitle;
    this.unselectGender = unselectGender;
    this.unselectSkin = unselectSkin;
    this.whiteSkin = whiteSkin;
    this.yellowSkin = yellowSkin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; if attachToParent is true, addView adds the root
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_gender_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderSelectorBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      // Some field names differ from their ids: closeButton comes from R.id.close, confirmButton
      // from confirm, femaleIcon from female and maleIcon from male.
      id = R.id.close;
      // findChildViewById searches the views beneath rootView; a view with this id but another
      // type fails the cast with ClassCastException, not the missing-view error.
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      YoloTextView confirmButton = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.darkSkin;
      FrameLayout darkSkin = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (darkSkin == null) {
        break missingId;
      }

      id = R.id.female;
      AppCompatImageView femaleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.genderTitle;
      YoloTextView genderTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.male;
      AppCompatImageView maleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.skinTitle;
      YoloTextView skinTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (skinTitle == null) {
        break missingId;
      }

      id = R.id.unselectGender;
      FrameLayout unselectGender = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (unselectGender == null) {
        break missingId;
      }

      id = R.id.unselectSkin;
      FrameLayout unselectSkin = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (unselectSkin == null) {
        break missingId;
      }

      id = R.id.whiteSkin;
      FrameLayout whiteSkin = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (whiteSkin == null) {
        break missingId;
      }

      id = R.id.yellowSkin;
      FrameLayout yellowSkin = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (yellowSkin == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogGenderSelectorBinding((ConstraintLayout) rootView, closeButton,
          confirmButton, darkSkin, femaleIcon, genderTitle, maleIcon, skinTitle, unselectGender,
          unselectSkin, whiteSkin, yellowSkin);
    }
    // If close and confirm are found but darkSkin is not, id still equals R.id.darkSkin here and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
