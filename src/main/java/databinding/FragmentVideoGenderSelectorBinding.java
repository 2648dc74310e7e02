/*
 * Wraps the fragment_video_gender_selector tree in an object with its ConstraintLayout root, a
 * back icon and eight YoloTextView fields for the gender, skin and next views. inflate builds the
 * tree and calls bind, which walks the nine ids in declaration order and stops at the first one it
 * cannot find. Only a full match reaches the private constructor. Nothing here selects between the
 * options; the binding only holds final references to the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the fragment_video_gender_selector layout: backButton, genderAny, genderFemale,
 * genderMale, skinDefault, skinWhite, skinYellow, skinBlack, nextButton. All are required, so
 * bind throws if the layout loses any of them.
 */
public final class FragmentVideoGenderSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final YoloTextView genderAny;

  @NonNull
  public final YoloTextView genderFemale;

  @NonNull
  public final YoloTextView genderMale;

  @NonNull
  public final YoloTextView skinDefault;

  @NonNull
  public final YoloTextView skinWhite;

  @NonNull
  public final YoloTextView skinYellow;

  @NonNull
  public final YoloTextView skinBlack;

  @NonNull
  public final YoloTextView nextButton;

  /**
   * Takes the nine views in the order bind found them. Argument order must match the parameters:
   * several share the YoloTextView type, so a swap would still compile.
   */
  private FragmentVideoGenderSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton, @NonNull YoloTextView genderAny, @NonNull YoloTextView genderFemale, @NonNull YoloTextView genderMale, @NonNull YoloTextView skinDefault, @NonNull YoloTextView skinWhite, @NonNull YoloTextView skinYellow, @NonNull YoloTextView skinBlack, @NonNull YoloTextView nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.genderAny = genderAny;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.skinDefault = skinDefault;
    this.skinWhite = skinWhite;
    this.skinYellow = skinYellow;
    this.skinBlack = skinBlack;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoGenderSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; any attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoGenderSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_gender_selector, parent, false);
    if (attachToParent) {
      // Attached only after a detached inflate, so the value inflate returns stays the layout root
      // that bind needs. Passing true for attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoGenderSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.genderAny;
      YoloTextView genderAny = ViewBindings.findChildViewById(rootView, id);
      if (genderAny == null) {
        break missingId;
      }

      id = R.id.genderFemale;
      YoloTextView genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.genderMale;
      YoloTextView genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      // The skin lookups run only if all three gender views were found, so a layout missing both
      // genderMale and skinWhite reports genderMale.
      id = R.id.skinDefault;
      YoloTextView skinDefault = ViewBindings.findChildViewById(rootView, id);
      if (skinDefault == null) {
        break missingId;
      }

      id = R.id.skinWhite;
      YoloTextView skinWhite = ViewBindings.findChildViewById(rootView, id);
      if (skinWhite == null) {
        break missingId;
      }

      id = R.id.skinYellow;
      YoloTextView skinYellow = ViewBindings.findChildViewById(rootView, id);
      if (skinYellow == null) {
        break missingId;
      }

      id = R.id.skinBlack;
      YoloTextView skinBlack = ViewBindings.findChildViewById(rootView, id);
      if (skinBlack == null) {
        break missingId;
      }

      // nextButton is checked last. If every other view is present and it is absent, id is
      // R.id.nextButton when the block is left.
      id = R.id.nextButton;
      YoloTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new FragmentVideoGenderSelectorBinding((ConstraintLayout) rootView, backButton, genderAny, genderFemale, genderMale, skinDefault, skinWhite, skinYellow, skinBlack, nextButton);
    }
    // Resolves the id left by the break to its resource name, for example package:id/nextButton,
    // so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
