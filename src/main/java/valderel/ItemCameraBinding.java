/*
 * Gives typed access to the item_camera layout, a ConstraintLayout root holding one
 * ImageFilterView. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up the single id and either builds the immutable binding or throws an exception naming the
 * missing id.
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


public final class ItemCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView image;

    private ItemCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation with no parent, delegating to the three-argument overload with false.
     */
    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the fully qualified form of the same R class imported above, so it refers to the
        // same item_camera resource.
        View root = inflater.inflate(com.syrovio.generator.ai.moe.R.layout.item_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is only one lookup, so whenever the exception is thrown, id holds R.id.image. On
     * success, rootView must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static ItemCameraBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.image;
            // The cast requires an ImageFilterView or subclass. A plain ImageView with this id
            // would throw ClassCastException rather than the missing-view exception.
            ImageFilterView image = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new ItemCameraBinding((ConstraintLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
