/*
 * Binds the item_footer_more layout, four views on a ConstraintLayout root, to typed fields. The
 * inflate overloads create the tree and pass its root to bind. bind looks up the two text views,
 * the image filter view and the icon in order, and throws on the first one missing; only a
 * complete set reaches the private constructor.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


public final class ItemFooterMoreBinding implements ViewBinding {
   /**
    * Taken from the view given to bind by cast, not by id lookup, so a root that is not a
    * ConstraintLayout throws ClassCastException.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final YoloTextView isTemplateNsfw;

   @NonNull
   public final ImageFilterView template;

   @NonNull
   public final YoloTextView templatePremium;

   @NonNull
   public final AppCompatImageView vipVideoIcon;

   private ItemFooterMoreBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView isTemplateNsfw, @NonNull ImageFilterView template, @NonNull YoloTextView templatePremium, @NonNull AppCompatImageView vipVideoIcon) {
      this.rootView = rootView;
      this.isTemplateNsfw = isTemplateNsfw;
      this.template = template;
      this.templatePremium = templatePremium;
      this.vipVideoIcon = vipVideoIcon;
   }

   @NonNull
   public static ItemFooterMoreBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemFooterMoreBinding bind(@NonNull View rootView) {
      // Holds the id being looked up, so a missing view can be named in the exception.
      int missingId = R.id.isTemplateNsfw;
      // Worked case: if template is absent, missingId has just moved from isTemplateNsfw to
      // template and that check fails. templatePremium and vipVideoIcon are never searched, and
      // the exception names template.
      YoloTextView isTemplateNsfw = (YoloTextView)ViewBindings.findChildViewById(rootView, R.id.isTemplateNsfw);
      if (isTemplateNsfw != null) {
         missingId = R.id.template;
         ImageFilterView template = (ImageFilterView)ViewBindings.findChildViewById(rootView, R.id.template);
         if (template != null) {
            missingId = R.id.templatePremium;
            YoloTextView templatePremium = (YoloTextView)ViewBindings.findChildViewById(rootView, R.id.templatePremium);
            if (templatePremium != null) {
               missingId = R.id.vipVideoIcon;
               AppCompatImageView vipVideoIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.vipVideoIcon);
               if (vipVideoIcon != null) {
                  return new ItemFooterMoreBinding((ConstraintLayout)rootView, isTemplateNsfw, template, templatePremium, vipVideoIcon);
               }
            }
         }
      }

      // Reached whenever any lookup returned null; missingId is then the first id not found.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ItemFooterMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent lends layout parameters only; attaching happens below and needs a non-null
      // parent when attachToParent is true.
      View root = inflater.inflate(R.layout.item_footer_more, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
