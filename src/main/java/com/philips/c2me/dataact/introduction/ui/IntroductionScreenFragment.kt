/*
 * Hosts the introduction screen in a fragment. Closing runs the exit callback, deletes the data
 * folder and pops this fragment. Continuing chooses a direction from the view model's zip state.
 */
package com.philips.c2me.dataact.introduction.ui

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.philips.c2me.dataact.DataActBaseFragment
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import app.download.LaunchController

class IntroductionScreenFragment : DataActBaseFragment() {
    @Composable
    override fun renderContent(viewModel: DataActViewModel) {
        val onBack: () -> Unit = {
            LaunchController.configuration.onExit.invoke()
            DeleteFileHelper.deleteDataActFolder()
            findNavController().popBackStack()
        }
        IntroductionScreen(onBack) {
            // A ready zip gets its own direction, so the next page can differ from a fresh start.
            val navDirection = if (viewModel.isZipReady()) {
                HowItWorksPage.zipReadyDirection()
            } else {
                HowItWorksPage.defaultDirection()
            }
            findNavController().navigate(navDirection, null)
        }
    }
}
