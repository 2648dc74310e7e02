package autobahn;

import androidx.annotation.IdRes;

/**
 * Interface extension that allows to obtain expanded component from collapsed container.
 */
public interface ExpandableComponent extends Expandable {

    /**
     * Gets expanded component id hint.
     *
     * @return expanded component id hint.
     */
    @IdRes
    int getExpandedComponentIdHint();

    /**
     * Sets expanded component id hint.
     *
     * @param expandedComponentIdHint component id that can be used to find when container is collapsed.
     */
    void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);
}
