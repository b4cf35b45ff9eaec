/*
 * Base fragment for DataAct screens that renders a subclass's Compose content inside a ComposeView
 * under the DLS theme from LaunchController. Every subclass gets the same DataActViewModel,
 * because it is scoped to the data_act_nav_graph navigation graph. Screens within that graph
 * therefore share state for as long as the graph stays on the back stack.
 */
package com.philips.c2me.dataact

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.dimensions.DimensionTokens
import app.dimensions.DlsSizeTokens
import app.download.LaunchController
import app.typography.TypographyScale
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import com.philips.filament.themes.DlsTheme

/**
 * DataActBaseFragment
 *
 * helper class to have reusable code for View Composables.
 */
abstract class DataActBaseFragment : Fragment() {

    @SuppressLint("NewApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The theme is read each time a view is created, so a recreated view picks up the current
        // model.
        val theme = LaunchController.dlsThemeModel
        val graphId = NavigationIds.data_act_nav_graph

        // get shared view model of this nav graph
        val viewModel: DataActViewModel by hiltNavGraphViewModels(graphId)

        return ComposeView(requireContext()).apply {
            // Tying disposal to the view lifecycle, not the fragment's, drops the composition when
            // the view is destroyed on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                DlsTheme(
                    theme.baseColor,
                    theme.themeVariant,
                    DlsSizeTokens(DimensionTokens(theme.sizeTokenMultiplier)),
                    theme.fontFamily,
                    TypographyScale(theme.typographyMultiplier)
                ) {
                    // The view model is resolved lazily here on first access, which needs the
                    // graph with graphId on the back stack.
                    renderContent(viewModel)
                }
            }
        }
    }

    @Composable
    abstract fun renderContent(viewModel: DataActViewModel)
}
