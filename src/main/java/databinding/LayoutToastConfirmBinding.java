/*
 * Binds the layout_toast_confirm layout, a LinearLayout root holding one text view. inflate builds
 * the tree and calls bind, which finds the view by its underscored resource id, exposes it as
 * tvNoNet, and throws if it is absent.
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

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the layout_toast_confirm layout: tvNoNet. All are required, so bind throws if the
 * layout loses any of them.
 */
public final class LayoutToastConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.tv_no_net; renaming that id in the layout breaks bind, not just this field
   * name.
   */
  @NonNull
  public final YoloTextView tvNoNet;

  /**
   * Only bind calls this, once the text view has been found.
   */
  private LayoutToastConfirmBinding(@NonNull LinearLayout rootView, @NonNull YoloTextView tvNoNet) {
    this.rootView = rootView;
    this.tvNoNet = tvNoNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; a requested attachment follows by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toast_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_no_net;
      // Searches the subtrees of rootView's children; a view with this id but another class throws
      // ClassCastException here.
      YoloTextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNet == null) {
        break missingId;
      }

      // Requires a LinearLayout root or the cast throws ClassCastException.
      return new LayoutToastConfirmBinding((LinearLayout) rootView, tvNoNet);
    }
    // id is R.id.tv_no_net here, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
