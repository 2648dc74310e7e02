package valmelia;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helper class for accessing compatibility methods on {@link MenuItem}.
 */
public final class MenuItemHelper {

    /**
     * {@link SupportMenuItem#setTooltipTextCompat} method helper.
     */
    @NonNull
    public static MenuItem setTooltipText(@NonNull SupportMenuItem item,
            CharSequence tooltipText) {
        // Delegates to the compat setter and returns whatever item it gives back, so calls can
        // keep chaining.
        return item.setTooltipTextCompat(tooltipText);
    }

    /**
     * {@link SupportMenuItem#setContentDescriptionCompat} method helper.
     */
    @NonNull
    public static MenuItem setContentDescription(@NonNull SupportMenuItem item,
            CharSequence contentDescription) {
        // Same delegation for the content description; the compat setter's return value is passed
        // straight through.
        return item.setContentDescriptionCompat(contentDescription);
    }
}
