/*
 * Holds the array of user-settings moments read from a backend response; the getter returns that
 * same array.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import com.google.gson.annotations.Expose;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;

public class UserSettingsMomentResponse {
    @Expose
    private UserSettingsMoment[] moments;

    public UserSettingsMoment[] getMoments() {
        return moments;
    }
}
