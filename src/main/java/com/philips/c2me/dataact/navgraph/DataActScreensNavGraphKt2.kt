package com.philips.c2me.dataact.navgraph

import android.app.Activity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.download.LaunchController
import app.download.OnboardingState
import com.philips.c2me.dataact.dataready.DataReadyScreen
import com.philips.c2me.dataact.filefound.ui.FileFoundScreen
import com.philips.c2me.dataact.introduction.ui.IntroductionScreen
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel

fun NavGraphBuilder.addDataActGraph(navController: NavController) {
    // The start route is read from LaunchController once, when the graph is built. A later change
    // of launch state does not move the start destination.
    navigation(
        startDestination = launchStateRoute(),
        route = "data_act",
    ) {
        buildDataActGraph(
            navController = navController,
            navGraphBuilder = this,
        )
    }
}

private fun buildDataActGraph(
    navController: NavController,
    navGraphBuilder: NavGraphBuilder,
) {
    // Always true here, so every close action in this graph exits with finishFlow set.
    val finishFlow = true
    navGraphBuilder.addDataActScreens(
        finishFlow = finishFlow,
        navController = navController,
    )
}

fun NavGraphBuilder.addDataReadyScreen(
    finishFlow: Boolean,
    navController: NavController,
) {
    composable(Destination.DataReadyScreen.route) { backStackEntry ->
        val activity = LocalContext.current as Activity
        // The view model is shared across the screens of the "data_act" graph.
        val parentEntry = remember(backStackEntry) { navController.getBackStackEntry("data_act") }
        val viewModel: DataActViewModel = hiltViewModel(parentEntry)
        DataReadyScreen(
            model = viewModel,
            onBackPressed = {
                LaunchController.configuration.onExit()
                DeleteFileHelper.deleteDataActFolder()
                exitDataAct(
                    finishActivity = finishFlow,
                    context = activity,
                    navController = navController,
                )
            },
        )
    }
}

fun NavGraphBuilder.addFileFoundScreen(
    finishFlow: Boolean,
    navController: NavController,
) {
    composable(Destination.FileFoundScreen.route) { backStackEntry ->
        val activity = LocalContext.current as Activity
        // getBackStackEntry throws if "data_act" is not on the back stack. This screen must only
        // be shown inside that graph. remember keys the lookup to this entry.
        val parentEntry = remember(backStackEntry) { navController.getBackStackEntry("data_act") }
        val viewModel: DataActViewModel = hiltViewModel(parentEntry)
        FileFoundScreen(
            model = viewModel,
            onBackPressed = {
                LaunchController.configuration.onExit()
                DeleteFileHelper.deleteDataActFolder()
                exitDataAct(
                    finishActivity = finishFlow,
                    context = activity,
                    navController = navController,
                )
            },
            onCreateNewFile = {
                navController.navigate(Destination.DeviceFoundScreen.route)
            },
        )
    }
}

fun NavGraphBuilder.addIntroductionScreen(finishFlow: Boolean, navController: NavController) {
    composable(Destination.IntroductionScreen.route) { backStackEntry ->
        val activity = LocalContext.current as Activity
        val parentEntry = remember(backStackEntry) { navController.getBackStackEntry("data_act") }
        val viewModel: DataActViewModel = hiltViewModel(parentEntry)
        // The view model is used only for the zip check. IntroductionScreen itself does not
        // receive it.
        IntroductionScreen(
            onClose = {
                LaunchController.configuration.onExit()
                DeleteFileHelper.deleteDataActFolder()
                exitDataAct(
                    finishActivity = finishFlow,
                    context = activity,
                    navController = navController
                )
            },
            onContinue = {
                if (viewModel.isZipReady()) {
                    // A ready zip skips device discovery and goes straight to FileFound.
                    navController.navigate(Destination.FileFoundScreen.route)
                } else {
                    navController.navigate(Destination.DeviceFoundScreen.route)
                }
            },
        )
    }
}

// Falls back to the controller's current launch state when none is given.
fun launchStateRoute(launchState: OnboardingState? = null): String {
    val state = launchState ?: LaunchController.launchState
    // This when has no else branch. A new OnboardingState subtype needs its own route here.
    return when (state) {
        is OnboardingState.Introduction -> Destination.IntroductionScreen.route
        is OnboardingState.Preparing -> Destination.PreparingDataScreen.route
    }
}

/**
 * Every route used as a start destination or navigation target must be registered here.
 * PreparingDataScreen can be the start route.
 */
fun NavGraphBuilder.addDataActScreens(
    finishFlow: Boolean,
    navController: NavController,
) {
    addIntroductionScreen(finishFlow, navController)

    addFileFoundScreen(finishFlow, navController)

    addDeviceFoundScreen(finishFlow, navController)

    addPreparingDataScreen(finishFlow, navController)

    addDataReadyScreen(finishFlow, navController)
}
