/*
 * Binds the update_version_pop layout, a FrameLayout root holding two ConstraintLayouts, two
 * ImageViews and three TextViews. Both inflate overloads finish in bind, which looks up the seven
 * children in declaration order, close through tvTitle. It builds the instance only when all are
 * present; the first missing ID ends the search and is reported in a NullPointerException. Fields
 * are public and final, so callers read the views directly but cannot replace them.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.syrovio.generator.ai.moe.R;

public final class UpdateVersionPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout layoutAlert;

  @NonNull
  public final TextView singleOk;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind passes in the seven views after checking each for null.
   */
  private UpdateVersionPopBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout content, @NonNull ImageView icon,
      @NonNull ConstraintLayout layoutAlert, @NonNull TextView singleOk,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.icon = icon;
    this.layoutAlert = layoutAlert;
    this.singleOk = singleOk;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, the view to show for this layout; the seven fields refer to
    // views inside it.
    return rootView;
  }

  @NonNull
  public static UpdateVersionPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateVersionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. With attachToParent true, addView on parent follows, so parent
    // must be non-null then.
    View root = inflater.inflate(R.layout.update_version_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateVersionPopBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      // content and layoutAlert are cast to ConstraintLayout. If either ID is on a view of another
      // type, ClassCastException is thrown rather than reaching the missing-view path.
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutAlert;
      ConstraintLayout layoutAlert = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAlert == null) {
        break missingId;
      }

      id = R.id.single_ok;
      TextView singleOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singleOk == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the bound tree.
      return new UpdateVersionPopBinding((FrameLayout) rootView, close, content, icon, layoutAlert,
          singleOk, tvSubTitle, tvTitle);
    }
    // Example: if close and content exist but icon does not, id is R.id.icon at the break, and the
    // four lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
