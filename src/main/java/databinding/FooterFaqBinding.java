/*
 * Binds the footer_ai_art_faq layout to a class that holds its FrameLayout root and one required
 * child, contactUs. Either inflate method creates the view tree and passes its root to bind. bind
 * looks up the child and throws a NullPointerException naming the id when the child is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.syrovio.generator.ai.moe.R;

public final class FooterFaqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout contactUs;

  private FooterFaqBinding(@NonNull FrameLayout root, @NonNull LinearLayout contactUs) {
    this.root = root;
    this.contactUs = contactUs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FooterFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the view is added to parent below only on request, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.footer_ai_art_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterFaqBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then names it.
    int id;
    missingId: {
      // id is set before the lookup so the error path after the block can name it.
      id = R.id.contactUs;
      LinearLayout contactUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      // Requires the layout's root element to be a FrameLayout, or this cast throws.
      return new FooterFaqBinding((FrameLayout) rootView, contactUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
