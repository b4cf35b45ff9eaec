package com.philips.cdp.ohc.pririren.gdpr.csw2

import android.view.View
import com.philips.platform.csw.permission.ConsentView
import com.philips.platform.csw.permission.ConsentViewPresenter
import com.philips.platform.csw.permission.HelpClickListener
import com.philips.platform.csw.permission.adapter.PermissionViewHolder

class ConsentPermissionViewHolder : PermissionViewHolder {
    constructor(itemView: View, helpClickListener: HelpClickListener, consentViewPresenter: ConsentViewPresenter?) : super(itemView, helpClickListener, consentViewPresenter)

    override fun onHelpClicked(consentView: ConsentView) {
        // Only ConsentDefinition2 rows whose helpClickListener is a ConsentHelpClickListener take
        // this path; all others go to onHelpClicked with the row's help text.
        if (consentView.definition is ConsentDefinition2 && helpClickListener is ConsentHelpClickListener) {
            val definition = consentView.definition as ConsentDefinition2
            helpClickListener.showConsentHelp(definition.getConsentHelpText(), definition.types, definition.getShouldShowConsentDescription())
        } else {
            helpClickListener.onHelpClicked(consentView.helpText)
        }
    }

    override fun bindConsentText(consentView: ConsentView) {
        // ConsentDefinition2 rows show their own consent text; other rows set consentText
        // from the row's consent text resource.
        if (consentView.definition is ConsentDefinition2) {
            val definition = consentView.definition as ConsentDefinition2
            consentText.text = definition.getConsentText()
        } else {
            consentText.setText(consentView.consentText)
        }
    }
}
