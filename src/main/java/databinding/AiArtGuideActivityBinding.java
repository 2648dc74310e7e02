/*
 * Wraps the activity_ai_art_guide tree in an object exposing its ConstraintLayout root, the back
 * icon, three YoloTextView tabs and a ViewPager2. The inflate overloads build the tree and end in
 * bind. bind resolves the five ids one after another beneath the root and returns a new instance
 * only after every lookup found a view; otherwise it throws. All references are final, so one
 * binding stays tied to the views of one inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the activity_ai_art_guide layout: back, tabFirst, tabSecond, tabThird, viewPager. All
 * are required, so bind throws if the layout loses any of them.
 */
public final class AiArtGuideActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final YoloTextView tabFirst;

  @NonNull
  public final YoloTextView tabSecond;

  @NonNull
  public final YoloTextView tabThird;

  @NonNull
  public final ViewPager2 viewPager;

  private AiArtGuideActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull YoloTextView tabFirst, @NonNull YoloTextView tabSecond, @NonNull YoloTextView tabThird, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArtGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiArtGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself rather than the
    // parent. The parent is still used to build the root's LayoutParams, and attaching, when asked
    // for, happens by hand on the next line.
    View root = inflater.inflate(R.layout.activity_ai_art_guide, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArtGuideActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tabFirst;
      YoloTextView tabFirst = ViewBindings.findChildViewById(rootView, id);
      if (tabFirst == null) {
        break missingId;
      }

      id = R.id.tabSecond;
      YoloTextView tabSecond = ViewBindings.findChildViewById(rootView, id);
      if (tabSecond == null) {
        break missingId;
      }

      id = R.id.tabThird;
      YoloTextView tabThird = ViewBindings.findChildViewById(rootView, id);
      if (tabThird == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast is reached only after all five lookups succeed; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new AiArtGuideActivityBinding((ConstraintLayout) rootView, back, tabFirst, tabSecond, tabThird, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
