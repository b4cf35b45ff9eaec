/*
 * Serializes the held user-settings moment to JSON with Gson and uses it as the request body for a
 * moment request. The post and update requests create it, and the inherited MomentRequest handles
 * the rest of the exchange over the given connection.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentRequest;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;

public class UserSettingsMomentHttpClient extends MomentRequest {

    private UserSettingsMoment userSettingsMoment;

    public UserSettingsMomentHttpClient(final DataCoreManager dataCoreManager, final HttpURLConnection urlConnection, final UserSettingsMoment userSettingsMoment) {
        super(dataCoreManager, urlConnection);
        this.userSettingsMoment = userSettingsMoment;
    }

    @Override
    public String getBody() {
        Gson gson = new Gson();
        String userSettingsMomentString = gson.toJson(userSettingsMoment);
        PririrenLog.d("Backend", "User Settings Moment Post Data:" + userSettingsMomentString);
        return userSettingsMomentString;
    }

}
