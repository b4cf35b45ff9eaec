/*
 * Chooses the brushing session length in seconds: 30 or 20.
 */
package app.brushing;

import android.content.Context;

import com.philips.cdp.ohc.pririren.RoutineIdToBrushMode;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;

public class BrushDuration {

    public static int getSessionSeconds(Context context) {

        // 30 only on a Xian device whose stored routine id equals DEEP_CLEAN's ordinal. The -1
        // default never equals an ordinal, so with no stored id the result is 20.
        int result = UtilityHelpers.isCurrentDeviceXian() && SharedPreferencesHelper.getInstance(context).devicePreference.getXianHandleRoutineId(-1)
                == RoutineIdToBrushMode.DEEP_CLEAN.ordinal() ? 30 : 20;

        return result;
    }

}
