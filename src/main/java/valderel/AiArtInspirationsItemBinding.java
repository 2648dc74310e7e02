/*
 * Binds a ConstraintLayout-rooted item with a cover image and three text views named btn_try,
 * is_nsfw and premium. Creation always goes through bind, which looks up the four views in the
 * order btn_try, cover, is_nsfw, premium and throws on the first missing one.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class AiArtInspirationsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView btnTry;

  @NonNull
  public final ImageFilterView cover;

  /**
   * isNsfw and premium are both text views; the binding only references them and sets no
   * visibility or text.
   */
  @NonNull
  public final YoloTextView isNsfw;

  @NonNull
  public final YoloTextView premium;

  private AiArtInspirationsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView btnTry, @NonNull ImageFilterView cover, @NonNull YoloTextView isNsfw,
      @NonNull YoloTextView premium) {
    this.rootView = rootView;
    this.btnTry = btnTry;
    this.cover = cover;
    this.isNsfw = isNsfw;
    this.premium = premium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArtInspirationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiArtInspirationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same inflate path serves any parent. parent provides layout params, and addView does the
    // attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_ai_art_inspirations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArtInspirationsItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btn_try and cover exist but is_nsfw does not, id holds R.id.is_nsfw at the
    // break. premium is never looked up, and the message names is_nsfw.
    missingId: {
      id = R.id.btn_try;
      YoloTextView btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.is_nsfw;
      YoloTextView isNsfw = ViewBindings.findChildViewById(rootView, id);
      if (isNsfw == null) {
        break missingId;
      }

      id = R.id.premium;
      YoloTextView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast requires a ConstraintLayout root.
      return new AiArtInspirationsItemBinding((ConstraintLayout) rootView, btnTry, cover, isNsfw,
          premium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
