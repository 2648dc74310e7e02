/*
 * Binds a recommendation row that shows two templates, each with an ImageFilterView and two
 * YoloTextView labels, plus a Guideline, all under a ConstraintLayout root. inflate hands its root
 * to bind, which resolves all seven children in a fixed order and builds the binding only when
 * every one of them is found.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class ItemRecommendTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires guideline to exist just like the visible views, so removing it from the layout
   * makes every bind call throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final YoloTextView isTemplate1Nsfw;

  @NonNull
  public final YoloTextView isTemplate2Nsfw;

  @NonNull
  public final ImageFilterView template1;

  @NonNull
  public final YoloTextView template1Premium;

  @NonNull
  public final ImageFilterView template2;

  @NonNull
  public final YoloTextView template2Premium;

  private ItemRecommendTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull YoloTextView isTemplate1Nsfw,
      @NonNull YoloTextView isTemplate2Nsfw, @NonNull ImageFilterView template1,
      @NonNull YoloTextView template1Premium, @NonNull ImageFilterView template2,
      @NonNull YoloTextView template2Premium) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.isTemplate1Nsfw = isTemplate1Nsfw;
    this.isTemplate2Nsfw = isTemplate2Nsfw;
    this.template1 = template1;
    this.template1Premium = template1Premium;
    this.template2 = template2;
    this.template2Premium = template2Premium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the inflated root itself rather than
    // parent, which is what bind expects. parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_recommend_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order: guideline, isTemplate1Nsfw, isTemplate2Nsfw, template1,
    // template1Premium, template2, template2Premium. If template1Premium and template2Premium are
    // both missing, the message names only template1Premium, because the break happens there.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.isTemplate1Nsfw;
      YoloTextView isTemplate1Nsfw = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (isTemplate1Nsfw == null) {
        break missingId;
      }

      id = R.id.isTemplate2Nsfw;
      YoloTextView isTemplate2Nsfw = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (isTemplate2Nsfw == null) {
        break missingId;
      }

      id = R.id.template1;
      ImageFilterView template1 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (template1 == null) {
        break missingId;
      }

      id = R.id.template1Premium;
      YoloTextView template1Premium = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (template1Premium == null) {
        break missingId;
      }

      id = R.id.template2;
      ImageFilterView template2 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (template2 == null) {
        break missingId;
      }

      id = R.id.template2Premium;
      YoloTextView template2Premium = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (template2Premium == null) {
        break missingId;
      }

      // Four YoloTextView arguments and two ImageFilterView arguments sit side by side here, so
      // swapping same-typed views compiles silently. Keep this order identical to the
      // constructor's.
      return new ItemRecommendTemplateBinding((ConstraintLayout) rootView, guideline,
          isTemplate1Nsfw, isTemplate2Nsfw, template1, template1Premium, template2,
          template2Premium);
    }
    // The exception is thrown before any binding object exists, so callers get either a complete
    // binding or none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
