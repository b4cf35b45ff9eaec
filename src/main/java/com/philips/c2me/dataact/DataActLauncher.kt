package com.philips.c2me.dataact

import android.content.Context
import android.content.res.Configuration
import app.download.DlsThemeModel
import app.download.OnboardingState

/**
 * Interface that defines the entry point method to launch the DataAct module.
 * Use the [DataActService] implementation of this interface.
 */
interface DataActLauncher {
    //region Launching

    /**
     * Launch data act as activity.
     * @param context The activity context.
     * @param dlsThemeModel The theme used by the data act UI.
     * @param launchState The DataActLaunchState to specify the launch state.
     * @param configurationChangeListener An optional listener for configuration changes.
     */
    fun launchAsActivity(
        context: Context,
        dlsThemeModel: DlsThemeModel,
        launchState: OnboardingState,
        configurationChangeListener: ((Configuration) -> Unit)? = null,
    )
//endregion
}
