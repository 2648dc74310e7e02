/*
 * Binds a LinearLayout root holding one TextView, tvText, looked up by R.id.tv_text. bind checks
 * that single view directly, without a labeled block. When the view is absent it throws a
 * NullPointerException with the id's resource name; otherwise it casts the root and builds the
 * binding. Both inflate overloads delegate to bind.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;


public final class ActivityGkinjb1Binding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView tvText;

   private ActivityGkinjb1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
      this.rootView = rootView;
      this.tvText = tvText;
   }

   @NonNull
   public static ActivityGkinjb1Binding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityGkinjb1Binding bind(@NonNull View rootView) {
      // The search covers views below rootView, so the id must belong to a descendant, not to the
      // root itself.
      TextView tvText = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
         int missingId = R.id.tv_text;
         String resourceName = rootView.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new ActivityGkinjb1Binding((LinearLayout)rootView, tvText);
      }
   }

   @NonNull
   public static ActivityGkinjb1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attach false; when attachToParent is true the root is added explicitly
      // afterward.
      View root = inflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_zokgmj9_activity_gkinjb1, parent, false);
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
