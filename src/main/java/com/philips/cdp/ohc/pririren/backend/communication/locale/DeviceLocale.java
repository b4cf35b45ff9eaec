/*
 * Holds a locale, unit system and time zone fixed at construction; with no getters, its JSON comes
 * from Gson reading the fields directly.
 */
package com.philips.cdp.ohc.pririren.backend.communication.locale;

public class DeviceLocale {

    protected String locale;
    protected String unitSystem;
    protected String timeZone;

    public DeviceLocale(String locale, String unitSystem, String timeZone) {
        this.locale = locale;
        this.unitSystem = unitSystem;
        this.timeZone = timeZone;
    }
}
