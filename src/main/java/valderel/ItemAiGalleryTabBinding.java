/*
 * Binds a tab item layout whose root is itself a single YoloTextView, so no child lookup is
 * needed. bind casts the root and stores it as both the root and textView.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class ItemAiGalleryTabBinding implements ViewBinding {
  @NonNull
  private final YoloTextView rootView;

  @NonNull
  public final YoloTextView textView;

  private ItemAiGalleryTabBinding(@NonNull YoloTextView rootView, @NonNull YoloTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public YoloTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGalleryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGalleryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_gallery_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGalleryTabBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the parameter name before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a YoloTextView. Otherwise textView and
    // getRoot return the same object.
    YoloTextView textView = (YoloTextView) rootView;

    return new ItemAiGalleryTabBinding((YoloTextView) rootView, textView);
  }
}
