// Stand-in for the maker's AppInfra service discovery (not served by any registry, and its server
// can't be had). Instead of asking the maker's discovery server, it reads service-discovery.json,
// shipped beside this class: a base URL that points at this machine, the default country, the
// locale, and the path of each service id under that base URL. The home country the app sets is
// kept in SharedPreferences.
package com.philips.platform.appinfra.servicediscovery;

import android.content.Context;
import android.content.SharedPreferences;

import com.philips.platform.appinfra.SettingsFiles;
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceDiscoveryManager implements ServiceDiscoveryInterface {
    static final String SETTINGS_FILE = "service-discovery.json";
    private static final String PREFS = "appinfra_service_discovery";
    private static final String KEY_HOME_COUNTRY = "home_country";

    private final SharedPreferences preferences;
    private JSONObject settings;
    private String settingsBackend;

    public ServiceDiscoveryManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void getServicesWithCountryPreference(List<String> serviceIds, OnGetServiceUrlMapListener listener,
                                                 Map<String, String> replacement) {
        JSONObject loaded;
        try {
            loaded = settings();
        } catch (IOException | JSONException e) {
            listener.onError(OnErrorListener.ERRORVALUES.INVALID_RESPONSE, e.getMessage());
            return;
        }
        String baseUrl = loaded.optString("baseUrl");
        String locale = loaded.optString("locale");
        JSONObject services = loaded.optJSONObject("services");
        Map<String, ServiceDiscoveryService> result = new HashMap<>();
        if (serviceIds != null) {
            for (String id : serviceIds) {
                String path = services == null || !services.has(id) ? null : services.optString(id);
                if (path == null) {
                    continue;
                }
                String url = baseUrl + path;
                if (replacement != null) {
                    for (Map.Entry<String, String> entry : replacement.entrySet()) {
                        url = url.replace("%" + entry.getKey() + "%", entry.getValue());
                    }
                }
                result.put(id, new ServiceDiscoveryService(url, locale));
            }
        }
        listener.onSuccess(result);
    }

    @Override
    public void refresh(OnRefreshListener listener, boolean forceRefresh) {
        synchronized (this) {
            if (forceRefresh) {
                settings = null;
            }
        }
        try {
            settings();
        } catch (IOException | JSONException e) {
            listener.onError(OnErrorListener.ERRORVALUES.INVALID_RESPONSE, e.getMessage());
            return;
        }
        listener.onSuccess();
    }

    @Override
    public String getHomeCountry() {
        String stored = preferences.getString(KEY_HOME_COUNTRY, null);
        if (stored != null) {
            return stored;
        }
        try {
            return settings().optString("country");
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    public void setHomeCountry(String countryCode) {
        preferences.edit().putString(KEY_HOME_COUNTRY, countryCode).apply();
    }

    /** Read again when the local backend has started on another address since (a server moved). */
    private synchronized JSONObject settings() throws IOException, JSONException {
        String backend = System.getProperty("backend.url");
        if (settings == null || (backend != null && !backend.equals(settingsBackend))) {
            settings = new JSONObject(SettingsFiles.read(ServiceDiscoveryManager.class, SETTINGS_FILE));
            settingsBackend = backend;
        }
        return settings;
    }
}
