/*
 * Wraps the fragment_ai_art_guide_faq layout, whose whole content is a single RecyclerView at the
 * root, so recyclerView and getRoot return the same instance. inflate builds the view tree
 * detached, optionally adds it to a parent, and hands it to bind, which checks for null and casts.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;


/**
 * A view binding class for the layout file {@code res/layout/fragment_ai_art_guide_faq.xml}.
 **/
public final class AiArtGuideFaqBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AiArtGuideFaqBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArtGuideFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiArtGuideFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, addView attaches it afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ai_art_guide_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArtGuideFaqBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search by id: a root that is not a RecyclerView fails here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new AiArtGuideFaqBinding((RecyclerView) rootView, recyclerView);
  }
}
