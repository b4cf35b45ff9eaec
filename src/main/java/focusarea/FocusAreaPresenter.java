package focusarea;

import android.content.Context;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusArea;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusAreaType;
import com.philips.cdp.ohc.utility.helper.BrushingPreference;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's focus areas in the brushing preferences: each area as its encoded "id|type"
 * pair, the list as a JSON array. Saving also records the time of the change.
 */
public class FocusAreaPresenter {
    private final Context context;

    public FocusAreaPresenter(Context context) {
        this.context = context;
    }

    /**
     * The stored areas in the order they were saved; empty when none are stored. Entries that do
     * not decode to an id and a known area type are skipped.
     */
    public List<FocusArea> getFocusAreas() {
        List<FocusArea> focusAreas = new ArrayList<>();
        String stored = SharedPreferencesHelper.getInstance(context).brushingPreference.getFocusAreaInfo();
        if (stored == null || stored.isEmpty()) {
            return focusAreas;
        }
        FocusAreaType[] types = FocusAreaType.values();
        for (String encoded : new Gson().fromJson(stored, String[].class)) {
            int[] pair = FocusArea.parsePair(encoded);
            if (pair.length == 2 && pair[1] >= 0 && pair[1] < types.length) {
                focusAreas.add(new FocusArea(pair[0], types[pair[1]]));
            }
        }
        return focusAreas;
    }

    /**
     * Replaces the stored areas with these.
     */
    public void saveFocusAreas(List<FocusArea> focusAreas) {
        List<String> encoded = new ArrayList<>();
        for (FocusArea focusArea : focusAreas) {
            encoded.add(focusArea.encode());
        }
        BrushingPreference preference = SharedPreferencesHelper.getInstance(context).brushingPreference;
        preference.setFocusAreaInfo(new Gson().toJson(encoded));
        preference.setFocusedAreaLastUpdateTime(System.currentTimeMillis());
    }
}
