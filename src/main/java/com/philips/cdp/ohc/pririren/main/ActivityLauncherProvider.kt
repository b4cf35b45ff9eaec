package com.philips.cdp.ohc.pririren.main

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Supplies a launcher whose input Intent may be null.
 */
interface ActivityLauncherProvider {
    val intentLauncher: ActivityResultLauncher<Intent?>
}
