/*
 * Typed access to the views of the activity_home layout: the pager and the tab bar with its three
 * tabs. inflate builds the layout and passes its root to bind. bind finds each required view by id
 * in order and returns them together. If any is missing, it throws with the resource name of the
 * first missing one. The root must be a ConstraintLayout, because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the activity_home layout: viewPager, tabBar, tabTemplates, tabAiArt, tabMine. All are
 * required, so bind throws if the layout loses any of them.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final YoloTextView tabTemplates;

  @NonNull
  public final YoloTextView tabAiArt;

  @NonNull
  public final YoloTextView tabMine;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull LinearLayout tabBar, @NonNull YoloTextView tabTemplates, @NonNull YoloTextView tabAiArt, @NonNull YoloTextView tabMine) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabBar = tabBar;
    this.tabTemplates = tabTemplates;
    this.tabAiArt = tabAiArt;
    this.tabMine = tabMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent; the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewPager;
      // The lookup covers the root's descendants; the order of these checks decides which id the
      // error names when several views are missing.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tabTemplates;
      YoloTextView tabTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tabTemplates == null) {
        break missingId;
      }

      id = R.id.tabAiArt;
      YoloTextView tabAiArt = ViewBindings.findChildViewById(rootView, id);
      if (tabAiArt == null) {
        break missingId;
      }

      id = R.id.tabMine;
      YoloTextView tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new ActivityHomeBinding((ConstraintLayout) rootView, viewPager, tabBar, tabTemplates, tabAiArt, tabMine);
    }
    // Example: a layout without tabMine yields a message ending in :id/tabMine.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no binding holds a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
