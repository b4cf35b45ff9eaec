/*
 * Shows the title and long release notes for one firmware version. newInstance stores that version
 * before the fragment is shown. initUiOnViewCreated sets up the toolbar, whose back button passes
 * the press to the activity's back dispatcher, then fills the text views. The binding exists only
 * between bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import android.view.View
import app.binding.UpdateInfoBinding
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.helper.UtilityHelpers

/**
 * Fragment that shows the release information for a firmware update.
 */
class FirmwareUpdateInformationFragment : BaseCoreFragment() {

    private var _binding: UpdateInfoBinding? = null

    private val binding
        get() = _binding!!

    /**
     * Set only by newInstance, so reading it when the fragment was created any other way throws.
     */
    private lateinit var newVersionNumber: String

    override fun getLayoutId(): Int = R.layout.firmware_update_information_layout

    override fun getPageName(): String = "FW Update Information"

    override fun bindView(rootView: View) {
        _binding = UpdateInfoBinding.bind(rootView)
    }

    override fun unbindView() {
        _binding = null
    }

    override fun initUiOnViewCreated() {
        initToolbar()
        bindFirmwareInfo()
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            title.text = getText(R.string.FWUP_INFORMATION)
            backButton.setOnClickListener { navigateBack() }
        }
    }

    private fun bindFirmwareInfo() {
        // Set the title with version number
        binding.updateInfoTitle.text = getString(R.string.BRUS_FW_INFO_TITLE).replace("%s", "$newVersionNumber")

        // Set the long release description for the version.
        try {
            // Dots become underscores so the version can be joined to a resource name, e.g.
            // "1.2.3" becomes "1_2_3" and is looked up with the FWUP_UPDATE_RELEASE_LONG_DESC_
            // prefix.
            val versionFormatted = newVersionNumber.replace("\\.".toRegex(), "_")
            // If this lookup or getString throws any exception, the catch shows the default long
            // description instead.
            val resId = UtilityHelpers.getStringResourceId(context, "FWUP_UPDATE_RELEASE_LONG_DESC_", versionFormatted)
            binding.updateInfoOne.text = getString(resId)
        } catch (e: Exception) {
            // If the version number is not found, display the default string.
            binding.updateInfoOne.text = getString(R.string.FWUP_UPDATE_RELEASE_LONG_DESC_DEFAULT)
        }
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    companion object {
        /**
         * Sets the version before the fragment is attached, so bindFirmwareInfo can read it.
         */
        fun newInstance(newVersionNumber: String): FirmwareUpdateInformationFragment {
            return FirmwareUpdateInformationFragment().apply {
                this.newVersionNumber = newVersionNumber
            }
        }
    }
}
