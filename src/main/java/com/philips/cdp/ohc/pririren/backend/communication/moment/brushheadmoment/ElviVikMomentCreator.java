package com.philips.cdp.ohc.pririren.backend.communication.moment.brushheadmoment;

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;

/**
 * Builds a backend "ElviVik" moment from a local ElviVik. State lives in fields, so one
 * instance must not build two moments at the same time.
 */
public class ElviVikMomentCreator {

    Moments elviVikMoment;
    ElviVik elviVikDetails;

    private void addBasicMomentInfo() {
        elviVikMoment.setType("ElviVik");
        // The timestamp is when the moment is built, not when the head last connected.
        String ts = TimeUtils.getCurrentTimestamp();
        elviVikMoment.setTimestamp(ts);

        // A version of 0 or less is left unset on the moment.
        if (elviVikDetails.getVersion() > 0) {
            elviVikMoment.setVersion(String.valueOf(elviVikDetails.getVersion()));

        }
    }

    /*
        Brush Head Moment add details:
        SerialNumber
        Type
        RingId
        LifetimeUsage
        Status
        LastConnectedTime
        LifeTimeLimit
     */
    private void addDetails() {
        // Each type string must match a case in ElviVikMomentRestorer.extractDetailsToMoment, or
        // that value is dropped on restore. Order does not matter there.
        Detail details = new Detail();
        details.type = "SerialNumber";
        details.value = elviVikDetails.getSerialNumber();
        elviVikMoment.details.add(details);

        details = new Detail();
        details.type = "Type";
        details.value = getElviVikType(elviVikDetails.getModelId());
        elviVikMoment.details.add(details);

        details = new Detail();
        details.type = "RingId";
        details.value = String.valueOf(elviVikDetails.getRingId());
        elviVikMoment.details.add(details);

        details = new Detail();
        details.type = "LifetimeUsage";
        details.value = String.valueOf(elviVikDetails.getLifeTimeUsage());
        elviVikMoment.details.add(details);

        details = new Detail();
        details.type = "Status";
        details.value = String.valueOf(elviVikDetails.getStatus());
        elviVikMoment.details.add(details);

        details = new Detail();
        details.type = "LastConnectedTime";
        details.value = TimeUtils.toTimeString(elviVikDetails.getLastConnectedTime());
        elviVikMoment.details.add(details);

        details = new Detail();
        details.type = "LifeTimeLimit";
        details.value = String.valueOf(elviVikDetails.getLifeTimeLimit());
        elviVikMoment.details.add(details);

    }

    /**
     * modelId is used as an ordinal of BRUSH_HEAD_TYPES. A value outside 0 to values().length - 1
     * throws ArrayIndexOutOfBoundsException, and constants not listed below give null.
     */
    private String getElviVikType(int modelId) {
        PririrenConstants.BRUSH_HEAD_TYPES elviVikType = PririrenConstants.BRUSH_HEAD_TYPES.values()[modelId];
        String elvivikTypeString = null;
        switch (elviVikType) {
            case ADAPTIVE_CLEAN:
                elvivikTypeString = "Adaptive Clean";
                break;
            case ADAPTIVE_WHITE:
                elvivikTypeString = "Adaptive White";
                break;
            case PREMIUM_ALL_IN_ONE:
                elvivikTypeString = "Premium All In One";
                break;
            // The label differs from the constant name. ElviVikMomentRestorer.getType accepts
            // both "Tongue Care" and "Tongue Clean".
            case TONGUE_CLEAN:
                elvivikTypeString = "Tongue Care";
                break;
            case ADAPTIVE_GUMS:
                elvivikTypeString = "Adaptive Gums";
                break;
        }
        return elvivikTypeString;
    }

    public Moments createElviVikMoment(ElviVik elviVikDetails) {
        // A fresh Moments on every call, so details from an earlier call are not carried over.
        elviVikMoment = new Moments();
        this.elviVikDetails = elviVikDetails;
        addBasicMomentInfo();
        addDetails();
        return elviVikMoment;

    }
}
