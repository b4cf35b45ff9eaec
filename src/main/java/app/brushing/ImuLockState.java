/*
 * Handles an IMU lock. start releases Watson, records the lock and shows the lock UI only if the
 * onboarded feature supports it. onEnter reverses that: it reports the unlock, prepares Watson and
 * records it. Once Watson finishes processing, the controller moves to calibration.
 */
package app.brushing;

import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.watson.model.WatsonAnalysisResult;

class ImuLockState extends BaseBrushState
{

    ImuLockState(SessionManager2 controller)
    {
        super(controller);
    }

    @Override
    void start(){
        controller.releaseWatson();
        AnalyticsTracker.trackAction("sendData", "technicalError", "IMU lock up detected");
        if (PririrenUtils.getOnBoardedFeature().isIMULockUISupported())
            panel.onImuLocked();
    }


    @Override
    public void onEnter()
    {
        panel.onImuUnlocked();
        controller.prepareWatson();
        AnalyticsTracker.trackAction("sendData", "imuUnlocked", "IMU unlock detected");
    }

    @Override
    public void onProcessDone(final WatsonAnalysisResult result)
    {
        // The analysis result is ignored, and any completed run leads to calibration.
        controller.changeState(controller.getCalibrationState());
    }
}
