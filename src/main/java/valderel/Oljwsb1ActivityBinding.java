/*
 * Wraps the root of an inflated LinearLayout-based layout together with its tv_text TextView.
 * inflate produces the view hierarchy and hands the root to bind, which does the only lookup and
 * builds the binding through the private constructor.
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

public final class Oljwsb1ActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private Oljwsb1ActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Oljwsb1ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Oljwsb1ActivityBinding bind(@NonNull View view) {
        int id = R.id.tv_text;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException, even though the lookup succeeded.
        return new Oljwsb1ActivityBinding((LinearLayout) view, textView);
    }

    @NonNull
    public static Oljwsb1ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is non-null, passing it with false lets the inflater derive layout params
        // from it without attaching the view yet.
        View root = inflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_cfydse4_activity_oljwsb1, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is invoked on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
