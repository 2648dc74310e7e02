/*
 * Binds the item_entry layout, a ConstraintLayout root wrapping one LinearLayout named container.
 * Either inflate overload builds the tree and passes it straight to bind, which checks the child
 * and returns the typed wrapper that getRoot and the container field expose.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;

/**
 * Views of the item_entry layout: container. All are required, so bind throws if the layout
 * loses any of them.
 */
public final class ItemEntryBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind's cast fails for a root of any other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  private ItemEntryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout root itself;
    // attaching follows by hand.
    View root = inflater.inflate(R.layout.item_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      // The generic result is cast to LinearLayout on assignment, so a view with this id of
      // another type throws ClassCastException instead of being reported missing.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ItemEntryBinding((ConstraintLayout) rootView, container);
    }
    // id can only be R.id.container here, the one id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
