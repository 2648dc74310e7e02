/*
 * Binds layout_toast_no_net, a LinearLayout root holding one YoloTextView with the ID tv_no_net.
 * inflate builds the tree and passes it to bind, which looks that view up once and either returns
 * a binding holding it or throws.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class LayoutToastNoNetBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YoloTextView tvNoNet;

  private LayoutToastNoNetBinding(@NonNull LinearLayout rootView,
      @NonNull YoloTextView tvNoNet) {
    this.rootView = rootView;
    this.tvNoNet = tvNoNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply root's layout params. The
    // manual addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toast_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastNoNetBinding bind(@NonNull View rootView) {
    int id;
    // If tv_no_net is not found, the break skips the constructor and leaves id set to that ID for
    // the error below.
    missingId: {
      id = R.id.tv_no_net;
      YoloTextView tvNoNet = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoNet == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new LayoutToastNoNetBinding((LinearLayout) rootView, tvNoNet);
    }
    // getResourceName converts the ID to its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
