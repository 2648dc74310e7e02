/*
 * Binds the dialog_hd_picture layout's views to typed fields so callers can reach them without
 * looking them up again. Both inflate methods end in bind, and bind can also take a root that was
 * inflated elsewhere. bind looks up eight required children in a fixed order. If one is absent, it
 * stops at that child and throws with its resource name. Otherwise it builds an instance whose
 * fields never change afterwards.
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

public final class DialogHdPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final YoloTextView cancel;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView confirm;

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
   * Private, so every instance comes from bind, which has already checked that none of the eight
   * children is null.
   */
  private DialogHdPictureBinding(@NonNull ConstraintLayout root, @NonNull YoloTextView cancel,
      @NonNull AppCompatImageView close, @NonNull YoloTextView confirm,
      @NonNull ImageFilterView cover, @NonNull LinearLayout goPro, @NonNull YoloTextView tips,
      @NonNull YoloTextView title, @NonNull YoloTextView watchAd) {
    this.root = root;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.cover = cover;
    this.goPro = goPro;
    this.tips = tips;
    this.title = title;
    this.watchAd = watchAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent, so the root's layout params are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static DialogHdPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHdPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself below. The returned root is
    // therefore the layout's own root, not the parent, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_hd_picture, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHdPictureBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then names it.
    int id;
    // Each step stores id before its lookup, so a break leaves id on the view that was not found.
    // For example, if cover is missing, cancel, close and confirm were found and id holds
    // R.id.cover.
    missingId: {
      id = R.id.cancel;
      YoloTextView cancel = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      YoloTextView confirm = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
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

      // The cast expects the layout's top element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new DialogHdPictureBinding((ConstraintLayout) rootView, cancel, close, confirm, cover,
          goPro, tips, title, watchAd);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
