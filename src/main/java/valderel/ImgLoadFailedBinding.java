/*
 * Binds the image-load failure layout, whose LinearLayout root holds a YoloTextView tip and a
 * nested LinearLayout named reload. inflate always goes through bind, which resolves fail_tips and
 * then reload, and throws a NullPointerException naming the first one missing.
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

public final class ImgLoadFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YoloTextView failTips;

  /**
   * reload is found by id among the root's descendants, so it is a separate view from the root,
   * not the root itself.
   */
  @NonNull
  public final LinearLayout reload;

  private ImgLoadFailedBinding(@NonNull LinearLayout rootView, @NonNull YoloTextView failTips,
      @NonNull LinearLayout reload) {
    this.rootView = rootView;
    this.failTips = failTips;
    this.reload = reload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.img_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgLoadFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fail_tips;
      YoloTextView failTips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (failTips == null) {
        break missingId;
      }

      id = R.id.reload;
      LinearLayout reload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the return type of getRoot. Any other root type
      // fails this cast with a ClassCastException.
      return new ImgLoadFailedBinding((LinearLayout) rootView, failTips, reload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
