/*
 * Restores a server response of moments into local storage one moment at a time, skipping entries
 * that lack a ResultDate detail or whose time stamp falls before the cutoff. The work is a
 * callback chain. restoreNextMoment takes the next array entry, and restoreMoment either skips it
 * by calling restoreNextMoment again or hands it to the subclass's MomentContainerHelper. The
 * insert callback then resumes the chain. Once the array is used up, control passes to the
 * subclass's checkNextMomentType.
 */
package app.moments.restore;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;

import java.util.List;

public abstract class AbstractMomentRestorer extends BaseRestoreTask {

    /**
     * Index of the next entry in moments to restore; it only increases and is shared by every step
     * of the chain.
     */
    private int momentIndex = 0;
    Moments[] moments;
    CallerDataCallback insertCallback;

    protected AbstractMomentRestorer(Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager, MomentResponse.class);
        // Each insert reports back through this callback, which continues with the next moment.
        insertCallback = (i, o) -> onMomentInserted(i, o);
    }

    @Override
    public abstract void checkNextMomentType();

    @Override
    protected void onResponse(final Object object) {
        moments = ((MomentResponse) object).getMoments();

        // A null or empty array goes to onEmptyResponse and nothing is restored; restoreNextMoment
        // relies on moments being non-null.
        if (moments != null && moments.length > 0) {
            processNextMoment();
        } else {
            onEmptyResponse();
        }
    }

    @Override
    public void processNextMoment() {
        restoreNextMoment();
    }

    private void onMomentInserted(final int index, final Object data) {
        restoreNextMoment();
    }

    private boolean isTimeStampTooOld(final long timeStamp) {
        return (timeStamp < PririrenDateUtils.addDaysFromNow(-180));
    }

    private void restoreMoment(final Moments currentMoment) {
        // Entries without details, or whose details lack a ResultDate, are skipped without
        // touching storage.
        if (currentMoment == null || currentMoment.getDetails() == null) {
            restoreNextMoment();
            return;
        }

        final List<Detail> details = currentMoment.getDetails();
        final String timeStamp = findResultDate(details);
        if (timeStamp == null) {
            restoreNextMoment();
            return;
        }

        final Moment moment = new Moment();
        final long momentTimeStamp;

        try {
            final double valueToParse = Double.parseDouble(timeStamp);
            // The cast binds before the multiplication, so the fraction is dropped: "12.7" gives
            // 12 * 1000 = 12000 ms.
            momentTimeStamp = (long) valueToParse * 1000L;
            long date = momentTimeStamp;

            // With a decimal point the offset below is added, so "12.7" becomes 12000 +
            // 978307200000 ms; values without a point are used as the number times 1000 with no
            // offset.
            if (timeStamp.contains(".")) {
                // 978307200000 ms is 2001-01-01T00:00:00Z
                date = momentTimeStamp + 978307200000L;
            }

            moment.setTimeStamp(date);
        } catch (final NumberFormatException exception) {
            // Values that are not numbers at all are read by PririrenDateUtils.parseTimestamp
            // instead.
            long date = PririrenDateUtils.parseTimestamp(timeStamp);
            moment.setTimeStamp(date);
        }

        // Moments older than the isTimeStampTooOld cutoff are dropped and the chain moves on.
        if (isTimeStampTooOld(moment.getTimeStamp())) {
            restoreNextMoment();
            return;
        }

        moment.setGuid(currentMoment.getGuid());
        moment.setSynced(true);

        try {
            // An unparseable version leaves the Moment's default version in place; the moment is
            // still stored.
            final int version = Integer.parseInt(currentMoment.getVersion());
            moment.setVersion(version);
        } catch (final NumberFormatException ignore) {
        }

        moment.setProfileId(AppServices.getCache(context).getProfile().id);

        final MomentContainerHelper helper = getMomentContainerHelper();
        helper.insertMoment(moment, insertCallback, context.getContentResolver(), context);
    }

    private String findResultDate(final List<Detail> details) {
        for (final Detail detail : details) {
            // The first detail whose type matches ResultDate, ignoring case, wins.
            if (detail.type.equalsIgnoreCase("ResultDate")) {
                return detail.value;
            }
        }
        return null;
    }

    private void restoreNextMoment() {
        // When the index reaches the array length, the chain ends by handing control to
        // checkNextMomentType.
        if (moments.length > momentIndex) {
            restoreMoment(moments[momentIndex++]);
        } else {
            checkNextMomentType();
        }
    }

    public abstract MomentContainerHelper getMomentContainerHelper();
}
