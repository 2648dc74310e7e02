package autobahn;

/**
 * Expandable view interface.
 * <p>
 * Expandable view is 2-state view which can be either expanded or not.
 */
public interface Expandable {

    /**
     * Sets expanded state.
     */
    public boolean setExpanded(boolean expanded);

    /**
     * Returns true if component is expanded,
     *
     * @return true if component is expanded.
     */
    public boolean isExpanded();


}
