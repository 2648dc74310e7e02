/*
 * Binds the item_inspiration_pair layout, a LinearLayout row holding two matching groups of views,
 * one per template: an image plus two text views each. bind resolves all six by id, first template
 * then second, and builds the binding only when all are present; the constructor just stores them.
 * The binding sets no content, so callers fill both halves of the row through the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the item_inspiration_pair layout: template1Image, isTemplate1Nsfw, template1Premium,
 * template2Image, isTemplate2Nsfw, template2Premium. All are required, so bind throws if the
 * layout loses any of them.
 */
public final class ItemInspirationPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView template1Image;

  @NonNull
  public final YoloTextView isTemplate1Nsfw;

  @NonNull
  public final YoloTextView template1Premium;

  /**
   * The second group mirrors the first field for field, with ids that differ only in the template
   * number.
   */
  @NonNull
  public final ImageFilterView template2Image;

  @NonNull
  public final YoloTextView isTemplate2Nsfw;

  @NonNull
  public final YoloTextView template2Premium;

  /**
   * Parameter order matches the lookup order in bind, first template's three views and then the
   * second's.
   */
  private ItemInspirationPairBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView template1Image, @NonNull YoloTextView isTemplate1Nsfw, @NonNull YoloTextView template1Premium, @NonNull ImageFilterView template2Image, @NonNull YoloTextView isTemplate2Nsfw, @NonNull YoloTextView template2Premium) {
    this.rootView = rootView;
    this.template1Image = template1Image;
    this.isTemplate1Nsfw = isTemplate1Nsfw;
    this.template1Premium = template1Premium;
    this.template2Image = template2Image;
    this.isTemplate2Nsfw = isTemplate2Nsfw;
    this.template2Premium = template2Premium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspirationPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent layout params; a list adapter would use the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspirationPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the row root; attachment, when asked for,
    // follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inspiration_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspirationPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.template1Image;
      // Each lookup searches below rootView only, and the generic result is cast to the declared
      // type, so a view of the wrong class throws ClassCastException rather than being reported
      // missing.
      ImageFilterView template1Image = ViewBindings.findChildViewById(rootView, id);
      if (template1Image == null) {
        break missingId;
      }

      id = R.id.isTemplate1Nsfw;
      YoloTextView isTemplate1Nsfw = ViewBindings.findChildViewById(rootView, id);
      if (isTemplate1Nsfw == null) {
        break missingId;
      }

      id = R.id.template1Premium;
      YoloTextView template1Premium = ViewBindings.findChildViewById(rootView, id);
      if (template1Premium == null) {
        break missingId;
      }

      // Example: if all three first-template views are found but template2Image is absent, id is
      // left at R.id.template2Image, the message names it, and the last two lookups never run.
      id = R.id.template2Image;
      ImageFilterView template2Image = ViewBindings.findChildViewById(rootView, id);
      if (template2Image == null) {
        break missingId;
      }

      id = R.id.isTemplate2Nsfw;
      YoloTextView isTemplate2Nsfw = ViewBindings.findChildViewById(rootView, id);
      if (isTemplate2Nsfw == null) {
        break missingId;
      }

      id = R.id.template2Premium;
      YoloTextView template2Premium = ViewBindings.findChildViewById(rootView, id);
      if (template2Premium == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root even after all six views were found.
      return new ItemInspirationPairBinding((LinearLayout) rootView, template1Image, isTemplate1Nsfw, template1Premium, template2Image, isTemplate2Nsfw, template2Premium);
    }
    // id names the first view that failed, in the order template1Image through template2Premium.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
