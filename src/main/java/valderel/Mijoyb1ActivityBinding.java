/*
 * Binds an inflated activity layout whose root is a LinearLayout and exposes its tv_text TextView
 * as textView. Both inflate overloads build the layout detached, optionally add it to the parent,
 * and then pass the root to bind, which finds the TextView and throws if it is absent.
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

public final class Mijoyb1ActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private Mijoyb1ActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Mijoyb1ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Mijoyb1ActivityBinding bind(@NonNull View view) {
        int id = R.id.tv_text;
        TextView textView = ViewBindings.findChildViewById(view, id);
        // A layout edited to drop tv_text fails here, with a message naming the ID, instead of
        // producing a binding with a null field.
        if (textView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new Mijoyb1ActivityBinding((LinearLayout) view, textView);
    }

    @NonNull
    public static Mijoyb1ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_sjiyub1_activity_mijoyb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
