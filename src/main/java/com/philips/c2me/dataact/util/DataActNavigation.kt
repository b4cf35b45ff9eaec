/*
 * Picks the first screen of the data-act flow from the shared LaunchController state. Every branch
 * enters the data-act navigation graph, and some branches then push a stage screen on top of it.
 */
package com.philips.c2me.dataact.util

import androidx.navigation.NavController
import app.download.LaunchController
import app.download.OnboardingState
import com.philips.c2me.dataact.NavigationIds
import com.philips.c2me.dataact.filemanager.FileOperationUseCase

fun navigateOnStart(
    fileOperationUseCase: FileOperationUseCase,
    navController: NavController
) {
    when (LaunchController.launchState) {
        is OnboardingState.Introduction -> {
            navController.navigate(NavigationIds.data_act_nav_graph)
        }

        is OnboardingState.Preparing -> {
            navController.navigate(NavigationIds.data_act_nav_graph)
            // Navigating after the graph puts this screen above the graph's start destination on
            // the back stack.
            navController.navigate(NavigationIds.preparing_data_screen)
        }

        else -> {
            if (fileOperationUseCase.hasZipFile()) {
                navController.navigate(NavigationIds.data_act_nav_graph)
                navController.navigate(NavigationIds.data_ready_screen)
            } else {
                // With no zip file to show, the state is reset to Introduction before the flow
                // restarts from its start.
                LaunchController.launchState = OnboardingState.Introduction()

                navController.navigate(NavigationIds.data_act_nav_graph)
            }
        }
    }
}
