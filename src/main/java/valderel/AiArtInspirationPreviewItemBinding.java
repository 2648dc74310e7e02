/*
 * Holds the typed reference to the cover image of a ConstraintLayout-rooted item layout. inflate
 * creates the tree, and bind checks that the cover view exists before wrapping it.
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

public final class AiArtInspirationPreviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cover is an ImageFilterView, the ConstraintLayout utility image view, and it is the only child
   * this binding requires.
   */
  @NonNull
  public final ImageFilterView cover;

  private AiArtInspirationPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView cover) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArtInspirationPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiArtInspirationPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An item layout inflated with a parent receives layout params matching that parent, while
    // attaching stays with addView below. attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_ai_art_inspiration_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArtInspirationPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
      // A missing cover breaks to the throw, which reports the cover id by its resource name.
      if (cover == null) {
        break missingId;
      }

      return new AiArtInspirationPreviewItemBinding((ConstraintLayout) rootView, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
