package app.brushing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.pririren.ble.ElviVikDetailsListener;
import com.philips.cdp.ohc.pririren.ble.PririrenBLEConnector;
import com.philips.cdp.ohc.pririren.ble.UiThreadElviVikDetailsListener;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile;
import com.philips.cdp.ohc.utility.log.PririrenLog;

/**
 * Collects the brush head details the connector reads from a smart brush head during live
 * brushing, makes that head the active one, stores it once its usage is read, and shows it on the
 * session view.
 */
class ElviVikManager2 implements ElviVikDetailsListener {

    private final Context context;
    private final SessionManager2 controller;
    private HandleStateListener listener;
    private SessionView sessionView;
    private ElviVik elviVik;

    ElviVikManager2(Context context, SessionManager2 controller) {
        this.context = context;
        this.controller = controller;
        // SessionManager2 builds its first connector just before this manager
        registerCallback();
    }

    void setListener(HandleStateListener listener) {
        this.listener = listener;
    }

    void setSessionView(SessionView sessionView) {
        this.sessionView = sessionView;
    }

    /**
     * Registers with the current connector, when built and again whenever the connector is replaced. The
     * details arrive on the main thread.
     */
    void registerCallback() {
        ((PririrenBLEConnector) controller.getConnector()).setElviVikDetailsListener(
                new UiThreadElviVikDetailsListener(new Handler(Looper.getMainLooper()), this));
    }

    @Override
    public void onSerialNumber(String serialNumber) {
        PririrenLog.d("ElviVikManager2", "Brush head attached: " + serialNumber);
        elviVik = new ElviVik();
        elviVik.setSerialNumber(serialNumber);
        // The head is the signed-in user's, connected now (the brush-head rows are kept per profile).
        Profile profile = UtilityAppContext.getApplicationCache().getProfile();
        if (profile != null) elviVik.setProfileId(profile.id);
        elviVik.setLastConnectedTime(System.currentTimeMillis());
        UtilityAppContext.getApplicationCache().setActiveElviVik(elviVik);
        if (sessionView != null) sessionView.onElviVikAssociated(elviVik);
    }

    /**
     * The usage is the last of the head's details the connector reads: the head is stored with them.
     */
    @Override
    public void onLifeTimeUsage(int timeUsage) {
        if (elviVik == null) return;
        elviVik.setLifeTimeUsage(timeUsage);
        AppServices.getElviVikManager(context).checkAndInsertElviVik(context, elviVik);
        if (sessionView != null) sessionView.onNewElviVikAttached(timeUsage);
        onElviVikUpdate();
    }

    @Override
    public void onLifeTimeLimit(int timeLimit) {
        if (elviVik == null) return;
        elviVik.setLifeTimeLimit(timeLimit);
        onElviVikUpdate();
    }

    @Override
    public void onModelId(int modelId) {
        if (elviVik == null) return;
        elviVik.setModelId(modelId);
        onElviVikUpdate();
    }

    @Override
    public void onRingId(int ringId) {
        if (elviVik == null) return;
        elviVik.setRingId(ringId);
        if (sessionView != null) sessionView.onElviVikRingIdRead(ringId);
        onElviVikUpdate();
    }

    /**
     * A head without RFID has no details: no head is active for the session.
     */
    @Override
    public void onNonRfidElviVik() {
        elviVik = null;
        UtilityAppContext.getApplicationCache().setActiveElviVik(null);
    }

    private void onElviVikUpdate() {
        if (sessionView != null) sessionView.onExistingElviVikLifeTimeUsage(elviVik);
    }
}
