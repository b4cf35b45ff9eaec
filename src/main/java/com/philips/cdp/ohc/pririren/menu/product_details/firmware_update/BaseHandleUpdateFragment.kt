package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import android.content.res.Resources
import android.view.View
import app.binding.FirmwareUpdateBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.showView
import com.philips.cdp.ohc.utility.helper.UtilityHelpers

/**
 * Abstract base class for the handle firmware update screen.
 * This class will handle android view binding 
 * and expose a binding property for subclasses.
 * It also provides a shared implementation for the toolbar setup.
 */
abstract class BaseHandleUpdateFragment : BaseFirmwareUpdateFragment() {

    private var _binding: FirmwareUpdateBinding? = null

    /**
     * Public so subclasses can reach the views. Non-null only between bindView and unbindView,
     * otherwise the !! throws.
     */
    val binding: FirmwareUpdateBinding
        get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.handle_update_layout
    }

    override fun getPageName(): String {
        return "HandleUpdatePage"
    }

    override fun bindView(rootView: View) {
        _binding = FirmwareUpdateBinding.bind(rootView)
    }

    override fun unbindView() {
        _binding = null
    }

    override fun initUiOnViewCreated() {
        // The base setup runs first. populateProductInfo sets the description text before
        // bindUpdateStatus decides whether it is visible.
        super.initUiOnViewCreated()
        setupToolbar()
        populateProductInfo()
        bindUpdateStatus()
    }

    /**
     * Shows the firmware version, the device image and the short release description.
     */
    private fun populateProductInfo() {
        // Version

        binding.versionLabel.text = "%s %s".format(getString(R.string.FW_VERSION),
            viewModel.firmwareVersionNumber
        )

        // Image
        val imageResId = AssetProvider.getDeviceProfile().mainImage
        // The image comes from the AssetProvider singleton, not from the firmware info.
        binding.deviceImage.setImageResource(imageResId)

        // Set release note
        setShortDescription(viewModel.firmwareVersionNumber)
    }

    /**
     * Method will set the release description for short version.
     *
     * @param versionNumber Firmware version number
     */
    protected fun setShortDescription(versionNumber: String?) {
        // A null version leaves the description text as the layout defines it.
        versionNumber?.let { version ->
            // Replace all "." with "_"
            val versionNumberFormatted = version.replace("\\.".toRegex(), "_")

            // Only Resources.NotFoundException falls back to the default short description. Other
            // exceptions from the lookup propagate.
            try {
                val resourceId = UtilityHelpers.getStringResourceId(
                    context,
                    "FWUP_UPDATE_RELEASE_SHORT_DESC_",
                    versionNumberFormatted
                )
                binding.descriptionLabel.text = getString(resourceId)
            } catch (e: Resources.NotFoundException) {
                // If the version number is not found, display the default string.
                binding.descriptionLabel.text = getString(R.string.FWUP_UPDATE_RELEASE_SHORT_DESC_DEFAULT)
            }
        }
    }

    /**
     * Method will bind the status text views in BaseHandleUpdateFragment based on current firmware state
     */
    protected fun bindUpdateStatus() {
        // The up-to-date label is shown whatever the update state. Only the description's
        // visibility depends on the firmware info.
        binding.updateLayout.hideView()
        
        // Show an informational status label if firmware is up-to-date
        binding.statusLabel.text = getString(R.string.BRUS_FW_UPTO_DATE)
        binding.statusLabel.showView()
        
        // Show/hide description based on available version
        if (viewModel.firmwareUpdateState.availableVersionNumber != null) {
            // Shown only when an available update version is known, reading the firmware info
            // fresh from the viewModel.
            binding.descriptionLabel.showView()
        } else {
            binding.descriptionLabel.hideView()
        }
        
        // Hide read more label
        binding.readMoreLabel.hideView()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            title.text = getText(R.string.HMBG_MENU_MY_HANDLE)
            // Goes through the back-press dispatcher, so it behaves like the system back button.
            backButton.setOnClickListener { navigateToMainActivity() }
        }
    }

    private fun navigateToMainActivity() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
