/*
 * Binds one media item cell: a ConstraintLayout root holding the close and selectedBg image views
 * and two ImageFilterView layers, coverForeground and image. The binding comes either from
 * inflating the layout or from wrapping an existing root with bind. bind checks the four children
 * in the order close, cover_foreground, image, selected_bg and throws on the first one that is
 * absent.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;

public final class ItemAiArtMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ImageFilterView coverForeground;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final AppCompatImageView selectedBg;

  private ItemAiArtMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ImageFilterView coverForeground,
      @NonNull ImageFilterView image, @NonNull AppCompatImageView selectedBg) {
    this.rootView = rootView;
    this.close = close;
    this.coverForeground = coverForeground;
    this.image = image;
    this.selectedBg = selectedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiArtMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiArtMediaBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_art_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiArtMediaBinding bind(@NonNull View rootView) {
    int id;
    // Each find call searches the root's descendants, not the root itself, so an id placed on the
    // root view would count as missing.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover_foreground;
      ImageFilterView coverForeground = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (coverForeground == null) {
        break missingId;
      }

      id = R.id.image;
      ImageFilterView image = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected_bg;
      AppCompatImageView selectedBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedBg == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. close and selectedBg
      // share a type, as do coverForeground and image, so swapping either pair still compiles but
      // wires the wrong view to each field.
      return new ItemAiArtMediaBinding((ConstraintLayout) rootView, close, coverForeground, image,
          selectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
