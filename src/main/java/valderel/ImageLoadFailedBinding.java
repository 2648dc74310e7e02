/*
 * Wraps an inflated image_load_failed tree: a LinearLayout root with one YoloTextView bound as
 * retry. inflate builds the tree unattached, adds it to parent on request, and passes it to bind.
 * bind finds retry or throws a NullPointerException naming its id.
 */
package valderel;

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
 * Views of the image_load_failed layout: retry. All are required, so bind throws if the layout
 * loses any of them.
 */
public final class ImageLoadFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.retry must be a YoloTextView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final YoloTextView retry;

  private ImageLoadFailedBinding(@NonNull LinearLayout rootView, @NonNull YoloTextView retry) {
    this.rootView = rootView;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root itself, which bind then casts; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.image_load_failed, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLoadFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.retry;
      YoloTextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here.
      return new ImageLoadFailedBinding((LinearLayout) rootView, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
