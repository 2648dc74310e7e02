/*
 * Wraps an inflated guide_prompt view tree so callers reach its image view through a typed field
 * instead of repeated lookups. Both inflate overloads end in bind, which looks up the child, casts
 * the root to FrameLayout and hands both to the private constructor, so a binding exists only once
 * the lookup has succeeded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;

/**
 * Views of the guide_prompt layout: guide. All are required, so bind throws if the layout loses
 * any of them.
 */
public final class GuidePromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView guide;

  /**
   * Private, so every instance comes out of bind and holds a view already checked to be non-null.
   */
  private GuidePromptBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView guide) {
    this.rootView = rootView;
    this.guide = guide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it; the next line attaches by hand and throws NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.guide_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePromptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guide;
      AppCompatImageView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a FrameLayout, before
      // any binding is made.
      return new GuidePromptBinding((FrameLayout) rootView, guide);
    }
    // Reached only through the break, so id is the missing view's id and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
