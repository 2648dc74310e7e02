/*
 * Inflates or wraps a layout with a LinearLayout root holding one TextView, tvText, bound from
 * R.id.tv_text. The inflate overloads hand the root to bind, which either builds the binding or
 * throws a NullPointerException naming the absent id; nothing else is stored.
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


public final class ActivityCkcwqc2Binding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so a layout whose root is another view type fails with
     * a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    private ActivityCkcwqc2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCkcwqc2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCkcwqc2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so parent only supplies layout params; the addView below
        // attaches the root when asked.
        View root = inflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_kshjva0_activity_ckcwqc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCkcwqc2Binding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.tv_text;
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new ActivityCkcwqc2Binding((LinearLayout) rootView, tvText);
        }
        // With one lookup, id here is R.id.tv_text; getResourceName turns it into the full name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
