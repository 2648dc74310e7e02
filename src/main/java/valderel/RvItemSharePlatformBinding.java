/*
 * Gives typed access to the rv_item_share_platform layout, whose root is a RippleConstraintLayout
 * holding an image view and a YoloTextView. The inflate overloads inflate the layout, attach it
 * only on request, and pass the root to bind. bind resolves the two ids in order and builds an
 * immutable binding, or throws an exception naming the first id it could not find.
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

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.RippleConstraintLayout;
import com.syrovio.generator.base.widget.YoloTextView;


public final class RvItemSharePlatformBinding implements ViewBinding {
    /**
     * Stored as RippleConstraintLayout and returned by getRoot with that type. bind casts to it,
     * so the layout's top element must be that class or a subclass.
     */
    @NonNull
    private final RippleConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final YoloTextView platform;

    private RvItemSharePlatformBinding(@NonNull RippleConstraintLayout rootView,
            @NonNull AppCompatImageView icon, @NonNull YoloTextView platform) {
        this.rootView = rootView;
        this.icon = icon;
        this.platform = platform;
    }

    @Override
    @NonNull
    public RippleConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemSharePlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the fully qualified form of the same R class imported above, so it names the same
        // layout resource.
        View root = inflater.inflate(com.syrovio.generator.ai.moe.R.layout.rv_item_share_platform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemSharePlatformBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the first missing view can be reported.
        int id;
        // Icon is looked up before platform. Example: if both are missing, the break happens at
        // icon and the message names icon only.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Same R class as the icon lookup, written fully qualified. Both ids come from one
            // resource table.
            id = com.syrovio.generator.ai.moe.R.id.platform;
            YoloTextView platform = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (platform == null) {
                break missingId;
            }

            // Reached only with both views non-null. The root cast comes after the child lookups.
            return new RvItemSharePlatformBinding((RippleConstraintLayout) rootView, icon,
                    platform);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
