package app.brushing;

import android.content.Context;

import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.CrashLogger;
import com.philips.cdp.ohc.utility.log.PririrenLog;

/**
 * The Session record of a tongue-clean run: it has no sensor report, only its times, and is
 * stored as it ends.
 */
public class TongueCleanSessionHelper extends SessionHelper {

    public TongueCleanSessionHelper(final Context context, SessionManager2 stateMachine) {
        super(context, stateMachine);
    }

    @Override
    protected int purposeFor(boolean fromUser) {
        return fromUser ? 1 : 0;
    }

    public void updateSession(int sessionId, boolean fromUser) {
        startSession(sessionId, fromUser);
    }

    /**
     * Takes the session id read from the handle.
     */
    public void saveProgress(int sessionId) {
        setSessionId(sessionId);
    }

    /**
     * Stores the session with the given brushing time as its duration.
     */
    public void storeSession2(int duration) {
        CrashLogger.logKeyValue("sessiondbhelper_line_64", "TongueCleanSessionHelper:storeSession()");
        updateDeviceDetails2();
        updateElviVik();
        session.setEndTime(System.currentTimeMillis());
        session.setDuration(duration);
        AppServices.getTaskHandler(context).getSessionContainerHelper().storeSession(session,
                (operationType, data) -> PririrenLog.i("Buffer", "Tongue clean session stored: " + data),
                context.getContentResolver(), context);
    }

    /**
     * A paused run that ends early is stored with the time it reached.
     */
    public void recordElapsed(int elapsed) {
        storeSession2(elapsed);
    }
}
