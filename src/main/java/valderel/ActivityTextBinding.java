/*
 * Binds a layout whose LinearLayout root holds one required TextView, tv_text; inflate builds the
 * tree and bind finds the text view, throwing if it is missing.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;


public final class ActivityTextBinding implements ViewBinding {

  @NonNull

  public final TextView tvText;

  private ActivityTextBinding(@NonNull LinearLayout root, @NonNull TextView tvText) {
    this.root = root;
    this.tvText = tvText;
  }

  @NonNull

  private final LinearLayout root;

  @Override

  @NonNull

  public LinearLayout getRoot() {
    return root;
  }

  @NonNull

  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ActivityTextBinding bind(@NonNull View rootView) {

    // With a single lookup, a break can only leave id set to tv_text, so that is the only name the
    // exception can report.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ActivityTextBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull

  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when attachToParent is true;
    // parent, when given, still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_xfgkiab26_activity_bblgfc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
