/*
 * Picks what to show from the bucket list held by BucketListSource: the device-found screen when
 * the list has entries, otherwise a product-not-found error dialog. Both paths share one exit
 * action, which runs the host exit callback, deletes the data-act folder and pops back to the
 * data-act graph. Starting from the device screen requests extraction first and then moves to the
 * preparing-data screen.
 */
package com.philips.c2me.dataact.devicefound

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import analytics3.AnalyticsTracker2
import app.dialog.DialogScreen
import app.dialog.GenericErrorDialogModel
import app.download.LaunchController
import app.error.ActionButton
import app.error.ErrorIds
import app.error.ErrorInfoData
import app.state.BucketListSource
import com.philips.c2me.dataact.AppStrings
import com.philips.c2me.dataact.DataActBaseFragment
import com.philips.c2me.dataact.NavigationIds
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import resources.StringResources
import services.ServiceProvider

class DeviceFoundScreenFragment : DataActBaseFragment() {
    @Composable
    override fun renderContent(viewModel: DataActViewModel) {
        // The same exit action backs the device screen's back action, the dialog's button and the
        // dialog's dismiss.
        val onBack = {
            LaunchController.getLaunchConfig().getExitCallback().invoke()
            DeleteFileHelper.deleteDataActFolder()
            findNavController().popBackStack(NavigationIds.data_act_nav_graph, false)
        }
        // Looked up on every recomposition, so the choice between screen and dialog follows the
        // list's current contents.
        val bucketListSource = ServiceProvider.get(requireContext(), BucketListSource::class.java)
        val bucketList = bucketListSource.bucketList
        if (bucketList.isNotEmpty()) {
            // Extraction is started before navigating, so the preparing-data screen opens after
            // extraction has already been requested.
            DeviceFoundScreen(activeDevices = bucketList.toList(), onBack = onBack, onStart = {
                LaunchController.startDataExtraction()
                val directions =
                    DeviceFoundScreenFragmentDirections.deviceFoundScreenToPreparingDataScreen()
                findNavController().navigate(directions, null)
            })
        } else {
            // Keyed on a constant, so the analytics event fires once while this branch stays in
            // composition, not on each recomposition.
            LaunchedEffect(key1 = true) {
                val launchID = LaunchController.getLaunchConfig().getLaunchId()
                AnalyticsTracker2.trackEvent(
                    launchID,
                    "Data Extract No Product"
                )
            }
            // Tapping the exit button and dismissing the dialog both leave the flow through
            // onBack.
            DialogScreen.showDialog(
                Modifier,
                GenericErrorDialogModel(
                    ErrorInfoData(
                        ErrorIds.went_wrong,
                        StringResources.getString(AppStrings.product_not_found_title),
                        StringResources.getString(AppStrings.product_not_found_desc)
                    ), ActionButton(StringResources.getString(AppStrings.exit_text), {
                        onBack()
                    }), null
                ),
                onDismissRequest = onBack
            )
        }
    }
}
