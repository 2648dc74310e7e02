package valmelia;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.Nullable;

/**
 * {@link MenuItem} part of support-only menu functionality.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface SupportMenuItem extends MenuItem {

    /*
     * Show-as-action flags, with the same values as the {@link MenuItem} constants.
     */
    int SHOW_AS_ACTION_NEVER = 0;

    /**
     * NEVER, IF_ROOM and ALWAYS are mutually exclusive choices; set exactly one of them.
     */
    int SHOW_AS_ACTION_IF_ROOM = 1;

    int SHOW_AS_ACTION_ALWAYS = 2;

    /**
     * A separate bit that is OR-ed onto one of the choices above, e.g. IF_ROOM | WITH_TEXT = 1 | 4
     * = 5.
     */
    int SHOW_AS_ACTION_WITH_TEXT = 4;

    /**
     * Bit 3; it combines the same way, e.g. ALWAYS | WITH_TEXT_COLLAPSE = 2 | 8 = 10.
     */
    int SHOW_AS_ACTION_WITH_TEXT_COLLAPSE = 8;

    /**
     * Sets how this item should display in the presence of an Action Bar.
     *
     * @param actionEnum How the item should display.
     * @return This MenuItem so that multiple calls can be made.
     */
    @Override
    @NonNull
    MenuItem setShowAsActionFlags(int actionEnum);

    /**
     * Change the action view of this menu item.
     *
     * @param view View to use for presenting this item to the user.
     * @return This MenuItem so that multiple calls can be made.
     */
    @Override
    @NonNull
    MenuItem setActionView(@Nullable View view);

    /**
     * Change the action view of this menu item.
     *
     * @param resId Layout resource to use for presenting this item to the user.
     * @return This MenuItem so that multiple calls can be made.
     */
    @Override
    @NonNull
    MenuItem setActionView(int resId);

    /**
     * Returns the currently set action view for this menu item.
     *
     * @return This item's action view
     */
    @Override
    @Nullable
    View getActionView();

    /**
     * Set an action provider for this menu item.
     *
     * @return This MenuItem so that multiple calls can be made.
     */
    @NonNull
    SupportMenuItem setSupportActionProvider(@Nullable androidx.core.view.ActionProvider provider);

    /**
     * Retrieve the action provider of this MenuItem.
     */
    @Nullable
    androidx.core.view.ActionProvider getSupportActionProvider();

    /**
     * Expand the action view associated with this menu item.
     *
     * @return true if the item is now expanded, false otherwise.
     */
    @Override
    boolean expandActionView();

    /**
     * Collapse the action view associated with this menu item.
     *
     * @return true if the item is now collapsed, false otherwise.
     */
    @Override
    boolean collapseActionView();

    /**
     * Check whether this item's action view is expanded.
     *
     * @return true if the item's action view is expanded, false otherwise.
     */
    @Override
    boolean isActionViewExpanded();

    /**
     * Sets the tooltip text of this item.
     *
     * @return this MenuItem so additional calls can be chained.
     */
    @Override
    @NonNull
    MenuItem setTooltipText(@Nullable CharSequence tooltipText);

    /**
     * Returns the tooltip text of this item.
     */
    @Override
    @Nullable
    CharSequence getTooltipText();

    /**
     * Sets the content description of this item.
     *
     * @return this MenuItem so additional calls can be chained.
     */
    @Override
    @NonNull
    MenuItem setContentDescription(@Nullable CharSequence contentDescription);

    /**
     * Returns the content description for this item.
     */
    @Override
    @Nullable
    CharSequence getContentDescription();

    /**
     * Sets the icon tintList to this menu item.
     *
     * @return this MenuItem so that multiple calls can be made.
     */
    @Override
    @NonNull
    MenuItem setIconTintList(@Nullable ColorStateList tint);

    /**
     * Returns the icon tintList used to tint this menu item.
     */
    @Override
    @Nullable
    ColorStateList getIconTintList();

    /**
     * Specifies the tint blending mode of the menu item's icon.
     *
     * @return this MenuItem so that multiple calls can be made.
     */
    @Override
    @NonNull
    MenuItem setIconTintMode(@Nullable PorterDuff.Mode tintMode);

    /**
     * Returns the blending mode used to apply the tint to the menu item's icon.
     */
    @Override
    @Nullable
    PorterDuff.Mode getIconTintMode();

    /**
     * Returns the modifier keys of the numeric shortcut.
     */
    @Override
    int getNumericModifiers();

    /**
     * Returns the modifier keys of the alphabetic shortcut.
     */
    @Override
    int getAlphabeticModifiers();

    /**
     * Returns SupportMenuItem rather than MenuItem, so further compat calls chain without a cast.
     */
    @NonNull
    SupportMenuItem setTooltipTextCompat(@Nullable CharSequence tooltipText);

    boolean isTooltipSetCompat();

    /**
     * Follows the same chaining rule as setTooltipTextCompat.
     */
    @NonNull
    SupportMenuItem setContentDescriptionCompat(@Nullable CharSequence contentDescription);

    /**
     * alphaModifiers is a mask of modifier keys that must be held with alphaChar;
     * getAlphabeticModifiers reads it back.
     */
    @Override
    @NonNull
    MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers);

    /**
     * Same rule for the numeric shortcut, read back through getNumericModifiers.
     */
    @Override
    @NonNull
    MenuItem setNumericShortcut(char numericChar, int numericModifiers);

    /**
     * Sets both shortcuts at once. The arguments are both characters, then both masks, with
     * numeric before alphabetic in each pair.
     */
    @Override
    @NonNull
    MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers,
            int alphaModifiers);

    /**
     * Unlike setShowAsActionFlags, this returns nothing and cannot be chained; it takes the same
     * flag values.
     */
    @Override
    void setShowAsAction(int actionEnum);

    boolean isActionButtonVisible();
}
