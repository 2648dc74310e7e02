/*
 * Gives typed access to the item_personalized_tag layout, rooted at a ConstraintLayout, and to the
 * seven child views the code needs. inflate builds the layout and passes its root to bind. bind
 * resolves the seven IDs in a fixed order and only then calls the private constructor. Since that
 * constructor is reached from nowhere else, every public field is set once and is non-null after a
 * successful bind.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


/**
 * ViewBinding for layout {@code item_personalized_tag}.
 */

public final class PersonalizedTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView cover;

    @NonNull
    public final YoloTextView name;

    @NonNull
    public final View selectedBackground;

    @NonNull
    public final View selectedForeground;

    /**
     * Group is the ConstraintLayout helper whose visibility is applied to the views it references.
     */
    @NonNull
    public final Group selectedGroup;

    @NonNull
    public final AppCompatImageView selectedIcon;

    @NonNull
    public final ImageFilterView unableSelectedBackground;

    private PersonalizedTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView cover, @NonNull YoloTextView name,
            @NonNull View selectedBackground, @NonNull View selectedForeground,
            @NonNull Group selectedGroup, @NonNull AppCompatImageView selectedIcon,
            @NonNull ImageFilterView unableSelectedBackground) {
        this.rootView = rootView;
        this.cover = cover;
        this.name = name;
        this.selectedBackground = selectedBackground;
        this.selectedForeground = selectedForeground;
        this.selectedGroup = selectedGroup;
        this.selectedIcon = selectedIcon;
        this.unableSelectedBackground = unableSelectedBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalizedTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalizedTagBinding bind(@NonNull View view) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // whose lookup failed.
        int id;
        // Each failed lookup breaks out of this block, and the block ends in a return, so the code
        // after it runs only on failure. Example: if cover and name resolve but selectedBackground
        // does not, id equals R.id.selectedBackground and only that name is reported.
        missingId: {
            id = R.id.cover;
            ImageFilterView cover = ViewBindings.findChildViewById(view, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.name;
            YoloTextView name = ViewBindings.findChildViewById(view, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.selectedBackground;
            View selectedBackground = ViewBindings.findChildViewById(view, id);
            if (selectedBackground == null) {
                break missingId;
            }

            id = R.id.selectedForeground;
            View selectedForeground = ViewBindings.findChildViewById(view, id);
            if (selectedForeground == null) {
                break missingId;
            }

            id = R.id.selectedGroup;
            Group selectedGroup = ViewBindings.findChildViewById(view, id);
            if (selectedGroup == null) {
                break missingId;
            }

            id = R.id.selectedIcon;
            AppCompatImageView selectedIcon = ViewBindings.findChildViewById(view, id);
            if (selectedIcon == null) {
                break missingId;
            }

            id = R.id.unableSelectedBackground;
            ImageFilterView unableSelectedBackground = ViewBindings.findChildViewById(view, id);
            if (unableSelectedBackground == null) {
                break missingId;
            }

            // Construction happens only after all seven lookups succeed, which is what lets the
            // fields be @NonNull.
            return new PersonalizedTagBinding((ConstraintLayout) view, cover, name,
                    selectedBackground, selectedForeground, selectedGroup, selectedIcon,
                    unableSelectedBackground);
        }
        // Reached only through a break; the message names the first missing ID in lookup order,
        // even if later IDs are also absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PersonalizedTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that attachment can be decided separately; a
        // non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_personalized_tag, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
