/*
 * Gives typed access to the ConstraintLayout root of dialog_purchase and six views in it: an
 * AppCompatImageView, an ImageFilterView, a LinearLayout and three YoloTextViews. inflate creates
 * the layout and hands it to bind. bind finds each view by id in a fixed order and throws at the
 * first id it cannot find, so a built instance always holds all six.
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


/**
 * Implements ViewBinding so that getRoot can be passed wherever a content view is needed, while
 * the fields give typed access to the children.
 */
public final class DialogPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView contactUs;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final LinearLayout goPro;

  @NonNull
  public final YoloTextView tips;

  @NonNull
  public final YoloTextView title;

  /**
   * Private, so an instance exists only after bind has found every view; the constructor itself
   * does no checking.
   */
  private DialogPurchaseBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView close,
      @NonNull YoloTextView contactUs, @NonNull ImageFilterView cover, @NonNull LinearLayout goPro,
      @NonNull YoloTextView tips, @NonNull YoloTextView title) {
    this.root = root;
    this.close = close;
    this.contactUs = contactUs;
    this.cover = cover;
    this.goPro = goPro;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only supplies layout params; attaching is a
    // separate step below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.dialog_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup breaks out of this block on a miss, leaving id set to the id that failed, which
    // the code after the block turns into a name.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contact_us;
      YoloTextView contactUs = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.cover;
      // A view with id cover that is not an ImageFilterView makes this cast throw
      // ClassCastException rather than the missing-view error.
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

      // Three arguments are YoloTextViews, so swapping contactUs, tips and title would compile but
      // wire the wrong views; the order must follow the constructor.
      return new DialogPurchaseBinding((ConstraintLayout) rootView, close, contactUs, cover, goPro,
          tips, title);
    }
    // For example, if close and contact_us are found but cover is missing, id is R.id.cover here
    // and the message ends with <package>:id/cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
