/*
 * Checks whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means absent, and any other exception reaches the caller.
 */
package com.syrovio.generator.util

import android.content.Context
import android.content.pm.PackageManager

object PackageChecker {

    fun isInstalled(context: Context, targetPackage: String): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
