package valmelia;

import android.view.Menu;

import androidx.annotation.RestrictTo;

/**
 * {@link Menu} part of support-only menu functionality.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface MenuCompatBase extends Menu {

    /**
     * Single-bit values: 0x4 is bit 2 and 0x10 is bit 4.
     */
    int FLAG_4 = 0x4;
    int FLAG_16 = 0x10;
    /**
     * Mask for the low 16 bits.
     */
    int MASK_LOW = 0xFFFF;
    /**
     * Mask for the high 16 bits.
     */
    int MASK_HIGH = 0xFFFF0000;
    /**
     * Sets bits 0-3, 12 and 16: 0x1100F = 0x10000 + 0x1000 + 0xF.
     */
    int ITEM_ID_MASK = 0x1100F;
    int NONE = 0;

    /**
     * @param enabled The enabled divider state
     */
    @Override
    void setGroupDividerEnabled(boolean enabled);
}
