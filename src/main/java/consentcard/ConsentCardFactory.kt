package consentcard

import app.consent.ConsentCardBinder
import app.home.model.HomeRecyclerModel
import com.philips.cdp.ohc.pririren.R

/**
 * The pending-consents card of the payer home: a ConsentPanel that the binder fills.
 */
object ConsentCardFactory {
    fun create(binder: ConsentCardBinder) = HomeRecyclerModel(R.layout.payers_consent_card, binder)
}
