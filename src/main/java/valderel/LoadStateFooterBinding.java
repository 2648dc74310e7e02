/*
 * Wraps the inflated item_load_state_footer tree: a FrameLayout root holding a LinearLayout, an
 * AppCompatImageView and a YoloTextView. The inflate overloads inflate unattached, attach by
 * addView on request and delegate to bind. bind checks loadingStatus, loadingIcon and
 * notLoadingStatus in that order and throws a NullPointerException naming the first missing id.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the item_load_state_footer layout: loadingStatus, loadingIcon, notLoadingStatus. All
 * are required, so bind throws if the layout loses any of them.
 */
public final class LoadStateFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout loadingStatus;

  @NonNull
  public final AppCompatImageView loadingIcon;

  @NonNull
  public final YoloTextView notLoadingStatus;

  private LoadStateFooterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout loadingStatus, @NonNull AppCompatImageView loadingIcon, @NonNull YoloTextView notLoadingStatus) {
    this.rootView = rootView;
    this.loadingStatus = loadingStatus;
    this.loadingIcon = loadingIcon;
    this.notLoadingStatus = notLoadingStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadStateFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadStateFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_load_state_footer, not a name matching the class.
    View root = inflater.inflate(R.layout.item_load_state_footer, parent, false);
    // attachToParent true with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadStateFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loadingStatus;
      // loadingStatus is itself a LinearLayout, so the view under this id must be one, or the
      // assignment throws ClassCastException.
      LinearLayout loadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatus == null) {
        break missingId;
      }

      // loadingIcon is looked up from the root, not from inside loadingStatus, so it is found
      // wherever it sits below the root.
      id = R.id.loadingIcon;
      AppCompatImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.notLoadingStatus;
      YoloTextView notLoadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (notLoadingStatus == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type throws ClassCastException.
      return new LoadStateFooterBinding((FrameLayout) rootView, loadingStatus, loadingIcon, notLoadingStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
