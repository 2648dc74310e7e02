/*
 * Inflates or wraps the activity_video_template_editor layout, whose FrameLayout root holds a
 * FragmentContainerView. Every inflate path ends in bind, which looks up that container by id and
 * either returns the binding or throws a NullPointerException with the id's resource name.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;

/**
 * Views of the activity_video_template_editor layout: navHostFragment. All are required, so bind
 * throws if the layout loses any of them.
 */
public final class ActivityVideoTemplateEditorBinding implements ViewBinding {
  /**
   * bind casts the supplied root to FrameLayout, so the view passed in must be that layout's top
   * view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityVideoTemplateEditorBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTemplateEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTemplateEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent supply layout params without adding the view; the addView below
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_template_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTemplateEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The container lookup succeeded, so both constructor arguments are non-null.
      return new ActivityVideoTemplateEditorBinding((FrameLayout) rootView, navHostFragment);
    }
    // id is R.id.navHostFragment here, the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
