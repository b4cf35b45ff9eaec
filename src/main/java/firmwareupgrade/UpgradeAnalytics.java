/*
 * Builds analytics maps for firmware-upgrade events and sends each one as a sendData action,
 * stamped with the old firmware version read through FirmwareUpgradeNotifier.
 */
package firmwareupgrade;

import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class UpgradeAnalytics {
    private static void sendAnalytics(Map<String, String> trackMap) {
        // Put in last, so it overwrites any firmwareVersion key a caller placed in the map.
        trackMap.put("firmwareVersion", FirmwareUpgradeNotifier.getFirmwareInfo(UtilityAppContext.getAppContext()).oldVersionNumber);
        AnalyticsTracker.trackAction("sendData", trackMap);
    }

    public static void trackSpecialEvent(String specialEvent) {
        Map<String, String> trackMap = new HashMap<>();
        trackMap.put("specialEvents", specialEvent);
        sendAnalytics(trackMap);
    }

    public static void trackTechnicalError(String technicalError) {
        Map<String, String> trackMap = new HashMap<>();
        trackMap.put("technicalError", technicalError);
        // Every technical error is also reported as an upgrade cancelled because of technical
        // issues.
        trackMap.put("specialEvents", "firmwareUpgradeCancelledUponTechnicalIssues");
        sendAnalytics(trackMap);
    }
}
