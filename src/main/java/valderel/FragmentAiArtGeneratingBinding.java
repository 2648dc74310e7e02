/*
 * Binds the generating screen's layout, a ConstraintLayout root with seven required children: the
 * close and loading images, a progress bar and its text, a tips label, and the tryFree label with
 * the tryFreeGroup layout. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and throws, naming the first one not found. The private constructor only stores the
 * views it is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.AnimateHorizontalProgressBar;


public final class FragmentAiArtGeneratingBinding implements ViewBinding {

  @NonNull

  public final AppCompatImageView close;

  @NonNull

  public final AppCompatImageView loading;

  /**
   * Typed as AnimateHorizontalProgressBar, so any other view class declared with this id in the
   * layout fails the cast in bind.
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

  private FragmentAiArtGeneratingBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView loading,
      @NonNull AnimateHorizontalProgressBar progressBar, @NonNull YoloTextView progressText,
      @NonNull YoloTextView tips, @NonNull YoloTextView tryFree,
      @NonNull LinearLayout tryFreeGroup) {
    this.root = root;
    this.close = close;
    this.loading = loading;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.tips = tips;
    this.tryFree = tryFree;
    this.tryFreeGroup = tryFreeGroup;
  }

  /**
   * Cast from rootView at the end of bind. A layout whose root is not a ConstraintLayout throws
   * ClassCastException even after all seven lookups succeed.
   */
  @NonNull

  private final ConstraintLayout root;

  @Override

  @NonNull

  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull

  public static FragmentAiArtGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static FragmentAiArtGeneratingBinding bind(@NonNull View rootView) {

    // id is updated before each lookup so that after a break it names the missing view. For
    // example, if close and loading are present but progress_bar is absent, the third step breaks
    // and the message carries progress_bar's resource name.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      AnimateHorizontalProgressBar progressBar = (AnimateHorizontalProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      YoloTextView progressText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tryFree;
      YoloTextView tryFree = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tryFree == null) {
        break missingId;
      }

      id = R.id.tryFreeGroup;
      LinearLayout tryFreeGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tryFreeGroup == null) {
        break missingId;
      }

      return new FragmentAiArtGeneratingBinding((ConstraintLayout) rootView, close, loading,
          progressBar, progressText, tips, tryFree, tryFreeGroup);
    }
    // Resolves the failed id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull

  public static FragmentAiArtGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens below, so bind always receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_ai_art_generating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
