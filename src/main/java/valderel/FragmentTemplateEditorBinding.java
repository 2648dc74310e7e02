/*
 * Maps the fragment_template_editor layout onto twenty-four typed fields: twenty-three views and
 * one nested binding. The inflate overloads build the tree and delegate to bind. bind searches
 * beneath the root for each id in a fixed order, casts each result to its declared class, and
 * stops with an exception at the first id that is absent. The view found under image_load_failed
 * is not stored as a view; it is wrapped by ImageLoadFailedBinding.bind, and that binding is kept.
 * When every lookup succeeds, the private constructor stores all results.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.RippleImageFilterView;
import com.syrovio.generator.base.widget.YoloTextView;


public final class FragmentTemplateEditorBinding implements ViewBinding {
   /**
    * Not looked up by id; bind casts the view it was given, so passing a root that is not a
    * ConstraintLayout throws ClassCastException before any field is set.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final RecyclerView albumRecyclerView;

   @NonNull
   public final RippleImageFilterView back;

   @NonNull
   public final ImageFilterView background;

   @NonNull
   public final YoloTextView change;

   @NonNull
   public final ImageFilterView cover;

   @NonNull
   public final AppCompatImageView dislike;

   @NonNull
   public final LinearLayout feedbackGroup;

   @NonNull
   public final AppCompatImageView hdIndicator;

   @NonNull
   public final AppCompatImageView hdLoading;

   @NonNull
   public final ImageFilterView hdLoadingCover;

   /**
    * A ConstraintLayout Group is a helper that applies visibility and elevation to the views it
    * references, so changing this one affects every member it lists in the layout.
    */
   @NonNull
   public final Group hdLoadingGroup;

   @NonNull
   public final YoloTextView hdLoadingText;

   @NonNull
   public final RippleImageFilterView hdPicture;

   /**
    * Holds a binding rather than a view, built by bind from the view found under
    * image_load_failed.
    */
   @NonNull
   public final ImageLoadFailedBinding imageLoadFailed;

   @NonNull
   public final AppCompatImageView like;

   @NonNull
   public final AppCompatImageView loading;

   @NonNull
   public final YoloTextView moreStyle;

   @NonNull
   public final RecyclerView moreStyleRecyclerView;

   @NonNull
   public final RippleImageFilterView regenerate;

   @NonNull
   public final AppCompatImageView regenerateTips;

   @NonNull
   public final LinearLayout save;

   /**
    * Declared as plain View, so bind accepts any view type under saveCover without a cast.
    */
   @NonNull
   public final View saveCover;

   @NonNull
   public final ScrollView scrollView;

   @NonNull
   public final ConstraintLayout watermarkContainer;

   /**
    * Only bind calls this, and only after every lookup, including the nested binding, returned
    * non-null, so all fields are set.
    */
   private FragmentTemplateEditorBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView albumRecyclerView, @NonNull RippleImageFilterView back, @NonNull ImageFilterView background, @NonNull YoloTextView change, @NonNull ImageFilterView cover, @NonNull AppCompatImageView dislike, @NonNull LinearLayout feedbackGroup, @NonNull AppCompatImageView hdIndicator, @NonNull AppCompatImageView hdLoading, @NonNull ImageFilterView hdLoadingCover, @NonNull Group hdLoadingGroup, @NonNull YoloTextView hdLoadingText, @NonNull RippleImageFilterView hdPicture, @NonNull ImageLoadFailedBinding imageLoadFailed, @NonNull AppCompatImageView like, @NonNull AppCompatImageView loading, @NonNull YoloTextView moreStyle, @NonNull RecyclerView moreStyleRecyclerView, @NonNull RippleImageFilterView regenerate, @NonNull AppCompatImageView regenerateTips, @NonNull LinearLayout save, @NonNull View saveCover, @NonNull ScrollView scrollView, @NonNull ConstraintLayout watermarkContainer) {
      this.rootView = rootView;
      this.albumRecyclerView = albumRecyclerView;
      this.back = back;
      this.background = background;
      this.change = change;
      this.cover = cover;
      this.dislike = dislike;
      this.feedbackGroup = feedbackGroup;
      this.hdIndicator = hdIndicator;
      this.hdLoading = hdLoading;
      this.hdLoadingCover = hdLoadingCover;
      this.hdLoadingGroup = hdLoadingGroup;
      this.hdLoadingText = hdLoadingText;
      this.hdPicture = hdPicture;
      this.imageLoadFailed = imageLoadFailed;
      this.like = like;
      this.loading = loading;
      this.moreStyle = moreStyle;
      this.moreStyleRecyclerView = moreStyleRecyclerView;
      this.regenerate = regenerate;
      this.regenerateTips = regenerateTips;
      this.save = save;
      this.saveCover = saveCover;
      this.scrollView = scrollView;
      this.watermarkContainer = watermarkContainer;
   }

   @NonNull
   public static FragmentTemplateEditorBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as inflating with a null parent: no parent layout parameters, nothing attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentTemplateEditorBinding bind(@NonNull View rootView) {
      // Holds the id being looked up, so a missing view can be named in the exception.
      int missingId = R.id.albumRecyclerView;
      // First of twenty-four lookups. Each is cast to its field's widget class, so a view with a
      // matching id but another class throws ClassCastException rather than the missing-view
      // exception.
      RecyclerView albumRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.albumRecyclerView);
      if (albumRecyclerView != null) {
         missingId = R.id.back;
         // back here is a RippleImageFilterView, unlike the AppCompatImageView that
         // ActivityMediaBinding expects under the same id, so each binding only fits the layout it
         // was made for.
         RippleImageFilterView back = (RippleImageFilterView)ViewBindings.findChildViewById(rootView, R.id.back);
         if (back != null) {
            missingId = R.id.background;
            ImageFilterView background = (ImageFilterView)ViewBindings.findChildViewById(rootView, R.id.background);
            if (background != null) {
               missingId = R.id.change;
               YoloTextView change = (YoloTextView)ViewBindings.findChildViewById(rootView, R.id.change);
               if (change != null) {
                  missingId = R.id.cover;
                  ImageFilterView cover = (ImageFilterView)ViewBindings.findChildViewById(rootView, R.id.cover);
                  if (cover != null) {
                     missingId = R.id.dislike;
                     AppCompatImageView dislike = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.dislike);
                     if (dislike != null) {
                        missingId = R.id.feedbackGroup;
                        LinearLayout feedbackGroup = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.feedbackGroup);
                        if (feedbackGroup != null) {
                           missingId = R.id.hdIndicator;
                           AppCompatImageView hdIndicator = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.hdIndicator);
                           if (hdIndicator != null) {
                              missingId = R.id.hdLoading;
                              AppCompatImageView hdLoading = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.hdLoading);
                              if (hdLoading != null) {
                                 missingId = R.id.hdLoadingCover;
                                 ImageFilterView hdLoadingCover = (ImageFilterView)ViewBindings.findChildViewById(rootView, R.id.hdLoadingCover);
                                 if (hdLoadingCover != null) {
                                    missingId = R.id.hdLoadingGroup;
                                    // A Group is found by id like any other view, since
                                    // ConstraintLayout helpers are themselves views.
                                    Group hdLoadingGroup = (Group)ViewBindings.findChildViewById(rootView, R.id.hdLoadingGroup);
                                    if (hdLoadingGroup != null) {
                                       missingId = R.id.hdLoadingText;
                                       YoloTextView hdLoadingText = (YoloTextView)ViewBindings.findChildViewById(rootView, R.id.hdLoadingText);
                                       if (hdLoadingText != null) {
                                          missingId = R.id.hdPicture;
                                          RippleImageFilterView hdPicture = (RippleImageFilterView)ViewBindings.findChildViewById(rootView, R.id.hdPicture);
                                          if (hdPicture != null) {
                                             missingId = R.id.image_load_failed;
                                             // Looked up as a plain View here, because the field
                                             // wants a binding, not the widget; no cast happens at
                                             // this point.
                                             View imageLoadFailed = ViewBindings.findChildViewById(rootView, R.id.image_load_failed);
                                             if (imageLoadFailed != null) {
                                                // The included view is bound right after it is
                                                // found, before the remaining lookups; if this call
                                                // throws, none of the later ids are searched.
                                                ImageLoadFailedBinding imageLoadFailedBinding = ImageLoadFailedBinding.bind(imageLoadFailed);
                                                missingId = R.id.like;
                                                AppCompatImageView like = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.like);
                                                if (like != null) {
                                                   missingId = R.id.loading;
                                                   AppCompatImageView loading = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.loading);
                                                   if (loading != null) {
                                                      missingId = R.id.moreStyle;
                                                      YoloTextView moreStyle = (YoloTextView)ViewBindings.findChildViewById(rootView, R.id.moreStyle);
                                                      if (moreStyle != null) {
                                                         missingId = R.id.moreStyleRecyclerView;
                                                         // albumRecyclerView and moreStyleRecyclerView are
                                                         // separate RecyclerView instances under separate
                                                         // ids; each needs its own adapter and layout manager
                                                         // set by callers before it shows items.
                                                         RecyclerView moreStyleRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.moreStyleRecyclerView);
                                                         if (moreStyleRecyclerView != null) {
                                                            missingId = R.id.regenerate;
                                                            RippleImageFilterView regenerate = (RippleImageFilterView)ViewBindings.findChildViewById(rootView, R.id.regenerate);
                                                            if (regenerate != null) {
                                                               missingId = R.id.regenerateTips;
                                                               AppCompatImageView regenerateTips = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.regenerateTips);
                                                               if (regenerateTips != null) {
                                                                  missingId = R.id.save;
                                                                  LinearLayout save = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.save);
                                                                  if (save != null) {
                                                                     missingId = R.id.saveCover;
                                                                     View saveCover = ViewBindings.findChildViewById(rootView, R.id.saveCover);
                                                                     // Worked case: with every view up to save present
                                                                     // but saveCover absent, missingId stands at
                                                                     // saveCover and this check fails. scrollView and
                                                                     // watermarkContainer are never searched, and the
                                                                     // message names saveCover.
                                                                     if (saveCover != null) {
                                                                        missingId = R.id.scrollView;
                                                                        ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                                                        if (scrollView != null) {
                                                                           missingId = R.id.watermarkContainer;
                                                                           // findChildViewById searches the root's children and
                                                                           // their descendants, not the root itself, so this
                                                                           // nested ConstraintLayout is matched and the root
                                                                           // never is.
                                                                           ConstraintLayout watermarkContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.watermarkContainer);
                                                                           if (watermarkContainer != null) {
                                                                              // The single return sits at the deepest level, so
                                                                              // every null check above must pass;
                                                                              // imageLoadFailedBinding, not the raw view, is what
                                                                              // gets stored.
                                                                              return new FragmentTemplateEditorBinding((ConstraintLayout)rootView, albumRecyclerView, back, background, change, cover, dislike, feedbackGroup, hdIndicator, hdLoading, hdLoadingCover, hdLoadingGroup, hdLoadingText, hdPicture, imageLoadFailedBinding, like, loading, moreStyle, moreStyleRecyclerView, regenerate, regenerateTips, save, saveCover, scrollView, watermarkContainer);
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached by falling out of the nested ifs; missingId then holds the last id set, which is
      // the first one not found.
      String resourceName = rootView.getResources().getResourceName(missingId);
      // The message ends with the full package:id/entry name from getResourceName.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static FragmentTemplateEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the inflater can create layout parameters suited to it;
      // attaching is done separately below.
      View root = inflater.inflate(R.layout.fragment_template_editor, parent, false);
      // A true attachToParent needs a non-null parent, since addView is invoked on it directly;
      // with false, the root is returned detached for the caller to place.
      if (attachToParent) {
         parent.addView(root);
      }

      // bind runs on the fresh root whether or not it was attached, so the same lookup and failure
      // rules apply in both cases.
      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // Returns the root as ConstraintLayout, narrowing ViewBinding's View return type.
      return this.rootView;
   }
}
