/*
 * Gives typed access to the activity_ai_art_generate layout, whose root is itself a
 * FragmentContainerView. Both inflate overloads end in bind, which only checks for null and casts.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.fragment.app.FragmentContainerView;

import com.syrovio.generator.ai.moe.R;

import java.util.Objects;

public final class ActivityAiArtGenerateBinding implements ViewBinding {

  /**
   * Holds the same object as container, so getRoot and container return one view.
   */
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private ActivityAiArtGenerateBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiArtGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiArtGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for root.
    // The add is done by hand afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_art_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiArtGenerateBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // No child lookup happens here, because the root is the container. A root of any other type
    // fails with ClassCastException, not with a missing-ID error.
    FragmentContainerView container = (FragmentContainerView) rootView;
    return new ActivityAiArtGenerateBinding((FragmentContainerView) rootView, container);
  }
}
