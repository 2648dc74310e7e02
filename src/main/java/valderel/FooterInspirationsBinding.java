/*
 * Wraps the footer_inspirations layout, whose root is a RelativeLayout. It exposes two image
 * views, a LinearLayout and a text view found beneath that root. inflate builds the tree and
 * always ends in bind. bind checks each child in a fixed order and either returns a fully
 * populated binding or throws, naming the first id it could not find. Fields are final and set
 * only through the private constructor, so a binding never holds a partial set of views.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


public final class FooterInspirationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgStyleMore;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final AppCompatImageView notLoadingStatus;

  @NonNull
  public final YoloTextView textStyleMore;

  private FooterInspirationsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgStyleMore, @NonNull LinearLayout more,
      @NonNull AppCompatImageView notLoadingStatus, @NonNull YoloTextView textStyleMore) {
    this.rootView = rootView;
    this.imgStyleMore = imgStyleMore;
    this.more = more;
    this.notLoadingStatus = notLoadingStatus;
    this.textStyleMore = textStyleMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterInspirationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterInspirationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it happens below, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.footer_inspirations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterInspirationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // findChildViewById searches only the root's descendants, not the root itself. The first null
    // lookup jumps past the return to the throw below, leaving id at the failed lookup.
    missingId: {
      id = R.id.imgStyleMore;
      AppCompatImageView imgStyleMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStyleMore == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.notLoadingStatus;
      AppCompatImageView notLoadingStatus =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (notLoadingStatus == null) {
        break missingId;
      }

      id = R.id.textStyleMore;
      YoloTextView textStyleMore = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (textStyleMore == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new FooterInspirationsBinding((RelativeLayout) rootView, imgStyleMore, more,
          notLoadingStatus, textStyleMore);
    }
    // Reached only through a break, so id names the first absent view, for example R.id.more if
    // imgStyleMore was found but more was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
