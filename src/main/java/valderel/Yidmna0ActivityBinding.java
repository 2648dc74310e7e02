/*
 * Provides a binding for a layout rooted at a LinearLayout, resolving its tv_text TextView into
 * textView. The inflate overloads inflate the layout without attaching it, add it to the parent
 * when asked, and then call bind, which checks for the view and builds the instance.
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


/**
 * ViewBinding for an activity layout holding a single {@code tv_text} view.
 */

public final class Yidmna0ActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private Yidmna0ActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /**
     * The return type is narrowed to LinearLayout so callers can use layout methods without
     * casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Yidmna0ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Yidmna0ActivityBinding bind(@NonNull View view) {
        int id = R.id.tv_text;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            // getResourceName converts the integer ID into its resource name for the error
            // message.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new Yidmna0ActivityBinding((LinearLayout) view, textView);
    }

    @NonNull
    public static Yidmna0ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; a non-null parent still shapes layout params, and a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_kgjtbq16_activity_yidmna0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
