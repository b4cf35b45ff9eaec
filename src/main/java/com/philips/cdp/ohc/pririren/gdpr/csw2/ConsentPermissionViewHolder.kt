package com.philips.cdp.ohc.pririren.gdpr.csw2

import android.view.View
import com.philips.platform.csw.permission.adapter.PermissionViewHolder

class ConsentPermissionViewHolder : PermissionViewHolder {
    constructor(itemView: View, helpClickListener: nk.b_2, consentViewPresenter: nk.c_2?) : super(itemView, helpClickListener, consentViewPresenter)

    override fun g(consentView: nk.a_2) {
        // Only ConsentDefinition2 rows whose r is a ConsentHelpClickListener take this path; all
        // others go to r.C with consentView.c().
        if (consentView.b() is ConsentDefinition2 && r is ConsentHelpClickListener) {
            val definition = consentView.b() as ConsentDefinition2
            (r as ConsentHelpClickListener).showConsentHelp(definition.consentHelpText, definition.types, definition.isShouldShowConsentDescription)
        } else {
            r.C(consentView.c())
        }
    }

    override fun i(consentView: nk.a_2) {
        // ConsentDefinition2 rows show their own consent text; other rows set c from
        // consentView.a().
        if (consentView.b() is ConsentDefinition2) {
            val definition = consentView.b() as ConsentDefinition2
            c.text = definition.getConsentText()
        } else {
            c.setText(consentView.a())
        }
    }
}
