/*
 * Binds the dialog_storage_access_permission layout, whose root is a ConstraintLayout, to five
 * typed child views: two image views and three YoloTextView instances. inflate creates the
 * hierarchy and delegates to bind. bind looks up each ID in turn, stops at the first one missing
 * and throws, and otherwise passes all five views to the private constructor.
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


/**
 * ViewBinding for layout {@code dialog_storage_access_permission}.
 */

public final class StorageAccessPermissionDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names differ from their IDs: closeButton is R.id.close, confirmButton R.id.confirm,
     * iconImage R.id.icon, tipsText R.id.tips and titleText R.id.title.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final YoloTextView confirmButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final YoloTextView tipsText;

    @NonNull
    public final YoloTextView titleText;

    private StorageAccessPermissionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull YoloTextView confirmButton, @NonNull AppCompatImageView iconImage, @NonNull YoloTextView tipsText, @NonNull YoloTextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StorageAccessPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StorageAccessPermissionDialogBinding bind(@NonNull View view) {
        int id;
        // A break leaves id at the failed lookup's ID. For example, a layout lacking the tips view
        // reports R.id.tips even though close, confirm and icon were found.
        missingId: {
            id = R.id.close;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.confirm;
            // The generic lookup result is assigned as a YoloTextView, so the view with ID confirm
            // must be of that type or the assignment throws ClassCastException.
            YoloTextView confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tips;
            YoloTextView tipsText = ViewBindings.findChildViewById(view, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.title;
            YoloTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout is reached only once every lookup has succeeded.
            return new StorageAccessPermissionDialogBinding((ConstraintLayout) view, closeButton, confirmButton, iconImage, tipsText, titleText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StorageAccessPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; addView below attaches it only on request, and a null parent there
        // would throw.
        View root = inflater.inflate(R.layout.dialog_storage_access_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
