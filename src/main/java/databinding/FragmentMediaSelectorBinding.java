/*
 * Binds the fragment_media_selector tree, whose root is a MotionLayout rather than a
 * ConstraintLayout, and exposes seven typed children. They are a back icon, the ImageFilterViews
 * singleImage, splitLeftImage and splitRightImage, a LinearLayout named splitImage, a TabLayout
 * and a ViewPager2. Both inflate overloads end in bind, which resolves the seven ids in field
 * order beneath the root and constructs the binding only when all are found. Each instance keeps
 * final references into one inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.syrovio.generator.ai.moe.R;

/**
 * Views of the fragment_media_selector layout: back, singleImage, splitImage, splitLeftImage,
 * splitRightImage, tabLayout, viewPager. All are required, so bind throws if the layout loses
 * any of them.
 */
public final class FragmentMediaSelectorBinding implements ViewBinding {
  /**
   * Typed as MotionLayout so getRoot can return it without a cast; bind casts the passed root to
   * this type.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ImageFilterView singleImage;

  @NonNull
  public final LinearLayout splitImage;

  @NonNull
  public final ImageFilterView splitLeftImage;

  @NonNull
  public final ImageFilterView splitRightImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMediaSelectorBinding(@NonNull MotionLayout rootView, @NonNull AppCompatImageView back, @NonNull ImageFilterView singleImage, @NonNull LinearLayout splitImage, @NonNull ImageFilterView splitLeftImage, @NonNull ImageFilterView splitRightImage, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.singleImage = singleImage;
    this.splitImage = splitImage;
    this.splitLeftImage = splitLeftImage;
    this.splitRightImage = splitRightImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Narrows ViewBinding.getRoot to MotionLayout, so callers get the MotionLayout API on the
   * returned root directly.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the return value is this layout's MotionLayout root, not parent,
    // which bind casts at the end.
    View root = inflater.inflate(R.layout.fragment_media_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.singleImage;
      ImageFilterView singleImage = ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }

      // splitImage is a LinearLayout. A view of another type under this id fails with a
      // ClassCastException at the assignment, not with the missing-view error.
      id = R.id.splitImage;
      LinearLayout splitImage = ViewBindings.findChildViewById(rootView, id);
      if (splitImage == null) {
        break missingId;
      }

      // findChildViewById searches the whole tree beneath the root, so splitLeftImage is found at
      // any depth, whether or not it sits inside splitImage.
      id = R.id.splitLeftImage;
      ImageFilterView splitLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (splitLeftImage == null) {
        break missingId;
      }

      id = R.id.splitRightImage;
      ImageFilterView splitRightImage = ViewBindings.findChildViewById(rootView, id);
      if (splitRightImage == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Example: a root whose seven ids all exist but which is a ConstraintLayout fails only here,
      // with a ClassCastException.
      return new FragmentMediaSelectorBinding((MotionLayout) rootView, back, singleImage, splitImage, splitLeftImage, splitRightImage, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
