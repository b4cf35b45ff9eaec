package com.philips.cdp.ohc.pririren.about

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import app.binding.AboutTrademarkBinding

class TrademarkFragment : TrademarkBaseFragment() {
    override fun setupContent() {
        val binding: AboutTrademarkBinding = getBinding()

        // Only the fast-consent payer setup replaces the trademark text. Otherwise the layout's
        // text stays.
        if (PayersConfig.isFastConsent) {
            binding.aboutTrademark.text = getString(R.string.BCBS_APP_COPYRIGHT_TXT)
        }
    }
}
