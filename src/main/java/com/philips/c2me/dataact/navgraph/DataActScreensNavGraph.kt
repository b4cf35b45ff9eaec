/*
 * Builds the nested data_act navigation graph from Compose destinations for the introduction, file
 * found, device found, preparing and data ready screens. The launch controller's onboarding state
 * picks the start route. Every screen except device found shares one DataActViewModel scoped to
 * the data_act back stack entry. Each exit path runs the configured onExit callback, deletes the
 * data folder, and then either finishes the activity or pops the whole graph, as the finish flag
 * passed to each builder decides.
 */
package com.philips.c2me.dataact.navgraph

import android.app.Activity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.philips.c2me.dataact.AppStrings
import com.philips.c2me.dataact.devicefound.DeviceFoundScreen
import com.philips.c2me.dataact.preparingData.PreparingDataScreen
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import app.dialog.GenericErrorDialogModel
import app.dialog.showDialog
import app.error.ActionButton
import app.error.ErrorIds
import app.error.ErrorInfoData
import app.download.LaunchController
import app.state.BucketListSource
import dagger.hilt.android.EntryPointAccessors
import androidx.navigation.compose.navigation
import app.download.OnboardingState
import com.philips.c2me.dataact.dataready.DataReadyScreen
import com.philips.c2me.dataact.filefound.ui.FileFoundScreen
import com.philips.c2me.dataact.introduction.ui.IntroductionScreen

/**
 * Shows the found devices when the bucket list has entries, otherwise an error dialog whose every
 * path leaves the flow.
 */
fun NavGraphBuilder.addDeviceFoundScreen(
    finishActivity: Boolean,
    navController: NavController,
) {
    composable(
        route = Destination.DeviceFoundScreen.route,
    ) {
        val activity = LocalContext.current as Activity
        // A composable cannot take constructor injection, so the bucket list comes through a Hilt
        // entry point on the application.
        val bucketList = EntryPointAccessors.fromApplication(
            activity,
            BucketListSource::class.java,
        ).getBucketList()

        val onBack: () -> Unit = {
            LaunchController.configuration.onExit.invoke()
            DeleteFileHelper.deleteDataActFolder()
            exitDataAct(
                finishActivity = finishActivity,
                context = activity,
                navController = navController,
            )
        }
        // With one or more devices, continuing opens the preparing screen. With none, the user can
        // only exit.
        if (bucketList.isNotEmpty()) {
            DeviceFoundScreen(
                devices = bucketList.toList(),
                onBackPressed = onBack,
                onContinueClick = {
                    navController.navigate(Destination.PreparingDataScreen.route)
                    LaunchController.resetDownloadState()
                },
            )
        } else {
            // The constant key means the page event is tracked once each time this branch enters
            // composition, not on every recomposition.
            LaunchedEffect(true) {
                LaunchController.configuration.analytics.trackPageEvent(
                    "Data Extract No Product", null, HashMap(),
                )
            }
            val errorData = ErrorInfoData(
                image = ErrorIds.went_wrong,
                title = stringResource(AppStrings.product_not_found_title),
                description = stringResource(AppStrings.product_not_found_desc),
            )

            val button = ActionButton(
                label = stringResource(AppStrings.exit_text),
                onClick = { onBack() },
            )
            // The exit button and a dismiss both run onBack, so the dialog always ends the flow.
            showDialog(
                modifier = Modifier,
                dialogModel = GenericErrorDialogModel(
                    errorInfoData = errorData,
                    positiveButton = button,
                    null,
                ),
                onDismiss = onBack,
            )
        }
    }
}

/**
 * Drives data preparation. On completion it moves to the data ready screen, and on restart it goes
 * to the route of the controller's current launch state.
 */
fun NavGraphBuilder.addPreparingDataScreen(
    finishActivity: Boolean,
    navController: NavController,
) {
    composable(
        route = Destination.PreparingDataScreen.route,
    ) {
        val activity = LocalContext.current as Activity
        // Keyed on this screen's entry, so the lookup reruns only when the entry changes.
        // getBackStackEntry throws if data_act is not on the back stack.
        val navGraphEntry: NavBackStackEntry = remember(key1 = it) {
            navController
                .getBackStackEntry("data_act")
        }
        val viewModel: DataActViewModel = hiltViewModel(navGraphEntry)
        // onRestart passes the controller's current state explicitly. For example, a Preparing
        // state navigates back to the preparing route.
        PreparingDataScreen(
            model = viewModel,
            onBackPressed = {
                LaunchController.configuration.onExit.invoke()
                DeleteFileHelper.deleteDataActFolder()
                exitDataAct(
                    finishActivity = finishActivity,
                    context = activity,
                    navController = navController,
                )
            },
            onZipEventComplete = {
                navController.navigate(Destination.DataReadyScreen.route)
            },
            onRestart = {
                navController.navigate(launchStateRoute(LaunchController.launchState))
            },
        )
    }
}

/**
 * Ends the data act flow either by finishing the host activity or by removing the graph from the
 * back stack.
 */
fun exitDataAct(
    finishActivity: Boolean,
    context: Activity,
    navController: NavController,
) {
    if (finishActivity) {
        context.finish()
    } else {
        // Inclusive is true, so the data_act graph entry itself is popped along with every screen
        // above it.
        navController.popBackStack("data_act", true)
    }
}

fun NavGraphBuilder.addDataActGraph(navController: NavController) {
    // The start route is computed once, when the graph is built, from the launch state at that
    // moment.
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
    // Fixed to true, so every screen in this graph finishes the host activity on exit instead of
    // popping the graph.
    val finishFlow = true
    navGraphBuilder.addDataActScreens(
        finishFlow = finishFlow,
        navController = navController,
    )
}

/**
 * Shows the prepared data, and its back action leaves the flow like the other screens.
 */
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

/**
 * From file found, the user can start over by creating a new file, which leads to device found.
 */
fun NavGraphBuilder.addFileFoundScreen(
    finishFlow: Boolean,
    navController: NavController,
) {
    composable(Destination.FileFoundScreen.route) { backStackEntry ->
        val activity = LocalContext.current as Activity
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

/**
 * Continuing depends on the shared view model: a ready zip leads to file found, anything else to
 * device found.
 */
fun NavGraphBuilder.addIntroductionScreen(finishFlow: Boolean, navController: NavController) {
    composable(Destination.IntroductionScreen.route) { backStackEntry ->
        val activity = LocalContext.current as Activity
        val parentEntry = remember(backStackEntry) { navController.getBackStackEntry("data_act") }
        val viewModel: DataActViewModel = hiltViewModel(parentEntry)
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
                    // An existing zip is offered first, so the user can reuse it or create a new
                    // file.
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
    // For example, with no argument and a Preparing launch state, this returns the preparing
    // screen route.
    val state = launchState ?: LaunchController.launchState
    // The when has no else, so each OnboardingState case must map to one of these routes.
    return when (state) {
        is OnboardingState.Introduction -> Destination.IntroductionScreen.route
        is OnboardingState.Preparing -> Destination.PreparingDataScreen.route
    }
}

/**
 * Registers all five destinations. The order here does not decide which screen opens first,
 * because the start route comes from the launch state.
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
