/*
 * Builds the JSON body for an insurance moment. getMomentPostData fills a Moments object of type
 * Insurance with a timestamp, an optional version and a list of type/value details. The details
 * come from the Insurance record and the stored country code, and the object is serialized with
 * Gson and logged. Optional values pass through helpers that skip nulls, and the subgroups are
 * also skipped when empty. The detail keys match the ones RestoreStateInsurance reads back, so
 * renaming one here breaks restoring.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insurancemoment;

import android.content.Context;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentClient;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CreateInsuranceMomentClient extends CreateMomentClient {
    /**
     * Record being serialized and the context used to read shared preferences; both are set once
     * in the constructor.
     */
    Insurance insurance;
    Context context;

    public CreateInsuranceMomentClient(DataCoreManager dataCoreManager, HttpURLConnection connection, Insurance insurance, Context context) {
        super(dataCoreManager, connection);
        this.insurance = insurance;
        this.context = context;
    }

    @Override
    public String getMomentPostData() {
        Moments moments = new Moments();
        List<Detail> detailList = new ArrayList<>();
        moments.setType("Insurance");
        // The moment timestamp is the consent-edited time, the same value sent again below as
        // consent_edited.
        moments.setTimestamp(TimeUtils.formatDate(insurance.getConsentEdited()));

        int version = insurance.getVersion();
        // Only a positive version is sent, as text (e.g. 3 becomes "3"); zero or a negative value
        // leaves the version field unset.
        if (version > 0) {
            moments.setVersion("" + version);
        }

        Detail detail = new Detail();
        detail.type = "company";
        detail.value = insurance.getInsuranceName();
        detailList.add(detail);

        // programCode is added only when it is not null.
        addInsuranceDetails(detailList, insurance.getProgramCode(), "programCode");

        Detail detail1 = new Detail();
        detail1.type = "country";
        // The country comes from the general preferences, not from the insurance record.
        detail1.value = SharedPreferencesHelper.getInstance(context).generalPreference.getCountryCode();
        detailList.add(detail1);

        Detail detail4 = new Detail();
        detail4.type = "id";
        detail4.value = insurance.getInsuranceId();
        detailList.add(detail4);

        addInsuranceSubGroup1Details(detailList);
        addInsuranceSubGroup2Details(detailList);

        Detail detail3 = new Detail();
        detail3.type = "consent";
        // Consent is held as an int: any non-zero value is sent as "true" and zero as "false".
        // Restoring maps "true" back to 1.
        detail3.value = insurance.getConsent()!=0?"true":"false";
        detailList.add(detail3);

        Detail detail5 = new Detail();
        detail5.type = "consent_start";
        detail5.value = TimeUtils.formatDate(insurance.getConsentStart());
        detailList.add(detail5);

        Detail detail6 = new Detail();
        detail6.type = "consent_edited";
        detail6.value = TimeUtils.formatDate(insurance.getConsentEdited());
        detailList.add(detail6);

        Detail detail7 = new Detail();
        detail7.type = "consent_end";
        detail7.value = TimeUtils.formatDate(insurance.getConsentEnd());
        detailList.add(detail7);

        // These four details are skipped when null. The onboarding timestamp is formatted first,
        // so it is skipped only if formatDate returns null.
        addInsuranceDetails(detailList, insurance.getUserState(), "2xUserState");
        addInsuranceDetails(detailList, insurance.getDpAppointmentStatus(), "DpAppointmentStatus");
        addInsuranceDetails(detailList, insurance.getDpAppointmentResponse(), "DpAppointmentResponse");
        addInsuranceDetails(detailList, TimeUtils.formatDate(insurance.getOnboardedTimeStamp()), "onboardTimeStamp");

        moments.details = detailList;

        Gson gson = new Gson();
        String data = gson.toJson(moments);
        PririrenLog.d("Backend", "Moment Post Data:" + data);
        return data;
    }

    /**
     * Appends one detail under the given key when the value is not null. An empty string is still
     * sent, unlike in the subgroup helpers.
     */
    private void addInsuranceDetails(List<Detail> detailList, String object, String param) {
        if (object != null) {
            Detail detail = new Detail();
            detail.type = param;
            detail.value = object;
            detailList.add(detail);
        }
    }

    /**
     * Subgroup 1 is sent only when it is both non-null and non-empty.
     */
    private void addInsuranceSubGroup1Details(List<Detail> detailList) {
        String subGroup1 = insurance.getSubGroup1();
        if (subGroup1 != null && !subGroup1.isEmpty()) {
            Detail detail2 = new Detail();
            detail2.type = "subgroup1";
            detail2.value = subGroup1;
            detailList.add(detail2);
        }
    }

    /**
     * Subgroup 2 follows the same rule: it is sent only when non-null and non-empty.
     */
    private void addInsuranceSubGroup2Details(List<Detail> detailList) {
        String subGroup2 = insurance.getSubGroup2();
        if (subGroup2 != null && !subGroup2.isEmpty()) {
            Detail detail8 = new Detail();
            detail8.type = "subgroup2";
            detail8.value = subGroup2;
            detailList.add(detail8);
        }
    }
}
