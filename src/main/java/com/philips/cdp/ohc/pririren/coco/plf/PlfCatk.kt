/*
 * Declares the consent-toolkit contract: a settable consent manager plus two callback-based calls,
 * one reading the statuses of a list of consent definitions, the other storing accepted or
 * rejected for a single definition.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface
import com.philips.platform.pif.chi.ConsentError
import com.philips.platform.pif.chi.datamodel.ConsentDefinition
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus

/**
 * The consent toolkit: reads and stores the user's consents through the consent manager.
 */
interface PlfCatk {
    var consentManagerInterface: ConsentManagerInterface

    fun fetchConsentStates(
        consentDefinitions: List<ConsentDefinition>,
        onSuccess: (List<ConsentDefinitionStatus>) -> Unit,
        onFail: (ConsentError) -> Unit
    )

    fun storeConsentStates(
        consentDefinition: ConsentDefinition,
        accepted: Boolean,
        onSuccess: () -> Unit,
        onFail: (ConsentError) -> Unit
    )
}
