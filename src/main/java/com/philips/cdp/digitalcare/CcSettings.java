package com.philips.cdp.digitalcare;

import android.content.Context;

import com.philips.platform.uappframework.uappinput.UappSettings;

/**
 * Consumer care's settings: the context it runs in.
 */
public class CcSettings extends UappSettings {
    public CcSettings(Context context) {
        super(context);
    }
}
