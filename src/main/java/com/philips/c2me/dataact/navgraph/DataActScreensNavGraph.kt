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
import dialog.showDialog
import app.error.ActionButton
import app.error.ErrorIds
import app.error.ErrorInfoData
import app.download.LaunchController
import app.state.BucketListSource
import vm.ServiceProvider

/**
 * Shows the device list when the bucket list has entries. When it is empty, shows an error dialog
 * whose only action exits the flow.
 */
fun NavGraphBuilder.addDeviceFoundScreen(
    finishActivity: Boolean,
    navController: NavController,
) {
    composable(
        route = Destination.DeviceFoundScreen.route,
    ) {
        // This cast throws if the composition is not hosted in an Activity.
        val activity = LocalContext.current as Activity
        val bucketList = ServiceProvider.get(
            activity,
            BucketListSource::class.java,
        ).bucketList

        // Exit order: run the exit hook, delete the data-act folder, then finish the activity or
        // pop the graph.
        val onBack: () -> Unit = {
            LaunchController.configuration.onExit.invoke()
            DeleteFileHelper.deleteDataActFolder()
            exitDataAct(
                finishActivity = finishActivity,
                context = activity,
                navController = navController,
            )
        }
        if (bucketList.isNotEmpty()) {
            DeviceFoundScreen(
                bucketEntries = bucketList.u(),
                onBack = onBack,
                onNext = {
                    navController.navigate(Destination.PreparingDataScreen.route)
                    LaunchController.resetDownloadState()
                },
            )
        } else {
            // The constant key makes the event fire once when this branch enters composition, not
            // on every recomposition.
            LaunchedEffect(true) {
                LaunchController.configuration.analyticsTracker.trackEvent(
                    "Data Extract No Product",
                )
            }
            val errorData = ErrorInfoData(
                errorCode = ErrorIds.went_wrong,
                errorTitle = stringResource(AppStrings.product_not_found_title),
                errorMessage = stringResource(AppStrings.product_not_found_desc),
            )

            val button = ActionButton(
                buttonTitle = stringResource(AppStrings.exit_text),
                onButtonClick = { onBack() },
            )
            // The button and the dialog action both run onBack, so either one leaves the flow.
            showDialog(
                uiContext = Modifier,
                model = GenericErrorDialogModel(
                    errorInfoData = errorData,
                    actionButton = button,
                    null,
                ),
                onButtonAction = onBack,
            )
        }
    }
}

fun NavGraphBuilder.addPreparingDataScreen(
    finishActivity: Boolean,
    navController: NavController,
) {
    composable(
        route = Destination.PreparingDataScreen.route,
    ) {
        val activity = LocalContext.current as Activity
        // Keyed on the current entry so the lookup runs once per entry. getBackStackEntry throws
        // if "data_act" is not on the back stack.
        val navGraphEntry: NavBackStackEntry = remember(key1 = it) {
            navController
                .getBackStackEntry("data_act")
        }
        // Scoping to the "data_act" graph entry shares one view model across the screens in that
        // graph.
        val viewModel: DataActViewModel = hiltViewModel(navGraphEntry)
        PreparingDataScreen(
            viewModel = viewModel,
            onBack = {
                LaunchController.configuration.onExit.invoke()
                DeleteFileHelper.deleteDataActFolder()
                exitDataAct(
                    finishActivity = finishActivity,
                    context = activity,
                    navController = navController,
                )
            },
            onNavigateToDataReady = {
                navController.navigate(Destination.DataReadyScreen.route)
            },
            onFallbackToLaunchState = {
                navController.navigate(launchStateRoute(LaunchController.getLaunchState()))
            },
        )
    }
}

fun exitDataAct(
    finishActivity: Boolean,
    context: Activity,
    navController: NavController,
) {
    // When true, the whole activity ends. Otherwise the stack pops up to and including "data_act",
    // leaving the screens below it.
    if (finishActivity) {
        context.finish()
    } else {
        navController.popBackStack("data_act", true)
    }
}
