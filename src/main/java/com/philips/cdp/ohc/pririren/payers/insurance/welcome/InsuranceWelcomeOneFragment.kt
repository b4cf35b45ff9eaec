/*
 * Supplies the first insurance welcome screen to its base fragment: a layout id, a
 * LegalWelcomeBinding bound to the inflated view and stored with setBinding, and a ViewHolder
 * built from that binding's message, description, image, legal text, continue button and progress
 * bar.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.welcome

import android.view.View
import app.binding.LegalWelcomeBinding

class InsuranceWelcomeOneFragment : InsuranceWelcomeFragment() {

    companion object {
        /**
         * Takes no arguments, so each call returns a new fragment with no bundled state.
         */
        fun newInstance(): InsuranceWelcomeOneFragment {
            return InsuranceWelcomeOneFragment()
        }


    }

    override fun getLayoutId(): Int {
        return com.philips.cdp.ohc.pririren.R.layout.fragment_insurance_welcome_one
    }

    override fun bindView(rootView: View) {
        setBinding(LegalWelcomeBinding.bind(rootView))
    }

    override fun createViewHolder(): ViewHolder {
        // Relies on bindView having stored a LegalWelcomeBinding first; any other
        // binding type makes this cast throw.
        val welcomeBinding = getBinding5() as LegalWelcomeBinding
        return ViewHolder(
            welcomeBinding.welcomeMessage,
            welcomeBinding.welcomeDescription,
            welcomeBinding.welcomeImage,
            welcomeBinding.legalText,
            welcomeBinding.continueButton,
            welcomeBinding.progressBar
        )
    }

}
