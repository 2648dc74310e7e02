/*
 * Binds a ConstraintLayout-rooted screen that combines a cover image, an animated progress bar
 * with its text, a tips line, a back button and a tryFree group. inflate builds the tree, and bind
 * resolves the nine required child views in a fixed order, throwing on the first one absent. The
 * resulting instance is immutable, and getRoot returns the root.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.AnimateHorizontalProgressBar;

public final class TemplateProcessFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final AppCompatImageView lightingAnim;

  /**
   * nestedLayout is a ConstraintLayout inside the root; both are bound, but only the root is
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout nestedLayout;

  /**
   * The bar's type is AnimateHorizontalProgressBar, so the layout entry with this id must be that
   * class, or the typed lookup in bind fails with ClassCastException at assignment.
   */
  @NonNull
  public final AnimateHorizontalProgressBar progressBar;

  @NonNull
  public final YoloTextView progressText;

  @NonNull
  public final YoloTextView tips;

  @NonNull
  public final YoloTextView tryFree;

  @NonNull
  public final LinearLayout tryFreeGroup;

  private TemplateProcessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ImageFilterView cover,
      @NonNull AppCompatImageView lightingAnim, @NonNull ConstraintLayout nestedLayout,
      @NonNull AnimateHorizontalProgressBar progressBar, @NonNull YoloTextView progressText,
      @NonNull YoloTextView tips, @NonNull YoloTextView tryFree, @NonNull LinearLayout tryFreeGroup) {
    this.rootView = rootView;
    this.back = back;
    this.cover = cover;
    this.lightingAnim = lightingAnim;
    this.nestedLayout = nestedLayout;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.tips = tips;
    this.tryFree = tryFree;
    this.tryFreeGroup = tryFreeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateProcessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateProcessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only supplies layout params. When attachToParent is
    // true, addView attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_template_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateProcessFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the nine lookups, so when any lookup returns null the break
    // leaves id naming exactly that view and skips the rest. Example: with back, cover and
    // lighting_anim present but nestedLayout absent, the exception names nestedLayout and
    // progress_bar is never searched.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.lighting_anim;
      AppCompatImageView lightingAnim = ViewBindings.findChildViewById(rootView, id);
      if (lightingAnim == null) {
        break missingId;
      }

      id = R.id.nestedLayout;
      ConstraintLayout nestedLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      AnimateHorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      YoloTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tryFree;
      YoloTextView tryFree = ViewBindings.findChildViewById(rootView, id);
      if (tryFree == null) {
        break missingId;
      }

      id = R.id.tryFreeGroup;
      LinearLayout tryFreeGroup = ViewBindings.findChildViewById(rootView, id);
      if (tryFreeGroup == null) {
        break missingId;
      }

      // Reached only when all nine views exist; the cast requires a ConstraintLayout root, or it
      // fails with ClassCastException.
      return new TemplateProcessFragmentBinding((ConstraintLayout) rootView, back, cover,
          lightingAnim, nestedLayout, progressBar, progressText, tips, tryFree, tryFreeGroup);
    }
    // The message is the fixed prefix joined to the full resource name from getResourceName, in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
