/*
 * Hosts the file-found screen and passes it the shared view model. Its back action runs a closing
 * cleanup and pops to the graph root, and its create-new action opens the device-found
 * destination.
 */
package com.philips.c2me.dataact.filefound.ui

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.philips.c2me.dataact.DataActBaseFragment
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import app.download.LaunchController

class FileFoundScreenFragment : DataActBaseFragment() {

    /**
     * Runs the close callback and deletes the data-act folder before popping. Inclusive false
     * keeps the graph destination itself on the stack.
     */
    private fun navigateToGraphRoot() {
        LaunchController.configuration.onClose()
        DeleteFileHelper.deleteDataActFolder()
        findNavController().popBackStack(
            destinationId = R.id.data_act_nav_graph,
            inclusive = false,
        )
    }

    private fun navigateToDeviceFound() =
        findNavController().navigate(
            HowItWorksPageDirections.fileFoundScreenToDeviceFoundScreen(),
            null
        )

    @Composable
    override fun renderContent(viewModel: DataActViewModel) = FileFoundScreen(
        model = viewModel,
        onBackPressed = { navigateToGraphRoot() },
        onCreateNewFile = { navigateToDeviceFound() }
    )
}
