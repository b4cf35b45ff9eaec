/*
 * Tells whether the installed package "com.amazon.dee.app" has a version code above a fixed
 * threshold. It reads the version through a private PackageManager helper that chooses the flags
 * API by SDK level, and a package that is not installed yields false.
 */
package com.philips.cdp.ohc.pririren.amazondart.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object AmazonAppChecker {

    @Throws(PackageManager.NameNotFoundException::class)
    private fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
        // API 33 and later take PackageInfoFlags, so the int flags are wrapped there; older
        // releases use the int overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            //todo need to check - this method is deprecated it would work now
            this.getPackageInfo(packageName, flags)
        }
    }

    @JvmStatic
    fun isAmazonAppOutdated(context: Context): Boolean {
        try {
            val pInfo: PackageInfo =
                context.packageManager.getPackageInfoCompat("com.amazon.dee.app", 0)
            val versionCode = pInfo.longVersionCode
            val amazonDartLastDeployedAppVersionCode: Long = 866607211
            // The comparison is strict, so a version code equal to the threshold returns false.
            return if (versionCode > amazonDartLastDeployedAppVersionCode) {
                true
            } else {
                false
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }
}
