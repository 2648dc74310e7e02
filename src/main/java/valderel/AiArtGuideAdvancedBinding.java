/*
 * Binds a layout rooted in a ScrollView that holds three sections, each a ConstraintLayout with a
 * header, a text and at least one image. inflate creates the tree and passes its root to bind.
 * bind resolves all thirteen child views in section order and either builds an instance holding
 * them or throws naming the first absent one. Instances are immutable, and getRoot returns the
 * ScrollView.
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

/**
 * section1 has two image views, section1Image and section1Image2, while sections 2 and 3 have one
 * each. All fourteen fields, the root included, are non-null once built.
 */
public final class AiArtGuideAdvancedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The section containers are kept alongside their children, so a whole section can be changed
   * through one field.
   */
  @NonNull
  public final ConstraintLayout section1;

  @NonNull
  public final YoloTextView section1Header;

  @NonNull
  public final AppCompatImageView section1Image;

  @NonNull
  public final AppCompatImageView section1Image2;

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

  private AiArtGuideAdvancedBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout section1,
      @NonNull YoloTextView section1Header, @NonNull AppCompatImageView section1Image,
      @NonNull AppCompatImageView section1Image2, @NonNull YoloTextView section1Text,
      @NonNull ConstraintLayout section2, @NonNull YoloTextView section2Header,
      @NonNull AppCompatImageView section2Image, @NonNull YoloTextView section2Text,
      @NonNull ConstraintLayout section3, @NonNull YoloTextView section3Header,
      @NonNull AppCompatImageView section3Image, @NonNull YoloTextView section3Text) {
    this.rootView = rootView;
    this.section1 = section1;
    this.section1Header = section1Header;
    this.section1Image = section1Image;
    this.section1Image2 = section1Image2;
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
    return rootView;
  }

  @NonNull
  public static AiArtGuideAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiArtGuideAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the ScrollView's layout params from
    // parent without adding it. addView below then attaches when asked, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_ai_art_guide_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArtGuideAdvancedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the throw below. Because id is set
    // just before each lookup, it names the view that was missing. Lookups run in field order,
    // from section1 to section3Text.
    missingId: {
      id = R.id.section1;
      // findChildViewById searches the views beneath rootView, so a section's children are found
      // directly from the root without going through the section container.
      ConstraintLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.section1Header;
      YoloTextView section1Header = ViewBindings.findChildViewById(rootView, id);
      if (section1Header == null) {
        break missingId;
      }

      id = R.id.section1Image;
      AppCompatImageView section1Image = ViewBindings.findChildViewById(rootView, id);
      if (section1Image == null) {
        break missingId;
      }

      id = R.id.section1Image2;
      AppCompatImageView section1Image2 = ViewBindings.findChildViewById(rootView, id);
      if (section1Image2 == null) {
        break missingId;
      }

      id = R.id.section1Text;
      YoloTextView section1Text = ViewBindings.findChildViewById(rootView, id);
      if (section1Text == null) {
        break missingId;
      }

      id = R.id.section2;
      ConstraintLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.section2Header;
      YoloTextView section2Header = ViewBindings.findChildViewById(rootView, id);
      if (section2Header == null) {
        break missingId;
      }

      id = R.id.section2Image;
      AppCompatImageView section2Image = ViewBindings.findChildViewById(rootView, id);
      if (section2Image == null) {
        break missingId;
      }

      id = R.id.section2Text;
      YoloTextView section2Text = ViewBindings.findChildViewById(rootView, id);
      if (section2Text == null) {
        break missingId;
      }

      id = R.id.section3;
      ConstraintLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.section3Header;
      YoloTextView section3Header = ViewBindings.findChildViewById(rootView, id);
      if (section3Header == null) {
        break missingId;
      }

      id = R.id.section3Image;
      AppCompatImageView section3Image = ViewBindings.findChildViewById(rootView, id);
      if (section3Image == null) {
        break missingId;
      }

      id = R.id.section3Text;
      YoloTextView section3Text = ViewBindings.findChildViewById(rootView, id);
      if (section3Text == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ScrollView; a layout with another root type fails
      // here with ClassCastException even after all lookups succeed.
      return new AiArtGuideAdvancedBinding((ScrollView) rootView, section1, section1Header,
          section1Image, section1Image2, section1Text, section2, section2Header, section2Image,
          section2Text, section3, section3Header, section3Image, section3Text);
    }
    // Example: if section1 through section2Image are all present but section2Text is absent, the
    // break leaves id as R.id.section2Text. The thrown message then ends with that resource's full
    // name, its package followed by :id/section2Text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
