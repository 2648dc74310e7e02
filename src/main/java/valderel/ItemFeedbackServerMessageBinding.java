/*
 * Gives typed access to the item_feedback_server_message layout, a ConstraintLayout root with a
 * single AppCompatTextView. The inflate overloads inflate the layout, attach it only on request,
 * and delegate to bind. bind finds the text view, then casts the root and builds an immutable
 * binding, or throws an exception naming the missing id.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;


public final class ItemFeedbackServerMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvMessage;

    /**
     * Private; bind is the only caller, and it calls only after tvMessage has been found.
     */
    private ItemFeedbackServerMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackServerMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false, and attaching happens through addView. With attachToParent
     * true, parent must be non-null.
     */
    @NonNull
    public static ItemFeedbackServerMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feedback_server_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackServerMessageBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.tv_message;
            // The cast requires AppCompatTextView. A plain TextView with this id would fail with
            // ClassCastException instead of the missing-view exception.
            AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            return new ItemFeedbackServerMessageBinding((ConstraintLayout) rootView, tvMessage);
        }
        // With a single lookup, id can only be R.id.tv_message when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
