/*
 * Binds the activity_purhcase layout: a ConstraintLayout root and a FrameLayout exposed as
 * purchaseContainer, found by R.id.fl_purchase_container. The inflate overloads feed bind, which
 * builds the binding only when that container exists and otherwise throws a NullPointerException
 * with its resource name.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once bind returns; it is the view with id fl_purchase_container.
   */
  @NonNull
  public final FrameLayout purchaseContainer;

  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout purchaseContainer) {
    this.rootView = rootView;
    this.purchaseContainer = purchaseContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only provides layout params; addView below attaches the
    // root when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_purhcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_purchase_container;
      FrameLayout purchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, purchaseContainer);
    }
    // Only one lookup exists, so id here is R.id.fl_purchase_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
