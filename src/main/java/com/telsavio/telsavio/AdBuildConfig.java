package com.telsavio.telsavio;

/**
 * Build settings of the ad library: DEBUG uses the embedded/bundled ad config instead of the
 * cloud one; VERSION_CODE is compared with the stored one to detect an upgrade.
 */
public final class AdBuildConfig {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;

    private AdBuildConfig() {
    }
}
