/*
 * Binds a layout whose LinearLayout root contains one TextView with id tv_text. TextPageBinding
 * and TextScreenBinding have the same shape and differ only in the layout resource they inflate.
 * The inflate overloads call bind, which returns the instance or throws when tv_text is absent.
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

public final class TextActivityBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvText;

    private TextActivityBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.tvText = textView;
    }

    /**
     * Inflates with no parent; the caller is responsible for attaching the root.
     */
    @NonNull
    public static TextActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Only tv_text is required, so the exception names R.id.tv_text directly instead of tracking a
     * changing id.
     */
    @NonNull
    public static TextActivityBinding bind(@NonNull View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text);
        if (textView != null) {
            // The bound view must be a LinearLayout, or the cast throws.
            return new TextActivityBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text)));
    }

    /**
     * Inflation uses the parent only for layout params. The root is added to the parent only when
     * z is true.
     */
    @NonNull
    public static TextActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_kshjva0_activity_rmkdrb1, viewGroup, false);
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
