/*
 * Gives typed access to a layout whose root is a LinearLayout holding one TextView, tv_text. The
 * inflate overloads inflate that layout resource, attach it only when asked, and call bind. bind
 * finds the text view by id, casts the root, and builds an immutable binding, or throws an
 * exception naming the missing id.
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


public final class SimpleTextActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    private SimpleTextActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleTextActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false to the inflater and attaches through addView when
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static SimpleTextActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // References the layout resource by its generated name as it stands. Renaming that layout
        // file requires changing this reference.
        View root = inflater.inflate(R.layout.neo_com_syrovio_generator_ai_moe_vczlny24_activity_xbhhrb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleTextActivityBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.tv_text;
            // Cast to TextView, so any TextView subclass with this id is accepted.
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new SimpleTextActivityBinding((LinearLayout) rootView, tvText);
        }
        // Only one lookup exists, so here id is always R.id.tv_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
