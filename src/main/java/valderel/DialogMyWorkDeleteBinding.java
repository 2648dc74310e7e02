/*
 * Wraps the dialog_my_work_delete layout: a ConstraintLayout root with two image views and four
 * text views. One of the inflate overloads produces the views, and bind then looks up each
 * required child by id. If a child is missing, bind throws instead of returning a partly filled
 * object, so every public field is non-null once construction succeeds.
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

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class DialogMyWorkDeleteBinding implements ViewBinding {
    @NonNull
    public final YoloTextView cancel;
    @NonNull
    public final AppCompatImageView close;
    @NonNull
    public final YoloTextView confirm;
    @NonNull
    public final AppCompatImageView icon;
    /**
     * Root of the bound tree, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final YoloTextView tips;
    @NonNull
    public final YoloTextView title;

    /**
     * Only bind calls this, after checking each argument for null. The field order here does not
     * match the parameter order, so callers must keep the argument positions as bind passes them.
     */
    private DialogMyWorkDeleteBinding(@NonNull ConstraintLayout constraintLayout, @NonNull YoloTextView yoloTextView, @NonNull AppCompatImageView appCompatImageView, @NonNull YoloTextView yoloTextView2, @NonNull AppCompatImageView appCompatImageView2, @NonNull YoloTextView yoloTextView3, @NonNull YoloTextView yoloTextView4) {
        this.rootView = constraintLayout;
        this.cancel = yoloTextView;
        this.close = appCompatImageView;
        this.confirm = yoloTextView2;
        this.icon = appCompatImageView2;
        this.tips = yoloTextView3;
        this.title = yoloTextView4;
    }

    /**
     * Inflates with no parent and without attaching; the caller decides where the root goes, for
     * example as a dialog's content view.
     */
    @NonNull
    public static DialogMyWorkDeleteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The six ids are checked strictly in the order cancel, close, confirm, icon, tips, title. A
     * missing id stops the chain at that point.
     */
    @NonNull
    public static DialogMyWorkDeleteBinding bind(@NonNull View view) {
        // i records the id of the lookup in progress. If close is missing, for example, i is
        // R.id.close when the throw runs, and the message names close rather than cancel.
        int i = R.id.cancel;
        YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(view, R.id.cancel);
        if (yoloTextView != null) {
            i = R.id.close;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.close);
            if (appCompatImageView != null) {
                i = R.id.confirm;
                YoloTextView yoloTextView2 = (YoloTextView) ViewBindings.findChildViewById(view, R.id.confirm);
                if (yoloTextView2 != null) {
                    i = R.id.icon;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
                    if (appCompatImageView2 != null) {
                        i = R.id.tips;
                        YoloTextView yoloTextView3 = (YoloTextView) ViewBindings.findChildViewById(view, R.id.tips);
                        if (yoloTextView3 != null) {
                            i = R.id.title;
                            YoloTextView yoloTextView4 = (YoloTextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (yoloTextView4 != null) {
                                // Runs only after all six lookups succeed. The cast means bind
                                // accepts only a view whose own class is ConstraintLayout.
                                return new DialogMyWorkDeleteBinding((ConstraintLayout) view, yoloTextView, appCompatImageView, yoloTextView2, appCompatImageView2, yoloTextView3, yoloTextView4);
                            }
                        }
                    }
                }
            }
        }
        // Converts the recorded id to its resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The root is inflated against the parent so that it gets the parent's layout params, but it
     * is not attached during inflation; addView attaches it only when z is true.
     */
    @NonNull
    public static DialogMyWorkDeleteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_my_work_delete, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Routes through bind so that inflated and externally supplied views go through the same
        // validation.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
