/*
 * Relays Watson callbacks to one registered WatsonAnalysisListener. The four private static
 * methods are not called from any Java code shown; each forwards under the class lock. State
 * changes are also cached in the public static field watsonState. Registering a listener replaces
 * the previous one.
 */
package com.philips.cdp.ohc.watson;

import com.philips.cdp.ohc.watson.model.WatsonAnalysisResult;
import com.philips.cdp.ohc.watson.model.WatsonState;

/**
 * CallBack methods for handling response of library.
 */
public class WatsonAnalysisResponse {

    public static WatsonState watsonState;
    /**
     * Must be set before any callback runs; while it is null every callback throws
     * NullPointerException.
     */
    private static WatsonAnalysisListener mListener;

    public static void setWatsonAnalysisListener(WatsonAnalysisListener mListener) {
        WatsonAnalysisResponse.mListener = mListener;
    }

    /**
     * Interface for listening changes on watson data.
     */
    public interface WatsonAnalysisListener {

        public void onWatsonStateChanged(WatsonState watsonState);

        public void onProcessDone(WatsonAnalysisResult watsonAnalysisResult);

        public void onError(int error);

        public void onCalibrationDone(boolean calibrated);

    }

    private static synchronized void onWatsonStateChanged(WatsonState watsonState) {
        new StringBuilder().append("Watson state not empty  ").append(watsonState.getVersion());
        // The state is cached before the listener is told, so the listener can read watsonState.
        WatsonAnalysisResponse.watsonState = watsonState;
        mListener.onWatsonStateChanged(watsonState);
    }

    private static synchronized void onProcessDone(WatsonAnalysisResult watsonAnalysisResult) {
        mListener.onProcessDone(watsonAnalysisResult);
    }

    /**
     * type is accepted but not passed on.
     */
    private static synchronized void onError(int error, int type) {
        mListener.onError(error);
    }

    private static synchronized void onCalibrationDone() {
        // Always reports true.
        mListener.onCalibrationDone(true);
    }

}
