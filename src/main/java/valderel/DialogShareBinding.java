/*
 * Binds the dialog_share layout, a ConstraintLayout root holding a close image, a RecyclerView and
 * a title text view. Both inflate overloads end in bind. bind finds each of the three children by
 * id, throws with the missing view's resource name if any is absent, and otherwise returns an
 * instance whose public fields are all set.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class DialogShareBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView close;
    @NonNull
    public final RecyclerView shareRecyclerView;
    /**
     * The view given to bind; getRoot returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final YoloTextView title;

    /**
     * Reachable only from bind, so the three children are non-null by construction.
     */
    private DialogShareBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull RecyclerView recyclerView, @NonNull YoloTextView yoloTextView) {
        this.rootView = constraintLayout;
        this.close = appCompatImageView;
        this.shareRecyclerView = recyclerView;
        this.title = yoloTextView;
    }

    /**
     * Same as the three-argument form with a null parent and no attachment.
     */
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Looks up close, then shareRecyclerView, then title. Each later lookup runs only if the
     * earlier ones succeeded.
     */
    @NonNull
    public static DialogShareBinding bind(@NonNull View view) {
        // i is updated before each lookup so that the throw reports whichever id failed first, for
        // example R.id.title if only the title is absent.
        int i = R.id.close;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.close);
        if (appCompatImageView != null) {
            i = R.id.shareRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.shareRecyclerView);
            if (recyclerView != null) {
                i = R.id.title;
                YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(view, R.id.title);
                if (yoloTextView != null) {
                    // The cast requires the bound view to be a ConstraintLayout.
                    return new DialogShareBinding((ConstraintLayout) view, appCompatImageView, recyclerView, yoloTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The parent only supplies layout params during inflation; the root is added to it separately,
     * and only when z is true.
     */
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_share, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
