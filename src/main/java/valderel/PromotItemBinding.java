/*
 * Binds the item_promot layout, a LinearLayout root holding two YoloTextViews under the IDs clear
 * and name. The inflate overloads build the tree and pass it to bind, which finds clear and then
 * name by ID. It either returns them with the root or throws a NullPointerException naming the
 * first one absent.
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


import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class PromotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YoloTextView clear;

  @NonNull
  public final YoloTextView name;

  /**
   * Only bind calls this, after both lookups succeed, so neither field is null.
   */
  private PromotItemBinding(@NonNull LinearLayout rootView, @NonNull YoloTextView clear,
      @NonNull YoloTextView name) {
    this.rootView = rootView;
    this.clear = clear;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachment happens through addView, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_promot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.clear;
      YoloTextView clear = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.name;
      YoloTextView name = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout, or ClassCastException is
      // thrown.
      return new PromotItemBinding((LinearLayout) rootView, clear, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
