/*
 * Fills the shared blocking info layout with the keep-close-to-sync title, description,
 * illustration and background. It also adds one action button that leaves the screen the same way
 * the back key does.
 */
package com.philips.cdp.ohc.pririren.main.blocking_fragments

import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.pririren.R
import app.systembar.SystemBarStyle

/**
 * Blocking info screen asking the user to stay close to the device while syncing.
 */
internal class KeepCloseToSyncFragment : BlockingTaskInfoFragment() {

    override fun getPageName(): String = "Keep close to Sync"

    override fun getSystemBarStyle() = SystemBarStyle(
        statusBarColor = R.color.data_sync_info_background,
        isStatusBarColorLight = true,
        navigationBarColor = android.R.color.white,
        isNavigationBarColorLight = true
    )

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        dataSyncTitleLabel.text = getString(R.string.DATA_SYNC_INFO_TITLE)
        dataSyncDescriptionLabel.text = getString(R.string.DATA_SYNC_INFO_DESC)
        showIllustration(R.drawable.keep_close_to_sync)

        // Uses the same color resource as the status bar in getSystemBarStyle, so the top area and
        // the status bar show one color.
        containerTop.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.data_sync_info_background))

        troubleshootContainerBottom.apply {
            val button = createCustomButton(getString(R.string.DATA_SYNC_INFO_ACTION_TEXT))
            addView(button)
            // The press goes through the activity's back dispatcher, so any registered back
            // callbacks handle it exactly as they handle the system back key.
            button.setOnClickListener {
                (activity)?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
