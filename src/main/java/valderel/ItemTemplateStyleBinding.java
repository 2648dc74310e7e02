/*
 * Wraps an inflated item_template_style tree: a ConstraintLayout root with a cover image, two
 * icons, a progress bar, a progress text and a constraint Group. Both inflate overloads inflate
 * unattached, attach by addView when asked, and call bind. bind looks up the six views in field
 * order, stops at the first absent one and throws a NullPointerException with its resource name,
 * so every instance holds all six.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.AnimateHorizontalProgressBar;

/**
 * Views of the item_template_style layout: coverImage, lockIcon, proIcon, progressBar,
 * progressText, loadingGroup. All are required, so bind throws if the layout loses any of them.
 */
public final class ItemTemplateStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatImageView proIcon;

  @NonNull
  public final AnimateHorizontalProgressBar progressBar;

  @NonNull
  public final YoloTextView progressText;

  /**
   * A ConstraintLayout Group draws nothing itself. Its visibility is applied to the views it
   * references, so toggling it shows or hides those views together.
   */
  @NonNull
  public final Group loadingGroup;

  private ItemTemplateStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView coverImage, @NonNull AppCompatImageView lockIcon, @NonNull AppCompatImageView proIcon, @NonNull AnimateHorizontalProgressBar progressBar, @NonNull YoloTextView progressText, @NonNull Group loadingGroup) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.lockIcon = lockIcon;
    this.proIcon = proIcon;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.loadingGroup = loadingGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the ConstraintLayout root itself, which bind casts; parent only informs layout
    // params.
    View root = inflater.inflate(R.layout.item_template_style, parent, false);
    // Needs a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if only progressText is missing, coverImage through progressBar are found and id
      // becomes R.id.progressText. The break fires there, and loadingGroup is never looked up.
      id = R.id.coverImage;
      ImageFilterView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.proIcon;
      AppCompatImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The view under R.id.progressBar must be an AnimateHorizontalProgressBar, or this
      // assignment throws ClassCastException.
      AnimateHorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      YoloTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      // The Group is found through the same child lookup as the other views.
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemTemplateStyleBinding((ConstraintLayout) rootView, coverImage, lockIcon, proIcon, progressBar, progressText, loadingGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
