/*
 * Binds a layout with a LinearLayout root and a single TextView with id tv_text. It has the same
 * shape as TextActivityBinding and TextScreenBinding but inflates a different layout resource.
 * Both inflate overloads run through bind. bind returns the instance or throws if tv_text is
 * missing.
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

public final class TextPageBinding implements ViewBinding {
    /**
     * The view given to bind; getRoot exposes it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvText;

    private TextPageBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.tvText = textView;
    }

    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    public static TextPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * bind performs one lookup, so the failing id is always R.id.tv_text, and the message uses it
     * directly.
     */
    @NonNull
    public static TextPageBinding bind(@NonNull View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text);
        if (textView != null) {
            // The cast requires the bound view to be a LinearLayout.
            return new TextPageBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text)));
    }

    /**
     * The parent supplies layout params without attaching the root; addView runs only when z is
     * true, so a parent is needed in that case.
     */
    @NonNull
    public static TextPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_bawcsg6_activity_chwvhc2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
