/*
 * Gives typed access to the layout_toast_normal layout, whose root is a LinearLayout holding one
 * YoloTextView. The inflate overloads inflate the layout and call bind. bind finds the text view
 * by id and builds an immutable binding, or throws an exception naming the missing id.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


public final class LayoutToastNormalBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, and getRoot returns that type, so bind's cast requires the layout's
     * top element to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final YoloTextView tvNoNet;

    private LayoutToastNormalBinding(@NonNull LinearLayout rootView,
            @NonNull YoloTextView tvNoNet) {
        this.rootView = rootView;
        this.tvNoNet = tvNoNet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToastNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to the inflater and calls addView itself only when attachToParent is
     * true, which then requires a non-null parent.
     */
    @NonNull
    public static LayoutToastNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_toast_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToastNormalBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the first missing view can be reported.
        int id;
        missingId: {
            // The only lookup, so a failure always reports R.id.tv_no_net.
            id = R.id.tv_no_net;
            YoloTextView tvNoNet = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoNet == null) {
                break missingId;
            }

            // The root is cast only after the child lookup succeeds. A non-LinearLayout root gives
            // ClassCastException here, not the missing-view message.
            return new LayoutToastNormalBinding((LinearLayout) rootView, tvNoNet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
