/*
 * Fragment that draws DataReadyScreen from the shared view model and supplies the action it runs
 * on exit.
 */
package com.philips.c2me.dataact.dataready

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.download.LaunchController
import com.philips.c2me.dataact.DataActBaseFragment
import com.philips.c2me.dataact.NavigationIds
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel

class DataReadyScreenFragment : DataActBaseFragment() {
    @Composable
    override fun renderContent(viewModel: DataActViewModel) {
        // On exit, the host's exit callback runs first, then the data-act folder is deleted, then
        // the back stack pops down to data_act_nav_graph while keeping that destination (inclusive
        // is false).
        DataReadyScreen(viewModel) {
            LaunchController.getLaunchConfig().getExitCallback().invoke()
            DeleteFileHelper.deleteDataActFolder()
            findNavController().popBackStack(NavigationIds.data_act_nav_graph, false)
        }
    }
}
