/*
 * Wraps the fragment_ai_art_guide_primary layout: a ScrollView root with three sections. Each
 * section is a ConstraintLayout plus a header YoloTextView, an AppCompatImageView and a text
 * YoloTextView, twelve child views in all. inflate builds the view tree and hands it to bind. bind
 * looks up each child by id in a fixed order and fails on the first one it cannot find, so a
 * returned binding always has all twelve fields set.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class FragmentAiArtGuidePrimaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  /**
   * The section fields and their header, image and text fields are filled independently, so
   * nothing here checks that a header actually sits inside its section.
   */
  @NonNull
  public final ConstraintLayout section1;

  @NonNull
  public final YoloTextView section1Header;

  @NonNull
  public final AppCompatImageView section1Image;

  @NonNull
  public final YoloTextView section1Text;

  @NonNull
  public final ConstraintLayout section2;

  @NonNull
  public final YoloTextView section2Header;

  @NonNull
  public final AppCompatImageView section2Image;

  @NonNull
  public final YoloTextView section2Text;

  @NonNull
  public final ConstraintLayout section3;

  @NonNull
  public final YoloTextView section3Header;

  @NonNull
  public final AppCompatImageView section3Image;

  @NonNull
  public final YoloTextView section3Text;

  private FragmentAiArtGuidePrimaryBinding(@NonNull ScrollView root,
      @NonNull ConstraintLayout section1, @NonNull YoloTextView section1Header,
      @NonNull AppCompatImageView section1Image, @NonNull YoloTextView section1Text,
      @NonNull ConstraintLayout section2, @NonNull YoloTextView section2Header,
      @NonNull AppCompatImageView section2Image, @NonNull YoloTextView section2Text,
      @NonNull ConstraintLayout section3, @NonNull YoloTextView section3Header,
      @NonNull AppCompatImageView section3Image, @NonNull YoloTextView section3Text) {
    this.root = root;
    this.section1 = section1;
    this.section1Header = section1Header;
    this.section1Image = section1Image;
    this.section1Text = section1Text;
    this.section2 = section2;
    this.section2Header = section2Header;
    this.section2Image = section2Image;
    this.section2Text = section2Text;
    this.section3 = section3;
    this.section3Header = section3Header;
    this.section3Image = section3Image;
    this.section3Text = section3Text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAiArtGuidePrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiArtGuidePrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. With attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ai_art_guide_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiArtGuidePrimaryBinding bind(@NonNull View rootView) {
    int id;
    // A break from the labeled block skips the constructor and lands on the error path with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.section1;
      // Every lookup, including those for views meant to live inside a section, searches from
      // rootView and not from section1. Moving a header into a different section in the layout
      // would therefore still bind.
      ConstraintLayout section1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.section1Header;
      YoloTextView section1Header = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (section1Header == null) {
        break missingId;
      }

      id = R.id.section1Image;
      AppCompatImageView section1Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (section1Image == null) {
        break missingId;
      }

      id = R.id.section1Text;
      YoloTextView section1Text = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (section1Text == null) {
        break missingId;
      }

      // Section 2 is checked only after all four views of section 1 were found. A layout missing
      // views in both sections reports a section 1 id.
      id = R.id.section2;
      ConstraintLayout section2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.section2Header;
      YoloTextView section2Header = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (section2Header == null) {
        break missingId;
      }

      id = R.id.section2Image;
      AppCompatImageView section2Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (section2Image == null) {
        break missingId;
      }

      id = R.id.section2Text;
      YoloTextView section2Text = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (section2Text == null) {
        break missingId;
      }

      // Section 3 follows the same order of container, header, image and text, so a missing
      // section3Image is reported only if section3 and section3Header were found first.
      id = R.id.section3;
      ConstraintLayout section3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.section3Header;
      YoloTextView section3Header = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (section3Header == null) {
        break missingId;
      }

      id = R.id.section3Image;
      AppCompatImageView section3Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (section3Image == null) {
        break missingId;
      }

      id = R.id.section3Text;
      YoloTextView section3Text = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (section3Text == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all twelve lookups succeed. A missing
      // child is therefore reported before a wrong root type would raise ClassCastException.
      return new FragmentAiArtGuidePrimaryBinding((ScrollView) rootView, section1, section1Header,
          section1Image, section1Text, section2, section2Header, section2Image, section2Text,
          section3, section3Header, section3Image, section3Text);
    }
    // For example, if everything up to section2Header is found but section2Image is absent, id
    // equals R.id.section2Image. The message then ends in id/section2Image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
