/*
 * Gives typed access to the views of the activity_media layout. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds the back button, media container, tab layout
 * and view pager beneath that root, stops at the first one absent, and otherwise passes them to
 * the private constructor. Every instance therefore comes from one successful bind call.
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
import androidx.viewpager2.widget.ViewPager2;

import com.syrovio.generator.ai.moe.R;
import com.google.android.material.tabs.TabLayout;


public final class ActivityMediaBinding implements ViewBinding {
   /**
    * Not found by id: bind casts the view it is given, so a root that is not a LinearLayout fails
    * with ClassCastException.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final AppCompatImageView back;

   @NonNull
   public final LinearLayout mediaContainer;

   @NonNull
   public final TabLayout tabLayout;

   @NonNull
   public final ViewPager2 viewPager;

   private ActivityMediaBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back, @NonNull LinearLayout mediaContainer, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
      this.rootView = rootView;
      this.back = back;
      this.mediaContainer = mediaContainer;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @NonNull
   public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root is built without parent layout parameters and stays detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityMediaBinding bind(@NonNull View rootView) {
      // Holds the id being looked up, so a missing view can be named in the exception.
      int missingId = R.id.back;
      // Lookups run in a fixed order and stop at the first miss, so with both tab_layout and
      // view_pager absent the message names only tab_layout.
      AppCompatImageView back = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.back);
      if (back != null) {
         missingId = R.id.media_container;
         LinearLayout mediaContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.media_container);
         if (mediaContainer != null) {
            missingId = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, R.id.tab_layout);
            if (tabLayout != null) {
               missingId = R.id.view_pager;
               ViewPager2 viewPager = (ViewPager2)ViewBindings.findChildViewById(rootView, R.id.view_pager);
               if (viewPager != null) {
                  return new ActivityMediaBinding((LinearLayout)rootView, back, mediaContainer, tabLayout, viewPager);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout parameters here; attaching happens below and needs a
      // non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_media, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
