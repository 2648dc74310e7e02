/*
 * Binds the dialog_ai_art_generate layout to typed fields for fourteen views found by id under a
 * ConstraintLayout root. Both inflate overloads create the view tree and pass its root to bind.
 * bind looks up every view beneath that root in a fixed order, throws on the first one missing,
 * and otherwise hands them all to the private constructor. Instances thus exist only once every
 * lookup has succeeded.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.RippleConstraintLayout;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.LightingAnimationView;


public final class DialogAiArtGenerateBinding implements ViewBinding {
   /**
    * The root is the view passed to bind, cast to ConstraintLayout rather than looked up by id; a
    * root of any other type throws ClassCastException in bind.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Kept as a plain View, so bind applies no cast to it and any view type with this id is
    * accepted.
    */
   @NonNull
   public final View bgGenerateCover;

   @NonNull
   public final AppCompatImageView clearPrompt;

   @NonNull
   public final AppCompatImageView close;

   @NonNull
   public final AppCompatEditText etPrompt;

   @NonNull
   public final RippleConstraintLayout generate;

   @NonNull
   public final YoloTextView generateTitle;

   @NonNull
   public final LightingAnimationView lightingAnim;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final LinearLayout selectPhoto;

   @NonNull
   public final ImageFilterView selectPhotoResult;

   @NonNull
   public final YoloTextView selectPhotoTips;

   @NonNull
   public final AppCompatSpinner selectRadio;

   @NonNull
   public final FrameLayout space;

   @NonNull
   public final YoloTextView styleTitle;

   private DialogAiArtGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGenerateCover, @NonNull AppCompatImageView clearPrompt, @NonNull AppCompatImageView close, @NonNull AppCompatEditText etPrompt, @NonNull RippleConstraintLayout generate, @NonNull YoloTextView generateTitle, @NonNull LightingAnimationView lightingAnim, @NonNull RecyclerView recyclerView, @NonNull LinearLayout selectPhoto, @NonNull ImageFilterView selectPhotoResult, @NonNull YoloTextView selectPhotoTips, @NonNull AppCompatSpinner selectRadio, @NonNull FrameLayout space, @NonNull YoloTextView styleTitle) {
      this.rootView = rootView;
      this.bgGenerateCover = bgGenerateCover;
      this.clearPrompt = clearPrompt;
      this.close = close;
      this.etPrompt = etPrompt;
      this.generate = generate;
      this.generateTitle = generateTitle;
      this.lightingAnim = lightingAnim;
      this.recyclerView = recyclerView;
      this.selectPhoto = selectPhoto;
      this.selectPhotoResult = selectPhotoResult;
      this.selectPhotoTips = selectPhotoTips;
      this.selectRadio = selectRadio;
      this.space = space;
      this.styleTitle = styleTitle;
   }

   @NonNull
   public static DialogAiArtGenerateBinding inflate(@NonNull LayoutInflater inflater) {
      // Equivalent to inflating with no parent: the root gets no parent layout parameters and is
      // not attached anywhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogAiArtGenerateBinding bind(@NonNull View rootView) {
      // Holds the id being looked up, so a missing view can be named in the exception.
      int missingId = R.id.bgGenerateCover;
      // Each result is checked before the next lookup. Every lookup after this one is cast to its
      // widget class, so a view with the right id but the wrong class fails with
      // ClassCastException instead of the missing-view error.
      View bgGenerateCover = ViewBindings.findChildViewById(rootView, R.id.bgGenerateCover);
      if (bgGenerateCover != null) {
         missingId = R.id.clearPrompt;
         AppCompatImageView clearPrompt = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.clearPrompt);
         if (clearPrompt != null) {
            missingId = R.id.close;
            AppCompatImageView close = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.close);
            if (close != null) {
               missingId = R.id.etPrompt;
               // Worked case: if etPrompt is absent, missingId moves from bgGenerateCover through
               // clearPrompt and close to etPrompt. This lookup yields null, control drops out of
               // every enclosing if, and the message names etPrompt; later views are never
               // searched.
               AppCompatEditText etPrompt = (AppCompatEditText)ViewBindings.findChildViewById(rootView, R.id.etPrompt);
               if (etPrompt != null) {
                  missingId = R.id.generate;
                  RippleConstraintLayout generate = (RippleConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.generate);
                  if (generate != null) {
                     missingId = R.id.generateTitle;
                     YoloTextView generateTitle = (YoloTextView)ViewBindings.findChildViewById(rootView, R.id.generateTitle);
                     if (generateTitle != null) {
                        missingId = R.id.lightingAnim;
                        // LightingAnimationView, RippleConstraintLayout and YoloTextView are
                        // project widget classes; the cast only requires the found view to be an
                        // instance of the named class.
                        LightingAnimationView lightingAnim = (LightingAnimationView)ViewBindings.findChildViewById(rootView, R.id.lightingAnim);
                        if (lightingAnim != null) {
                           missingId = R.id.recyclerView;
                           RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                           if (recyclerView != null) {
                              missingId = R.id.selectPhoto;
                              LinearLayout selectPhoto = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.selectPhoto);
                              if (selectPhoto != null) {
                                 missingId = R.id.selectPhotoResult;
                                 ImageFilterView selectPhotoResult = (ImageFilterView)ViewBindings.findChildViewById(rootView, R.id.selectPhotoResult);
                                 if (selectPhotoResult != null) {
                                    missingId = R.id.selectPhotoTips;
                                    YoloTextView selectPhotoTips = (YoloTextView)ViewBindings.findChildViewById(rootView, R.id.selectPhotoTips);
                                    if (selectPhotoTips != null) {
                                       missingId = R.id.selectRadio;
                                       AppCompatSpinner selectRadio = (AppCompatSpinner)ViewBindings.findChildViewById(rootView, R.id.selectRadio);
                                       if (selectRadio != null) {
                                          missingId = R.id.space;
                                          FrameLayout space = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.space);
                                          if (space != null) {
                                             missingId = R.id.styleTitle;
                                             YoloTextView styleTitle = (YoloTextView)ViewBindings.findChildViewById(rootView, R.id.styleTitle);
                                             if (styleTitle != null) {
                                                // The innermost branch is the only return, so any
                                                // null anywhere above leads to the throw below.
                                                return new DialogAiArtGenerateBinding((ConstraintLayout)rootView, bgGenerateCover, clearPrompt, close, etPrompt, generate, generateTitle, lightingAnim, recyclerView, selectPhoto, selectPhotoResult, selectPhotoTips, selectRadio, space, styleTitle);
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

      // getResourceName turns the numeric id into its full package:id/entry name for the message.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DialogAiArtGenerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the inflater can create layout parameters suited to it; the
      // root is attached separately below.
      View root = inflater.inflate(R.layout.dialog_ai_art_generate, parent, false);
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // Returns the root typed as ConstraintLayout, narrowing the View return type of ViewBinding.
      return this.rootView;
   }
}
