/*
 * Binds the spinner row layout, whose LinearLayout root also serves as the container field,
 * alongside the img, imgDropdown and tvContent children. inflate leads to bind, which fills every
 * field from a single root view. bind throws if any of the three looked-up children is absent.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class ItemLayoutAiArtSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container is the same object as rootView and is never searched for, so getRoot() and container
   * always refer to one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatImageView imgDropdown;

  @NonNull
  public final YoloTextView tvContent;

  private ItemLayoutAiArtSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatImageView img,
      @NonNull AppCompatImageView imgDropdown, @NonNull YoloTextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.img = img;
    this.imgDropdown = imgDropdown;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutAiArtSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutAiArtSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_ai_art_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutAiArtSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_dropdown;
      AppCompatImageView imgDropdown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDropdown == null) {
        break missingId;
      }

      // The root cast happens after the first two lookups. A wrong root type is therefore reported
      // only once img and img_dropdown have been found; if either is missing, the
      // NullPointerException comes first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_content;
      YoloTextView tvContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The same cast root is passed twice because it fills both rootView and container.
      return new ItemLayoutAiArtSpinnerBinding(container, container, img, imgDropdown,
          tvContent);
    }
    // Only img, img_dropdown or tv_content can reach this point, because container has no id
    // lookup that could fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
