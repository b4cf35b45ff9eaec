package com.philips.cdp.ohc.pririren.main

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Supplies the launcher the activity registered for starting activities for a result.
 */
interface ActivityLauncherProvider {
    val intentLauncher: ActivityResultLauncher<Intent>
}
