/*
 * Turns a LinearLayout-rooted layout into a binding holding its root and the TextView with ID
 * tv_text. Callers either inflate the layout here or pass an existing root to bind; both paths end
 * in bind, which throws instead of returning a binding that lacks the text view.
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

public final class PtkmecTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private PtkmecTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtkmecTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtkmecTextBinding bind(@NonNull View view) {
        int id = R.id.tv_text;
        // The lookup searches through the root's children rather than the root itself, so the root
        // view cannot be the one carrying tv_text.
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new PtkmecTextBinding((LinearLayout) view, textView);
    }

    @NonNull
    public static PtkmecTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_oprebh7_activity_ptkmec2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing tv_text throws while the root is already
        // inside parent.
        return bind(root);
    }
}
