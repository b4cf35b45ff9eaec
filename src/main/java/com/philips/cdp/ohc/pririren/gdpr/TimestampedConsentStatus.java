/*
 * Consent status whose timestamp is always the current time at construction, taken from
 * Calendar.getInstance().
 */
package com.philips.cdp.ohc.pririren.gdpr;

import com.philips.platform.pif.chi.datamodel.ConsentStates;
import com.philips.platform.pif.chi.datamodel.ConsentStatus;

import java.util.Calendar;

public class TimestampedConsentStatus extends ConsentStatus {

    public TimestampedConsentStatus(ConsentStates state, int version) {
        super(state, version, Calendar.getInstance().getTime());
    }
}
