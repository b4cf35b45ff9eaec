package com.philips.cdp.ohc.pririren.payers.insurance.welcome

import android.view.View
import databinding.FragmentInsuranceWelcomeOneBinding

class InsuranceWelcomeOneFragment : InsuranceWelcomeFragment() {

    companion object {
        fun newInstance(): InsuranceWelcomeOneFragment {
            return InsuranceWelcomeOneFragment()
        }


    }

    override fun getLayoutId(): Int {
        return com.philips.cdp.ohc.pririren.R.layout.fragment_insurance_welcome_one
    }

    override fun bindView(rootView: View) {
        binding = FragmentInsuranceWelcomeOneBinding.bind(rootView)
    }

    override fun createViewHolder(): ViewHolder {
        // Relies on bindView having stored a FragmentInsuranceWelcomeOneBinding first; any other
        // binding type makes this cast throw.
        val welcomeBinding = binding as FragmentInsuranceWelcomeOneBinding
        // Arguments are positional, so their order must match the ViewHolder constructor.
        return ViewHolder(
            welcomeBinding.txtWelcomeMessage,
            welcomeBinding.txtWelcomeDesc,
            welcomeBinding.imgWelcome,
            welcomeBinding.legalText,
            welcomeBinding.btnContinue,
            welcomeBinding.pbWelcome
        )
    }

}
