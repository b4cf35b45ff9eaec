/*
 * Builds the JSON body that posts one moment: the given type, the moment's timestamp formatted as
 * ISO, and a details list.
 */
package pririren.moment;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentPostData;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentType;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MomentPostRequest extends MomentRequest {
    private Moment moment;
    private final String type;

    public MomentPostRequest(DataCoreManager dataCoreManager, HttpURLConnection httpConnection, Moment moment, String type) {
        super(dataCoreManager, httpConnection);
        this.moment = moment;
        this.type = type;
    }

    @Override
    public String getBody() {
        // The details list always has three entries in this order: SessionID set to "-1",
        // ohcCompleted set to "True", and ResultDate repeating the top-level timestamp. As a
        // result, the timestamp is formatted only once and the two copies always match. Gson
        // serializes the whole object, and the resulting string is both logged and returned.
        List<MomentType> moments = new ArrayList<>();
        MomentPostData momentPostData = new MomentPostData();
        momentPostData.type = type;
        momentPostData.timestamp = PririrenDateUtils.formatIsoTimestamp(moment.getTimeStamp());
        MomentType momentSessionId = new MomentType();
        momentSessionId.type = "SessionID";
        momentSessionId.value = "-1";
        moments.add(momentSessionId);
        MomentType ohcCompletedMoment = new MomentType();
        ohcCompletedMoment.type = "ohcCompleted";
        ohcCompletedMoment.value = "True";
        moments.add(ohcCompletedMoment);
        MomentType resultDateMoment = new MomentType();
        resultDateMoment.type = "ResultDate";
        resultDateMoment.value = momentPostData.timestamp;
        moments.add(resultDateMoment);

        momentPostData.details = moments;
        Gson gson = new Gson();
        String momentPostDataString = gson.toJson(momentPostData);
        PririrenLog.d("Backend", "Moment Post Data:" + momentPostDataString);
        return momentPostDataString;
    }
}
