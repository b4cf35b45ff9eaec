/*
 * Minimal contract a presenter needs from its screen: a Context and a way to close it.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance;

import android.content.Context;

public interface InsuranceView {

    Context getContext();

    void close();

}
