/*
 * Fills the About screen with the logo and resource texts, underlines the two regional address
 * headings, and shows the app version strings. The ICP filing row is shown only when PririrenUtils
 * reports a China country. Its text joins a translated label with a number read from app
 * configuration.
 */
package com.philips.cdp.ohc.pririren.about

import gartavik.AppInfraHolder
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface
import app.binding.AboutBinding
import app.textstyle.underline

open class AboutFragment : AboutBaseFragment() {

    override fun populateContent() {
        val binding: AboutBinding = getBinding()

        binding.aboutScreenLogo.setImageResource(R.drawable.philips_sheild_new)

        binding.aboutTitle.text = getString(R.string.HMBG_PHILIPS_ZALVORIA)
        binding.aboutCopyrightIntro.text = getString(R.string.ABOUT_SCREEN_COPYRIGHT)
        binding.ctnHandle.text = getString(R.string.HMBG_ABOUT_REF_NUMBER)
        // This text is replaced further down by the version-formatted form built from the same
        // resource.
        binding.aboutUdiDetails.text = getString(R.string.ABOUT_DI_NUMBER)

        binding.aboutAddress.text = getString(R.string.ABOUT_SCREEN_ADDRESS)
        binding.aboutAddressUsCanada.text = getString(R.string.ABOUT_SCREEN_ADDRESS_US_CANADA)
        // underline is the app textstyle extension, applied to the heading text.
        binding.aboutAddressUsCanada.underline()
        binding.aboutAddressUsCanadaDesc.text = getString(R.string.ABOUT_SCREEN_ADDRESS_US_CANADA_DESC)

        binding.aboutAddress2.text = getString(R.string.ABOUT_SCREEN_ADDRESS)
        binding.aboutAddressEuropeRest.text = getString(R.string.ABOUT_SCREEN_ADDRESS_EU_REST)
        binding.aboutAddressEuropeRest.underline()
        binding.aboutAddressEuropeRestDesc.text = getString(R.string.ABOUT_SCREEN_ADDRESS_EU_REST_DESC)

        binding.aboutTrademark.text = getString(R.string.ABOUT_SCREEN_TRADEMARK)

        binding.termsOfUse.text = getString(R.string.ABT_TERMS_OF_USE)
        binding.aboutPrivacyNotice.text = getString(R.string.ABT_PRIVACY_NOTICE)
        binding.aboutOpenSource.text = getString(R.string.HMBG_OPEN_LICENSE)
        // Both lines pass a resource template to getAppVersionString to get the displayed text.
        binding.aboutUdiDetails.text = PririrenUtils.getAppVersionString(getString(R.string.ABOUT_DI_NUMBER))
        binding.aboutVersion.text = PririrenUtils.getAppVersionString(getString(R.string.HMBG_ABOUT_VERSION))

        val aboutIcpNumber: Label = binding.aboutIcpNumber
        // Outside China only the number label is hidden. Its container and separator keep the
        // visibility set by the layout.
        if (PririrenUtils.isChinaCountry(aboutIcpNumber.context)) {
            ViewUtils.showView(binding.lineSeparator9)
            ViewUtils.showView(binding.icpNumberContainer)
            aboutIcpNumber.text = getIcpFilingText()
            aboutIcpNumber.requestFocus()
        } else {
            ViewUtils.hideView(aboutIcpNumber)
        }
    }

    /**
     * Returns the label, a line break, then the value of key "icpFilingNumber" in group "PIM" from
     * the AppInfra configuration. The error object passed in is not inspected afterwards.
     */
    private fun getIcpFilingText(): String {
        val label: String = getString(R.string.ICP_FILING_NUMBER_LABEL)
        val config = AppInfraHolder.getAppInfra()
        val icpNumber = config.configInterface.getPropertyForKey(
            "icpFilingNumber",
            "PIM",
            AppConfigurationInterface.AppConfigurationError()
        )
        return "$label\n$icpNumber"
    }
}
