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
        val bucketList = EntryPointAccessors.fromApplication(
            activity,
            BucketListSource::class.java,
        ).getBucketList()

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
                devices = bucketList.toList(),
                onBackPressed = onBack,
                onContinueClick = {
                    navController.navigate(Destination.PreparingDataScreen.route)
                    LaunchController.resetDownloadState()
                },
            )
        } else {
            // The constant key makes the event fire once when this branch enters composition, not
            // on every recomposition.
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
            // The button and the dialog action both run onBack, so either one leaves the flow.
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
