package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;

import java.util.List;

/**
 * Restores one server moment type one item at a time. Each insert's callback, or each skipped
 * entry, moves on to the next entry. When the array runs out, control passes to the next moment
 * type.
 */
public abstract class RestoreStateOHC extends RestoreStates {
    private int currentItem;
    Moments[] ohcMoments;
    /**
     * Fires after every insert, whatever its result, so one moment is stored before the next one
     * starts.
     */
    CallerDataCallback insertMomentCallback = (i, o) -> storeNextMoments();

    protected RestoreStateOHC(Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager, MomentResponse.class);
    }

    /**
     * Returns the value of the first detail whose type is "ResultDate" (case-insensitive), or null
     * when there is none.
     */
    private String extractDetailsOfOHCMoment(List<Detail> details) {
        for (Detail value : details) {
            if (value.type.equalsIgnoreCase("ResultDate")) {
                return value.value;
            }
        }
        return null;
    }

    private boolean isMomentDatePriorSixMonths(final long momentTimeStamp) {

        // Moments stamped earlier than 180 days before now are skipped rather than stored.
        long sixMonthsBeforeTimestamp = TimeUtils.getTimestampWithDayOffset(-180);

        return momentTimeStamp < sixMonthsBeforeTimestamp;
    }

    private void storeDataCoreMomentLocally(Moments responseMoment) {

        if (responseMoment != null && responseMoment.getDetails() != null) {
            String date = extractDetailsOfOHCMoment(responseMoment.getDetails());
            // Without a result date the moment cannot be placed in time, so it is skipped.
            if (date == null) {
                storeNextMoments();
                return;
            }
            Moment moment = new Moment();
            try {
                double unixTime = Double.parseDouble(date);
                // The cast happens before the multiply, so fractions of a second are dropped:
                // "1.5" gives 1000 ms before any offset is added.
                long unixTimeInMilli = (long) unixTime * 1000;
                if (date.contains(".")) {
                    // Fractional timestamps count from 2001-01-01 instead of 1970-01-01
                    long timestampDiff = 978307200000L;
                    unixTimeInMilli = unixTimeInMilli + timestampDiff;
                }
                moment.setTimeStamp(unixTimeInMilli);
            } catch (NumberFormatException e) {
                // Non-numeric dates go through the text date parser instead.
                moment.setTimeStamp(TimeUtils.parseDateToMillis(date));
            }

            if (isMomentDatePriorSixMonths(moment.getTimeStamp())) {
                storeNextMoments();
                return;
            }

            moment.setGuid(responseMoment.getGuid());
            // Marked as synced because it came from the server.
            moment.setSynced(true);

            // An unparsable version leaves the moment's default version in place.
            try {
                moment.setVersion(Integer.parseInt(responseMoment.getVersion()));
            } catch (NumberFormatException e) {
                // Do nothing
            }
            moment.setProfileId(AppServices.getCache(context).getProfile().getId());
            getMomentContainerHelper().insertMoment(moment, insertMomentCallback, context.getContentResolver(), context);
        } else {
            storeNextMoments();
        }
    }

    private void storeNextMoments() {
        // currentItem is incremented before the nested call, so each entry is handled exactly
        // once.
        if (ohcMoments.length > currentItem) {
            storeDataCoreMomentLocally(ohcMoments[currentItem++]);
        } else {
            checkForNextMomentType();
        }
    }

    @Override
    protected void onMomentFound(Object response) {
        MomentResponse momentResponse = (MomentResponse) response;
        ohcMoments = momentResponse.getMoments();
        if (ohcMoments != null && ohcMoments.length > 0) {
            restoreMoments();
        } else {
            onMomentNotFound();
        }
    }

    @Override
    public void restoreMoments() {
        storeNextMoments();
    }

    @Override
    public abstract void checkForNextMomentType();

    @Override
    public abstract void checkForMoments();

    /**
     * Subclasses override this to supply the helper that inserts into their moment table.
     */
    public MomentContainerHelper getMomentContainerHelper() {
        return null;
    }
}
