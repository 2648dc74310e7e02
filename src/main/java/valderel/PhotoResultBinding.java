/*
 * Binds the item_photo_result layout, a ConstraintLayout root with seven required descendants: two
 * ImageFilterView covers, a Group, two AppCompatImageView icons, a YoloTextView and a
 * GradientCircularProgressBar. inflate builds the tree detached and passes it to bind, which
 * fetches the views by id in the order the fields are declared and constructs the binding only
 * when none is null. Otherwise the first absent id is resolved to its resource name and thrown as
 * a NullPointerException.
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
import androidx.constraintlayout.widget.Group;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.GradientCircularProgressBar;


/**
 * A view binding class for the layout file {@code res/layout/item_photo_result.xml}.
 **/
public final class PhotoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final ImageFilterView loadingCover;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to the views it
   * references.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatImageView proIcon;

  @NonNull
  public final YoloTextView process;

  @NonNull
  public final GradientCircularProgressBar progressBar;

  private PhotoResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView cover,
      @NonNull ImageFilterView loadingCover, @NonNull Group loadingGroup,
      @NonNull AppCompatImageView lockIcon, @NonNull AppCompatImageView proIcon,
      @NonNull YoloTextView process, @NonNull GradientCircularProgressBar progressBar) {
    this.rootView = rootView;
    this.cover = cover;
    this.loadingCover = loadingCover;
    this.loadingGroup = loadingGroup;
    this.lockIcon = lockIcon;
    this.proIcon = proIcon;
    this.process = process;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs afterwards; inflation itself never
    // attaches, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can read the id that failed.
    int id;
    missingId: {
      id = R.id.cover;
      ImageFilterView cover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // Two ids use underscores, loading_cover and progress_bar, while the matching fields are
      // loadingCover and progressBar.
      id = R.id.loading_cover;
      ImageFilterView loadingCover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (loadingCover == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      AppCompatImageView lockIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.proIcon;
      AppCompatImageView proIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.process;
      YoloTextView process = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // A view found under progress_bar that is not a GradientCircularProgressBar fails this cast
      // with ClassCastException instead of the missing-view error.
      GradientCircularProgressBar progressBar = (GradientCircularProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new PhotoResultBinding((ConstraintLayout) rootView, cover, loadingCover, loadingGroup,
          lockIcon, proIcon, process, progressBar);
    }
    // If the first five lookups succeed and process is absent, id equals R.id.process here and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
