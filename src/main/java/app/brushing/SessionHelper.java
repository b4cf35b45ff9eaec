/*
 * Builds the Session record for a brushing session. startSession creates a fresh Session from the
 * state machine's time, mode and version, the cached profile and device, and the stored
 * feature-control settings. updateElviVik and updateDeviceDetails2 later fill in brush-head and
 * device fields. Subclasses decide the purpose value. Every method that writes to session needs
 * startSession to have run first.
 */
package app.brushing;

import android.content.Context;

import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity;
import com.philips.cdp.ohc.pririren.handle_controls.settings.PressureFeedbackSettings;
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback;
import com.philips.cdp.ohc.pririren.utils.CrashLogger;
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;

public abstract class SessionHelper {

    protected final SessionManager2 stateMachine;
    protected BrushMode.Mode brushMode;
    protected Context context;
    protected int routineId;
    /**
     * Null until startSession runs; setSessionId, updateElviVik and updateDeviceDetails2
     * dereference it.
     */
    protected Session session;

    protected SessionHelper(final Context context, SessionManager2 stateMachine) {
        this.context = context;
        this.stateMachine = stateMachine;
    }

    private String getModelNumber() {
        final Device device = UtilityAppContext.getApplicationCache().getDevice();
        // Gives an empty string when no device is cached.
        return device != null ? device.getModelNumber() : "";
    }

    // A raw value of -1 is passed on unchanged as -1
    private void applyAdaptiveSettings(int raw) {
        int intensity = raw != -1 ? AdaptiveIntensity.Companion.stateValueFromSettings(raw) : -1;
        session.setAdaptiveIntensity(intensity);
        int feedback = raw != -1 ? ScrubbingFeedback.Companion.stateFromSettings(raw) : -1;
        session.setScrubbingFeedback(feedback);
    }

    private void applyPressureFeedback(int raw) {
        // A raw value of -1 stays -1; any other value is decoded into the pressure bit.
        int pressureFeedback = raw != -1 ? PressureFeedbackSettings.INSTANCE.pressureBitFrom(raw) : -1;
        session.setPressureFeedback(pressureFeedback);
    }

    protected abstract int purposeFor(boolean fromUser);

    public void startSession(int sessionId, boolean fromUser) {
        CrashLogger.logKeyValue("sessiondbhelper_line_64", "SessionDbHelper:setCurrentSession()");
        Profile profile = UtilityAppContext.getApplicationCache().getProfile();
        // routineId takes the total brushing time value.
        routineId = stateMachine.getTotalBrushingTime();
        brushMode = stateMachine.getBrushMode();

        session = new Session();
        session.setStartTime(System.currentTimeMillis());
        session.setSessionId(sessionId);
        session.setPurpose(purposeFor(fromUser));
        // The cached profile must be non-null here, or this dereference throws
        // NullPointerException.
        session.setProfileID(profile.id);
        session.setBrushingMode(stateMachine.getBrushMode().name());
        session.setSourceType(getModelNumber());

        session.setPelveRixVersion("v1.0");
        session.setPelveRixScoreVersion(1);
        session.setAlgorithmVersion(stateMachine.getWatsonVersion());

        // Placeholder serial until updateElviVik runs; the same "0" is used there when no brush
        // head is active.
        session.setBhSerialNumber("0");
        // The same stored settings value feeds both the pressure decoder and, on Xian devices, the
        // adaptive decoders.
        int settings = SharedPreferencesHelper.getInstance(context).devicePreference.getFeatureControlSettingsValue();
        applyPressureFeedback(settings);
        // On other devices, adaptive intensity and scrubbing feedback are left at the Session's
        // initial values.
        if (UtilityHelpers.isCurrentDeviceXian()) {
            applyAdaptiveSettings(settings);
        }
    }

    protected void updateElviVik() {
        ElviVik elviVik = UtilityAppContext.getApplicationCache().getActiveElviVik();
        String serialNumber;
        // Type and ring id are set only when a brush head is active; otherwise only the serial
        // changes, to "0".
        if (elviVik != null) {
            serialNumber = elviVik.getSerialNumber();
            session.setElviVikType(elviVik.getModelId());
            session.setElviVikRingId(elviVik.getRingId());
        } else {
            serialNumber = "0";
        }
        session.setBhSerialNumber(serialNumber);
        // Records the handle mode, or zero as the method name gives it.
        session.setIntensity(stateMachine.getHandleModeOrZero());
    }

    public void setSessionId(int sessionId) {
        session.setSessionId(sessionId);
    }

    protected void updateDeviceDetails2() {
        CrashLogger.logKeyValue("sessiondbhelper_line_64", "updateDeviceDetails()");
        Device device = UtilityAppContext.getApplicationCache().getDevice();
        // Unlike getModelNumber, this expects a cached device and does not check for null.
        session.setSourceId(device.getSerialNumber());
        session.setFwVersion(device.getVersion());
    }
}
