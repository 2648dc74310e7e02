/*
 * Holds typed references to the container frame and the skip text view of an inflated
 * guide_random_inspiration tree. Inflating and binding are separate steps: the three-argument
 * inflate builds the views and then calls bind, while bind alone can wrap a tree inflated
 * elsewhere. Lookups run in a fixed order, container then skip, and the first miss aborts the
 * whole binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the guide_random_inspiration layout: container, skip. All are required, so bind
 * throws if the layout loses any of them.
 */
public final class GuideRandomInspirationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final YoloTextView skip;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private GuideRandomInspirationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull YoloTextView skip) {
    this.rootView = rootView;
    this.container = container;
    this.skip = skip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideRandomInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from one and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideRandomInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when asked for, is done by hand below rather than by this call, because
    // inflating with true would return the parent and the binding must wrap the layout's own root.
    View root = inflater.inflate(R.layout.guide_random_inspiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRandomInspirationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Setting id before each lookup is what lets the error path name the right view: if
      // container is found but skip is not, id holds R.id.skip when the break runs.
      id = R.id.skip;
      YoloTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here rather than the missing-view error.
      return new GuideRandomInspirationBinding((FrameLayout) rootView, container, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
