/*
 * Annotation type serving as a holder of consent type key strings; its fields are implicitly
 * public static final, and Consent.getTypes returns them.
 */
package com.philips.cdp.ohc.pririren.gdpr;

public @interface ConsentType {
    String DEVICE = "device";
    String PERSONALDATA = "personal";
    String CLICKSTREAM = "clickStream";
    String MARKETING = "marketing";
    String COACHING = "coaching";
    String MOMENT = "moment";
    String THIRD_PARTY = "thirdParty";
    String DELTADENTAL = "delta_dental";
    String HENRYSCHEIN = "henry_schein";
    String BCBS_CONSENT = "bcbs";
    String ONVZ_CONSENT = "onvz";
}
