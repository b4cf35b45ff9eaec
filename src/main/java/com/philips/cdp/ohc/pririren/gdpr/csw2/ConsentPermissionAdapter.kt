package com.philips.cdp.ohc.pririren.gdpr.csw2

import android.view.View
import com.philips.platform.csw.permission.adapter.PermissionViewHolder
import com.philips.platform.csw.permission.adapter.b_2

class ConsentPermissionAdapter(definitions: List<nk.a_2>, helpClickListener: nk.b_2) :
    b_2(
        definitions,
        helpClickListener
    ) {
    /**
     * Builds rows as ConsentPermissionViewHolder so that ConsentDefinition2 help clicks reach
     * ConsentHelpClickListener.
     */
    override fun e(view: View, helpClickListener: nk.b_2, presenter: nk.c_2): PermissionViewHolder {
        return ConsentPermissionViewHolder(view, helpClickListener, presenter)
    }
}
