/*
 * Names the purpose value as a constant field of an annotation type.
 */
package com.philips.cdp.ohc.utility.datamodel.model.settingspreference;

public @interface SettingsPreferencePurposes {

    public static final String PURPOSE_AMAZON_DRS = "amazon_drs";

}
