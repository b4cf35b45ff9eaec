/*
 * Starts OnBoardingActivity from a fragment with the chosen path stored under the "OnBoardingPath"
 * extra. Nothing happens when the fragment has no activity or the activity is not an
 * ActivityLauncherProvider.
 */
package com.philips.cdp.ohc.pririren.onboarding

import android.content.Intent
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.main.ActivityLauncherProvider
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath

fun Fragment.launchOnBoarding(onBoardingPath: OnBoardingPath) {
    activity?.let {
        val intent = Intent(it, OnBoardingActivity::class.java).apply {
            putExtra("OnBoardingPath", onBoardingPath)
        }
        if(it is ActivityLauncherProvider){
            it.intentLauncher.launch(intent)
        }
    }
}
