/*
 * Binds the style list item layout rv_item_ai_art_dialog_style. Its ConstraintLayout root holds a
 * cover image, an ImageFilterView cover foreground, a name text and a selected_bg image. inflate
 * creates the view and always delegates to bind. bind finds the four children in a fixed order and
 * throws on the first missing id. All views are final and set only by the private constructor
 * after every lookup has succeeded.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


public final class StyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final ImageFilterView coverForeground;

  @NonNull
  public final YoloTextView name;

  @NonNull
  public final AppCompatImageView selectedBg;

  private StyleItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView cover,
      @NonNull ImageFilterView coverForeground, @NonNull YoloTextView name,
      @NonNull AppCompatImageView selectedBg) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverForeground = coverForeground;
    this.name = name;
    this.selectedBg = selectedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens separately
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_ai_art_dialog_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, with cover and cover_foreground present but
    // name absent, id is R.id.name when the block exits, so selected_bg is never checked.
    missingId: {
      id = R.id.cover;
      AppCompatImageView cover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_foreground;
      ImageFilterView coverForeground = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (coverForeground == null) {
        break missingId;
      }

      id = R.id.name;
      YoloTextView name = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The layout ids cover_foreground and selected_bg are snake_case, while the fields use
      // camelCase.
      id = R.id.selected_bg;
      AppCompatImageView selectedBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedBg == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root, and any other type throws
      // ClassCastException here.
      return new StyleItemBinding((ConstraintLayout) rootView, cover, coverForeground, name,
          selectedBg);
    }
    // getResourceName converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
