/*
 * Holds a LinearLayout root and its tv_text TextView for one inflated layout. The single-argument
 * inflate delegates with no parent. The three-argument one inflates, optionally adds the root to
 * parent, then calls bind, which finds tv_text or throws a NullPointerException carrying its
 * resource name.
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

public final class TextLineActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private TextLineActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater generates no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView below is called on it.
    View root = inflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_ubvxtn13_activity_cdqxdb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLineActivityBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new TextLineActivityBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
