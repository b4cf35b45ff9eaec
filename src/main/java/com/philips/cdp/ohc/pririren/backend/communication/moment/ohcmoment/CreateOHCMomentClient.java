/*
 * Builds the JSON body for a moment whose type name the caller supplies. The moment's timestamp is
 * formatted once and used both as the top-level timestamp and as a ResultDate detail, next to two
 * fixed details. The MomentPostData object is serialized with Gson, logged and returned.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.ohcmoment;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentClient;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentPostData;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentType;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CreateOHCMomentClient extends CreateMomentClient {
    private Moment moment;
    /**
     * The type name comes from the caller rather than being fixed, so one client serves any type
     * that uses these three details.
     */
    private final String type;

    public CreateOHCMomentClient(DataCoreManager dataCoreManager, HttpURLConnection connection, Moment moment, final String type) {
        super(dataCoreManager, connection);
        this.moment = moment;
        this.type = type;
    }

    @Override
    public String getMomentPostData() {

        List<MomentType> momentTypeList = new ArrayList<>();
        MomentPostData momentPostData = new MomentPostData();
        momentPostData.type = type;
		String resultDate = TimeUtils.formatDate(moment.getTimeStamp());
		momentPostData.timestamp = resultDate;

        MomentType momentType = new MomentType();
        momentType.type = "SessionID";
        // SessionID is always sent as the fixed string "-1"; it is not taken from the moment.
        momentType.value = "-1";
        momentTypeList.add(momentType);

        MomentType momentType2 = new MomentType();
        momentType2.type = "ohcCompleted";
        // ohcCompleted is always the string "True", with a capital T.
        momentType2.value = "True";
        momentTypeList.add(momentType2);

        MomentType momentType3 = new MomentType();
        momentType3.type = "ResultDate";
        // ResultDate reuses the string formatted above, so it always equals the top-level
        // timestamp.
        momentType3.value = resultDate;
        momentTypeList.add(momentType3);

        momentPostData.details = momentTypeList;

        Gson gson = new Gson();
        String momentPostString = gson.toJson(momentPostData);
        PririrenLog.d("Backend", "Moment Post Data:" + momentPostString);

        return momentPostString;
    }

}
