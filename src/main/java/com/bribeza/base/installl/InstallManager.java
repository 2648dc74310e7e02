package com.bribeza.base.installl;

import android.app.Application;

/**
 * Starts install attribution (Play Install Referrer and AppsFlyer) once at app start.
 */
public class InstallManager {

    public static void init(Application context, boolean debug) {
        InstallReferrerHelper.init(context, debug);
    }
}
