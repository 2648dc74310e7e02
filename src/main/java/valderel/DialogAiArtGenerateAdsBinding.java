/*
 * Binds the dialog_ai_art_generate_ads layout: a ConstraintLayout root holding a close image, a
 * cover ImageFilterView, a goPro LinearLayout, and three YoloTextView fields, tips, title and
 * watchAd. bind resolves all six children before it creates the object, so a binding never holds a
 * null field. A layout that lacks any of them throws instead.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class DialogAiArtGenerateAdsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final LinearLayout goPro;

  @NonNull
  public final YoloTextView tips;

  @NonNull
  public final YoloTextView title;

  @NonNull
  public final YoloTextView watchAd;

  private DialogAiArtGenerateAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ImageFilterView cover,
      @NonNull LinearLayout goPro, @NonNull YoloTextView tips, @NonNull YoloTextView title,
      @NonNull YoloTextView watchAd) {
    this.rootView = rootView;
    this.close = close;
    this.cover = cover;
    this.goPro = goPro;
    this.tips = tips;
    this.title = title;
    this.watchAd = watchAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiArtGenerateAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiArtGenerateAdsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for root. The explicit addView then
    // attaches root, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ai_art_generate_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiArtGenerateAdsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each stores its ID in id before searching. On a break,
    // id therefore names the first absent view: if cover and tips were both missing, the message
    // would name cover.
    missingId: {
      id = R.id.close;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself. Each
      // cast throws ClassCastException if the view found has an incompatible class.
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageFilterView cover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.goPro;
      LinearLayout goPro = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goPro == null) {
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

      id = R.id.watchAd;
      YoloTextView watchAd = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new DialogAiArtGenerateAdsBinding((ConstraintLayout) rootView, close, cover, goPro,
          tips, title, watchAd);
    }
    // Converts the numeric ID to its package:type/name form so the exception identifies which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
