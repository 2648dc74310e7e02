/*
 * Binds the item_video_purchase layout, a ConstraintLayout root holding a container, an icon and
 * four text views. bind looks up all six in declaration order, container first and tvDiscount
 * last, and builds the binding only when every one is present; the first miss throws with that
 * view's name. Both inflate overloads end in bind, and the private constructor only stores the
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the item_video_purchase layout: container, icon, prefixTitle, aiTitle, hot,
 * tvDiscount. All are required, so bind throws if the layout loses any of them.
 */
public final class ItemVideoPurchaseBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; bind's cast requires the layout root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found by id, not the same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final YoloTextView prefixTitle;

  @NonNull
  public final YoloTextView aiTitle;

  @NonNull
  public final YoloTextView hot;

  @NonNull
  public final YoloTextView tvDiscount;

  /**
   * Arguments follow the lookup order in bind.
   */
  private ItemVideoPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon, @NonNull YoloTextView prefixTitle, @NonNull YoloTextView aiTitle, @NonNull YoloTextView hot, @NonNull YoloTextView tvDiscount) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.prefixTitle = prefixTitle;
    this.aiTitle = aiTitle;
    this.hot = hot;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root; attaching with a null parent throws
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.item_video_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      // The generic result is cast to ConstraintLayout on assignment, so a view of another type
      // with this id throws ClassCastException rather than being reported missing.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.prefixTitle;
      YoloTextView prefixTitle = ViewBindings.findChildViewById(rootView, id);
      if (prefixTitle == null) {
        break missingId;
      }

      id = R.id.aiTitle;
      YoloTextView aiTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiTitle == null) {
        break missingId;
      }

      // Example: if the first four lookups succeed and hot is absent, id is left at R.id.hot, the
      // message names it, and tvDiscount is never searched.
      id = R.id.hot;
      YoloTextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      YoloTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, even after all six
      // views were found.
      return new ItemVideoPurchaseBinding((ConstraintLayout) rootView, container, icon, prefixTitle, aiTitle, hot, tvDiscount);
    }
    // Reached only after a break; getResourceName converts the stored id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
