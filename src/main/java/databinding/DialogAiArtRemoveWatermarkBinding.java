/*
 * Binds the dialog_ai_art_remove_watermark layout, whose root is a ConstraintLayout, to six typed
 * child fields: two images, a LinearLayout and three YoloTextViews. Callers either inflate the
 * layout through one of the two inflate overloads or pass an existing view to bind. Both routes
 * end in bind, which resolves the children one by one in a fixed order and stops at the first
 * absent one. A returned binding therefore has every field non-null, and there is never a
 * partially filled instance.
 */
package databinding;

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

public final class DialogAiArtRemoveWatermarkBinding implements ViewBinding {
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

  /**
   * Private, so bind is the only way to build one, and it runs only after every lookup has
   * succeeded.
   */
  private DialogAiArtRemoveWatermarkBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogAiArtRemoveWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiArtRemoveWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but false keeps the inflater from
    // attaching. The view is added by hand afterwards, which means attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_ai_art_remove_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiArtRemoveWatermarkBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed, so the code after
    // the block can name it. Normal flow never falls out of the block because it ends in a return.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.goPro;
      LinearLayout goPro = ViewBindings.findChildViewById(rootView, id);
      if (goPro == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watchAd;
      YoloTextView watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the inflated or supplied root is
      // some other view type.
      return new DialogAiArtRemoveWatermarkBinding((ConstraintLayout) rootView, close, cover, goPro,
          tips, title, watchAd);
    }
    // getResourceName turns the numeric id into its package:type/entry text for the message. For
    // example, an absent cover view produces a message ending in its cover id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
