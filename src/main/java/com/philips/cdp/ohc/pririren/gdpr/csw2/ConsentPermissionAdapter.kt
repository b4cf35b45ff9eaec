/*
 * Permission list adapter whose rows are all ConsentPermissionViewHolder, so help clicks on
 * ConsentDefinition2 rows can reach a ConsentHelpClickListener.
 */
package com.philips.cdp.ohc.pririren.gdpr.csw2

import android.view.View
import com.philips.platform.csw.permission.ConsentView
import com.philips.platform.csw.permission.ConsentViewPresenter
import com.philips.platform.csw.permission.HelpClickListener
import com.philips.platform.csw.permission.adapter.PermissionAdapter
import com.philips.platform.csw.permission.adapter.PermissionViewHolder

class ConsentPermissionAdapter(definitions: List<ConsentView>, helpClickListener: HelpClickListener) :
    PermissionAdapter(
        definitions,
        helpClickListener
    ) {
    /**
     * The listener is passed through unchanged; the holder checks at click time whether it is a
     * ConsentHelpClickListener.
     */
    override fun createViewHolder(view: View, helpClickListener: HelpClickListener, presenter: ConsentViewPresenter): PermissionViewHolder {
        return ConsentPermissionViewHolder(view, helpClickListener, presenter)
    }
}
