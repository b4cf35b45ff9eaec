/*
 * Hosts the preparing-data Compose screen and turns its back, completion and restart events into
 * navigation within the data act graph.
 */
package com.philips.c2me.dataact.preparingData

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.download.LaunchController
import com.philips.c2me.dataact.DataActBaseFragment
import com.philips.c2me.dataact.NavigationIds
import com.philips.c2me.dataact.filemanager.FileOperationUseCase
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.util.navigateOnStart
import com.philips.c2me.dataact.viewmodel.DataActViewModel

class PreparingDataScreenFragment : DataActBaseFragment() {

    @Composable
    override fun renderContent(viewModel: DataActViewModel) {
        // This is not wrapped in remember, so every recomposition creates a new use case, and
        // onRestart captures the latest one.
        val useCase = FileOperationUseCase()
        PreparingDataScreen(
            model = viewModel,
            onBackPressed = { restartDataActFlow() },
            onZipEventComplete = { navigateToDataReadyScreen() },
            onRestart = { navigateAndRunFileOperation(useCase) }
        )
    }

    private fun navigateAndRunFileOperation(useCase: FileOperationUseCase) {
        // With inclusive set to false, this pops back to the data act graph entry and keeps it on
        // the stack before navigateOnStart takes over.
        findNavController().popBackStack(NavigationIds.data_act_nav_graph, false)
        navigateOnStart(useCase, findNavController())
    }

    private fun navigateToDataReadyScreen() {
        findNavController().navigate(PreparingDataScreenFragmentDirections.prepareDataScreenToDataReadyScreen())
    }

    /**
     * Runs the configured onRestart and deletes the data act folder before popping back to the
     * graph.
     */
    private fun restartDataActFlow() {
        LaunchController.configuration.onRestart()
        DeleteFileHelper.deleteDataActFolder()
        findNavController().popBackStack(NavigationIds.data_act_nav_graph, false)
    }
}
