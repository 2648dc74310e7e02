/*
 * Binds the fragment_mine layout, whose root is a ConstraintLayout, to thirteen typed child views:
 * ImageFilterViews, YoloTextViews, LinearLayouts, a RippleImageFilterView, an AppCompatImageView,
 * a plain View, and a TabLayout beside a ViewPager2. Both inflate overloads end in bind, which
 * looks up each child in the order the fields are declared. It either returns an instance with
 * every field filled or throws on the first ID it cannot find. The binding keeps references to all
 * these views for as long as it is held.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;


import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.RippleImageFilterView;
import com.syrovio.generator.base.widget.YoloTextView;
import com.google.android.material.tabs.TabLayout;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final YoloTextView imagesTimes;

  @NonNull
  public final LinearLayout noVipLabel;

  @NonNull
  public final RippleImageFilterView setting;

  @NonNull
  public final AppCompatImageView signInArrow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tvFeedbackUnread;

  @NonNull
  public final YoloTextView username;

  @NonNull
  public final YoloTextView videosTimes;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageFilterView vipAvatarFrame;

  @NonNull
  public final LinearLayout vipLabel1;

  @NonNull
  public final LinearLayout vipLabel2;

  /**
   * Private and reached only from bind, which ensures none of the thirteen arguments is null.
   */
  private MineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatar, @NonNull YoloTextView imagesTimes,
      @NonNull LinearLayout noVipLabel, @NonNull RippleImageFilterView setting,
      @NonNull AppCompatImageView signInArrow, @NonNull TabLayout tabLayout,
      @NonNull View tvFeedbackUnread, @NonNull YoloTextView username,
      @NonNull YoloTextView videosTimes, @NonNull ViewPager2 viewPager,
      @NonNull ImageFilterView vipAvatarFrame, @NonNull LinearLayout vipLabel1,
      @NonNull LinearLayout vipLabel2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imagesTimes = imagesTimes;
    this.noVipLabel = noVipLabel;
    this.setting = setting;
    this.signInArrow = signInArrow;
    this.tabLayout = tabLayout;
    this.tvFeedbackUnread = tvFeedbackUnread;
    this.username = username;
    this.videosTimes = videosTimes;
    this.viewPager = viewPager;
    this.vipAvatarFrame = vipAvatarFrame;
    this.vipLabel1 = vipLabel1;
    this.vipLabel2 = vipLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that inflate produced or that bind was given; this is the
    // view a host displays.
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root comes back without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attachToRoot is false so the addView below
    // decides attachment. That call dereferences parent, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the exit path name the failed view. Moving
      // the assignment after the lookup would report the previous ID instead.
      id = R.id.avatar;
      ImageFilterView avatar = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.imagesTimes;
      YoloTextView imagesTimes = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (imagesTimes == null) {
        break missingId;
      }

      id = R.id.no_vip_label;
      LinearLayout noVipLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noVipLabel == null) {
        break missingId;
      }

      id = R.id.setting;
      RippleImageFilterView setting = (RippleImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.signInArrow;
      AppCompatImageView signInArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (signInArrow == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvFeedbackUnread;
      // No cast here, so any View subclass with this ID passes. The other lookups throw
      // ClassCastException on a type mismatch.
      View tvFeedbackUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackUnread == null) {
        break missingId;
      }

      id = R.id.username;
      YoloTextView username = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.videosTimes;
      YoloTextView videosTimes = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (videosTimes == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vipAvatarFrame;
      ImageFilterView vipAvatarFrame = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (vipAvatarFrame == null) {
        break missingId;
      }

      id = R.id.vip_label1;
      LinearLayout vipLabel1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLabel1 == null) {
        break missingId;
      }

      id = R.id.vip_label2;
      LinearLayout vipLabel2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLabel2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast throws ClassCastException
      // if bind is given a tree whose root is not a ConstraintLayout.
      return new MineFragmentBinding((ConstraintLayout) rootView, avatar, imagesTimes, noVipLabel,
          setting, signInArrow, tabLayout, tvFeedbackUnread, username, videosTimes, viewPager,
          vipAvatarFrame, vipLabel1, vipLabel2);
    }
    // Example: with avatar through setting present but signInArrow absent, the block exits while
    // id is R.id.signInArrow. getResourceName then yields a package-qualified name ending in
    // id/signInArrow, and the eight views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
