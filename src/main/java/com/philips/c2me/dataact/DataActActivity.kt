/*
 * Hosts the DataAct UI as a full-screen activity that draws Compose navigation under the shared
 * DLS theme. It reads its theme from LaunchController and registers itself there as the current
 * context while it lives. The service's close() finishes the activity through that context, and
 * onDestroy clears it again. Configuration changes are passed on to the optional listener stored
 * in LaunchController.
 */
package com.philips.c2me.dataact

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.dimensions.DimensionTokens
import app.dimensions.DlsSizeTokens
import app.download.LaunchController
import app.typography.TypographyScale
import com.philips.c2me.dataact.navgraph.addDataActGraph
import com.philips.filament.themes.DlsTheme

class DataActActivity : Hilt_DataActActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the change to the listener given to launchAsActivity; when none was given, the
        // safe call skips it.
        LaunchController.configurationChangeListener?.invoke(newConfig)
    }

    /**
     * onCreate handler set up the theme and the content for activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Storing the activity lets DataActService.close() cast it to Activity and finish it.
        LaunchController.context = this
        // Launching sets this model before starting the activity, so it must be in place before
        // onCreate runs.
        val theme = LaunchController.dlsThemeModel

        setContent {
            Box(Modifier.fillMaxSize()) {
                DlsTheme(
                    theme.baseColor,
                    theme.themeVariant,
                    DlsSizeTokens(DimensionTokens(theme.sizeTokenMultiplier)),
                    theme.fontFamily,
                    TypographyScale(theme.typographyMultiplier)
                ) {
                    val navController = rememberNavController()
                    // The start route "data_act" must match a destination that addDataActGraph
                    // registers, or NavHost cannot build the graph. Both transition lambdas return
                    // None, so screens switch without animation.
                    NavHost(
                        navController = navController,
                        startDestination = "data_act",
                        route = "root",
                        enterTransition = { EnterTransition.None },
                        exitTransition = { ExitTransition.None },
                        builder = {
                            addDataActGraph(navController)
                        })
                }
            }
        }
    }

    /**
     * Once the context is null, close() falls back to the fragment or Compose navigation
     * controllers.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clear the stored context
        LaunchController.context = null
    }
}
