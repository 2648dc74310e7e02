/*
 * Gives typed access to the views of the inspirations screen layout: a back button, a tab strip, a
 * title bar and a pager inside a ConstraintLayout root. Both inflate overloads build the view tree
 * and hand it to bind. bind resolves each child by id, then either builds the holder or throws a
 * NullPointerException naming the first child it could not find.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.syrovio.generator.ai.moe.R;
import com.google.android.material.tabs.TabLayout;


public final class ActivityInspirationsBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the view it is given to ConstraintLayout, so a root
   * of another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityInspirationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout titleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspirationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the new view gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspirationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build layout params without
    // attaching the view. The attach is done by hand below, so the view is added once at most.
    View root = inflater.inflate(R.layout.activity_inspirations, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspirationsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so when several views are absent the message names the
    // earliest. For example, with tabLayout and viewPager both missing it reports tabLayout.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityInspirationsBinding((ConstraintLayout) rootView, back, tabLayout, titleBar,
          viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
