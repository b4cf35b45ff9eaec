/*
 * Supplies the request body for creating a user settings moment. The moment given to the
 * constructor is serialized to JSON with Gson, logged under the Backend tag and returned to the
 * CreateMomentClient base.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentClient;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;

public class CreateUserSettingsMomentClient extends CreateMomentClient {

    /**
     * Serialized as it is at each getMomentPostData call, so changes made to the object after
     * construction show up in the body that is built.
     */
    private UserSettingsMoment userSettingsMoment;

    public CreateUserSettingsMomentClient(final DataCoreManager dataCoreManager,
                                          HttpURLConnection httpURLConnection,
                                          final UserSettingsMoment userSettingsMoment) {
        super(dataCoreManager, httpURLConnection);
        this.userSettingsMoment = userSettingsMoment;
    }

    @Override
    public String getMomentPostData() {
        String postData = new Gson().toJson(userSettingsMoment);
        PririrenLog.d("Backend", "User Settings Moment Post Data:" + postData);
        return postData;
    }
}
