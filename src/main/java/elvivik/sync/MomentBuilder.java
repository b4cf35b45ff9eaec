/*
 * Converts one ElviVik into a backend Moments object of type "ElviVik". build stores a new Moments
 * and the given ElviVik in fields. fillHeader then sets the type, the current ISO timestamp and a
 * version, and addDetails appends seven type/value Detail pairs that ElviVikRestorer reads back.
 * Because the input and result are held in fields, each call to build overwrites what the previous
 * call left.
 */
package elvivik.sync;

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;

public class MomentBuilder {

    Moments moments;
    ElviVik elviVik;

    private void fillHeader() {
        moments.setType("ElviVik");
        moments.setTimestamp(PririrenDateUtils.getCurrentIsoTimestamp());
        // A version of zero or less leaves the moment's version unset. A version of 3 is sent as
        // "3", which the restorer parses back with Integer.parseInt.
        if (elviVik.getVersion() > 0)
            moments.setVersion(String.valueOf(elviVik.getVersion()));
    }

    /**
     * These type keys must match the cases in ElviVikRestorer.applyDetail, including the
     * differing case of LifetimeUsage and LifeTimeLimit, or the value is dropped on restore.
     */
    private void addDetails() {
        Detail detail = new Detail();
        detail.type = "SerialNumber";
        detail.value = elviVik.getSerialNumber();
        moments.details.add(detail);
        detail = new Detail();
        detail.type = "Type";
        detail.value = elviVikTypeName(elviVik.getModelId());
        moments.details.add(detail);
        detail = new Detail();
        detail.type = "RingId";
        // Integer fields are written with String.valueOf, so a ring id of 5 becomes "5", matching
        // the parse on restore.
        detail.value = String.valueOf(elviVik.getRingId());
        moments.details.add(detail);
        detail = new Detail();
        detail.type = "LifetimeUsage";
        detail.value = String.valueOf(elviVik.getLifeTimeUsage());
        moments.details.add(detail);
        detail = new Detail();
        detail.type = "Status";
        detail.value = String.valueOf(elviVik.getStatus());
        moments.details.add(detail);
        detail = new Detail();
        detail.type = "LastConnectedTime";
        // Written as an ISO timestamp string, which the restorer reads back with
        // PririrenDateUtils.parseTimestamp.
        detail.value = PririrenDateUtils.formatIsoTimestamp(elviVik.getLastConnectedTime());
        moments.details.add(detail);
        detail = new Detail();
        detail.type = "LifeTimeLimit";
        detail.value = String.valueOf(elviVik.getLifeTimeLimit());
        moments.details.add(detail);

    }

    private String elviVikTypeName(final int id) {
        // Reverses the restorer's use of ordinal(). An id outside the range of values() throws
        // ArrayIndexOutOfBoundsException, and a constant with no case below yields a null name.
        final PririrenConstants.BRUSH_HEAD_TYPES type = PririrenConstants.BRUSH_HEAD_TYPES.values()[id];
        String name = null;
        switch (type) {
            case ADAPTIVE_CLEAN:
                name = "Adaptive Clean";
                break;
            case ADAPTIVE_WHITE:
                name = "Adaptive White";
                break;
            case SENSITIVE:
                name = "Sensitive";
                break;
            case ADAPTIVE_GUMS:
                name = "Adaptive Gums";
                break;
            case PREMIUM_ALL_IN_ONE:
                name = "Premium All In One";
                break;
            case TONGUE_CLEAN:
                // TONGUE_CLEAN is written as "Tongue Care", one of the two names the restorer maps
                // back to it.
                name = "Tongue Care";
                break;
        }
        return name;
    }

    public Moments build(ElviVik elviVik) {
        moments = new Moments();
        this.elviVik = elviVik;
        fillHeader();
        addDetails();
        return moments;
    }
}
