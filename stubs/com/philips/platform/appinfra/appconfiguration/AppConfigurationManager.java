// Stand-in for the maker's AppInfra configuration (not served by any registry): reads the groups
// and keys of app-config.json, shipped beside this class. Group and key names are matched without
// regard to case.
package com.philips.platform.appinfra.appconfiguration;

import com.philips.platform.appinfra.SettingsFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

public class AppConfigurationManager implements AppConfigurationInterface {
    static final String SETTINGS_FILE = "app-config.json";

    private JSONObject config;

    @Override
    public Object getPropertyForKey(String key, String group, AppConfigurationError error) {
        AppConfigurationError result = error != null ? error : new AppConfigurationError();
        JSONObject groups;
        try {
            groups = config();
        } catch (IOException | JSONException e) {
            result.setErrorCode(AppConfigurationError.AppConfigErrorEnum.FatalError);
            return null;
        }
        JSONObject groupObject = groups.optJSONObject(findName(groups, group));
        if (groupObject == null) {
            result.setErrorCode(AppConfigurationError.AppConfigErrorEnum.GroupNotExists);
            return null;
        }
        String name = findName(groupObject, key);
        if (name == null || groupObject.isNull(name)) {
            result.setErrorCode(AppConfigurationError.AppConfigErrorEnum.KeyNotExists);
            return null;
        }
        result.setErrorCode(AppConfigurationError.AppConfigErrorEnum.NoError);
        Object value = groupObject.opt(name);
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        return value;
    }

    private static String findName(JSONObject object, String name) {
        if (name == null) {
            return null;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String candidate = keys.next();
            if (candidate.equalsIgnoreCase(name)) {
                return candidate;
            }
        }
        return null;
    }

    private synchronized JSONObject config() throws IOException, JSONException {
        if (config == null) {
            config = new JSONObject(SettingsFiles.read(AppConfigurationManager.class, SETTINGS_FILE));
        }
        return config;
    }
}
