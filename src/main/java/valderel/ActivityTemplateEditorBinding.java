/*
 * Gives typed access to the activity_template_editor layout, whose root view is itself a
 * FragmentContainerView, so the binding holds that one view twice: as the root returned by getRoot
 * and as fragmentContainer. Both inflate overloads end in bind, which only checks for null and
 * casts; no child is looked up by id.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.fragment.app.FragmentContainerView;

import com.syrovio.generator.ai.moe.R;


/**
 * A view binding class for the layout file {@code res/layout/activity_template_editor.xml}.
 **/
public final class ActivityTemplateEditorBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityTemplateEditorBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only lends layout parameters;
    // addView below attaches when asked, which needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_template_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateEditorBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what keeps a binding from holding null views;
    // the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException rather than a missing-view
    // error.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityTemplateEditorBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
