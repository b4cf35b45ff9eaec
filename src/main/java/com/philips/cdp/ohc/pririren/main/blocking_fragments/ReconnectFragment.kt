/*
 * Fills the shared blocking info layout with the reconnect title, description, illustration and
 * background. Its try-again button only sends a back press and starts no reconnect itself.
 */
package com.philips.cdp.ohc.pririren.main.blocking_fragments

import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.pririren.R
import app.systembar.SystemBarStyle

/**
 * Blocking info screen asking the user to reconnect so the data sync can finish.
 */
internal class ReconnectFragment : BlockingTaskInfoFragment() {

    override fun getPageName(): String = "Reconnect to Finish Sync"

    override fun getSystemBarStyle() = SystemBarStyle(
        statusBarColor = R.color.data_sync_reconnect_background,
        isStatusBarColorLight = true,
        navigationBarColor = android.R.color.white,
        isNavigationBarColorLight = true
    )

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        dataSyncTitleLabel.text = getString(R.string.DATA_SYNC_RECONNECT_TITLE)
        dataSyncDescriptionLabel.text = getString(R.string.DATA_SYNC_RECONNECT_DESC)
        showIllustration(R.drawable.sync_reconnect)

        // Matches the statusBarColor set in getSystemBarStyle, so the status bar and the top
        // container look like one surface.
        containerTop.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.data_sync_reconnect_background))

        troubleshootContainerBottom.apply {
            val button = createCustomButton(getString(R.string.BRUS_TRY_AGAIN))
            addView(button)
            // Leaving by back lets the base class's onDestroyView dismiss the pending blocking
            // info.
            button.setOnClickListener {
                (activity)?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
