/*
 * Binds the item_ai_art_camera layout, a ConstraintLayout whose single required child is an
 * ImageFilterView with id image. Both inflate overloads pass through bind. bind either returns an
 * instance holding that child or throws an exception naming the missing id.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;

public final class ItemAiArtCameraBinding implements ViewBinding {
    @NonNull
    public final ImageFilterView image;
    /**
     * The view given to bind, exposed as a ConstraintLayout through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemAiArtCameraBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageFilterView imageFilterView) {
        this.rootView = constraintLayout;
        this.image = imageFilterView;
    }

    /**
     * Inflates with no parent; the root is left detached for the caller to place.
     */
    @NonNull
    public static ItemAiArtCameraBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With only one required child there is no need to track which lookup failed, so the exception
     * below names R.id.image directly.
     */
    @NonNull
    public static ItemAiArtCameraBinding bind(@NonNull View view) {
        ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageFilterView != null) {
            // Requires the bound view itself to be a ConstraintLayout, or the cast fails.
            return new ItemAiArtCameraBinding((ConstraintLayout) view, imageFilterView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image)));
    }

    /**
     * The parent shapes the root's layout params while attachToRoot stays false; attachment is
     * done by addView only when z is true.
     */
    @NonNull
    public static ItemAiArtCameraBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(com.syrovio.generator.ai.moe.R.layout.item_ai_art_camera, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Sends the new root through bind so it passes the same id check.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
