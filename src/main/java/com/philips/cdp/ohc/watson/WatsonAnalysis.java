/*
 * Java face of the native library "watsonWrapper", which is loaded once when the class
 * initialises. Every method is native. All but isDebugBuild, getVersion and startCalibration are
 * synchronized on the instance, so those calls on one object run one at a time. The analysis
 * inputs and settings are passed in as model objects from the model package.
 */
package com.philips.cdp.ohc.watson;

import com.philips.cdp.ohc.watson.model.GyroCompensationData;
import com.philips.cdp.ohc.watson.model.WatsonCorrectionModel;
import com.philips.cdp.ohc.watson.model.WatsonLibraryConfig;
import com.philips.cdp.ohc.watson.model.WatsonSensorData;
import com.philips.cdp.ohc.watson.model.WatsonState;

/**
 * Class providing access to the WatsonNative library functions.
 */
public class WatsonAnalysis {

    private static final String TAG = "WatsonAnalysis";

    static {
        // A load failure is rethrown, so the class cannot initialise without the library.
        try {
            // System.loadLibrary maps the name to the platform file, libwatsonWrapper.so on
            // Android.
            System.loadLibrary("watsonWrapper");
        } catch (UnsatisfiedLinkError e) {
            new StringBuilder().append("Unsatisfied Link error: ").append(e.toString());
            throw e;
        }
    }


    /**
     * This method is called to destruct Watson
     */

    public synchronized native void watsonDestruct();

    /**
     * This method is used to get state of Watson
     */

    public synchronized native int isCalibrated();


    /**
     * This method is used to set Configuration of Watson
     */

    public synchronized native void setLibraryConfig(WatsonLibraryConfig libConfig, WatsonState watsonState);

    public synchronized native void guideToSegment(int segmentId,int SubSegmentId);

    public native boolean isDebugBuild();

    /**
     * Returns nothing, so any result has to come back through the passed model object.
     */
    public synchronized native  void getCorrectionModelString(WatsonCorrectionModel correctionModel);


    public synchronized native void addSensorData(WatsonSensorData sensorData, int currentAngle);

    public synchronized native void addGyroSensorData(GyroCompensationData gyroCompensationData);

    public native String getVersion();

    /**
     * Takes one sample and returns a String built by the native code.
     */
    public synchronized native String getGyroDataJsonString(GyroCompensationData gyroCompensationData);

    public synchronized native String getSensorDataJsonString(WatsonSensorData sensorData);

    public native void startCalibration(int sessionType);



}
