/*
 * Binds a layout with a LinearLayout root and one TextView with id tv_text. It matches
 * TextActivityBinding and TextPageBinding except for the layout resource it inflates. The inflate
 * overloads delegate to bind, which checks that tv_text exists and either returns the instance or
 * throws an exception naming that id.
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

public final class TextScreenBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvText;

    private TextScreenBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.tvText = textView;
    }

    /**
     * Inflates without a parent, so the root has no parent layout params and is not attached.
     */
    @NonNull
    public static TextScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Only one child is required, so no tracking variable is needed; the exception always names
     * tv_text.
     */
    @NonNull
    public static TextScreenBinding bind(@NonNull View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text);
        if (textView != null) {
            // The bound view must itself be a LinearLayout for this cast to succeed.
            return new TextScreenBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text)));
    }

    /**
     * The parent shapes the root's layout params during inflation. Attachment happens through
     * addView and only when z is true.
     */
    @NonNull
    public static TextScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_glxiis18_activity_kvqbyc2, viewGroup, false);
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
