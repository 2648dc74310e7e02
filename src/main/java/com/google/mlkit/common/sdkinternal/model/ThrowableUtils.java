package com.google.mlkit.common.sdkinternal.model;

/** Utils class for {@link Throwable} manipulations. */
public final class ThrowableUtils {
    /**
     * Appends a {@link Throwable} to the suppressed exceptions list.
     *
     * <p>The addSuppressed method is looked up and called by reflection; if that fails, nothing
     * happens.
     *
     * @param main the throwable that the suppressed one will be added into.
     * @param suppressed the throwable to be suppressed.
     */
    public static void addSuppressed(Throwable main, Throwable suppressed) {
        try {
            // The method is found by reflection, so this also runs where addSuppressed is absent.
            // Any failure leaves main unchanged, including a null argument or main equal to
            // suppressed.
            Throwable.class
                    .getDeclaredMethod("addSuppressed", Throwable.class)
                    .invoke(main, suppressed);
        } catch (Exception e) {
            // Ignored when addSuppressed can't be called.
        }
    }
}
