// Stand-in for the maker's sign-in component (PIM) (the SDK is not served by any registry): a plain
// local sign-in. Signing in creates (or, for LOGIN, reuses) an account on this device and opens a
// session with fresh random tokens; logging out ends the session and keeps the account. The
// account's details are those an account starts with: no names, a generated address. Its ID token
// names the audience of an app registered for the DART resources of the app's configuration.
package com.philips.platform.pim;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.philips.platform.appinfra.appconfiguration.AppConfigurationManager;
import com.philips.platform.pif.DataInterface.USR.UserDataInterface;
import com.philips.platform.pif.DataInterface.USR.enums.Error;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PIMUserManager implements UserDataInterface {
    public static final int NOT_SIGNED_IN = 7002;

    public static final String ACCESS_TOKEN = "access_token";
    public static final String ID_TOKEN = "id_token";
    public static final String UUID_KEY = "uuid";
    public static final String EMAIL = "email";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String GIVEN_NAME = "given_name";
    public static final String FAMILY_NAME = "family_name";
    public static final String RECEIVE_MARKETING_EMAIL = "receive_marketing_email";
    public static final String DELETE_REQUESTED = "delete_requested";
    /** The marketing e-mail opt-in under the detail key that registration asks for. */
    public static final String MARKETING_OPT_IN = "consent_email_marketing.opted_in";

    private static final String SIGNED_IN = "signed_in";

    private final SharedPreferences preferences;

    public PIMUserManager(PIMSettings settings) {
        preferences = settings.getContext().getSharedPreferences("pim_standin", Context.MODE_PRIVATE);
    }

    /** Signs in: CREATE always opens a new account, LOGIN the one this device had, if any. */
    public void login(PIMLaunchFlow flow) {
        SharedPreferences.Editor editor = preferences.edit();
        String uuid = preferences.getString(UUID_KEY, null);
        if (flow == PIMLaunchFlow.CREATE || uuid == null) {
            uuid = UUID.randomUUID().toString();
            editor.clear()
                    .putString(UUID_KEY, uuid)
                    .putString(EMAIL, "user-" + uuid.substring(0, 8) + "@localhost");
        }
        editor.putString(ID_TOKEN, idToken(uuid))
                .putString(ACCESS_TOKEN, UUID.randomUUID().toString())
                .putBoolean(SIGNED_IN, true)
                .apply();
    }

    /** A new access token for the open session; false when nobody is signed in. */
    public boolean refreshSession() {
        if (!isUserLoggedIn()) {
            return false;
        }
        preferences.edit().putString(ACCESS_TOKEN, UUID.randomUUID().toString()).apply();
        return true;
    }

    public void logout() {
        preferences.edit().remove(ACCESS_TOKEN).remove(ID_TOKEN).putBoolean(SIGNED_IN, false).apply();
    }

    public boolean isUserLoggedIn() {
        return preferences.getBoolean(SIGNED_IN, false);
    }

    /** The account's e-mail and mobile number stay readable after logout; the rest needs a session. */
    public String getString(String key) {
        return isUserLoggedIn() || EMAIL.equals(key) || MOBILE_NUMBER.equals(key) ? preferences.getString(key, "") : "";
    }

    public boolean getBoolean(String key) {
        return isUserLoggedIn() && preferences.getBoolean(key, false);
    }

    /** Stores a detail of the signed-in account; false when nobody is signed in. */
    public boolean update(String key, boolean value) {
        if (!isUserLoggedIn()) {
            return false;
        }
        preferences.edit().putBoolean(key, value).apply();
        return true;
    }

    public Error notSignedIn() {
        return new Error(NOT_SIGNED_IN, "No user is signed in");
    }

    @Override
    public HashMap<String, Object> getUserDetails(ArrayList<String> detailKeys) {
        HashMap<String, Object> details = new HashMap<>();
        if (isUserLoggedIn()) {
            for (String key : detailKeys) {
                if (MARKETING_OPT_IN.equals(key)) {
                    details.put(key, preferences.getBoolean(RECEIVE_MARKETING_EMAIL, false));
                    continue;
                }
                Object value = preferences.getAll().get(key);
                if (value != null) {
                    details.put(key, value);
                }
            }
        }
        return details;
    }

    @Override
    public boolean isOIDCToken() {
        return true;
    }

    /** An unsigned token in the OpenID form, naming the account as its subject and the app's audience. */
    private static String idToken(String uuid) {
        return encode("{\"alg\":\"none\"}") + "." + encode("{\"sub\":\"" + uuid + "\",\"aud\":" + audience() + "}") + ".";
    }

    /**
     * The audience a sign-in gives this app: the client and the resource ids that the DART group of
     * the app's configuration names (each a value per country).
     */
    private static JSONArray audience() {
        Set<String> ids = new LinkedHashSet<>();
        AppConfigurationManager configuration = new AppConfigurationManager();
        for (String key : new String[]{"clientId", "resourceId"}) {
            Object value = configuration.getPropertyForKey(key, "DART", null);
            try {
                JSONObject byCountry = new JSONObject(String.valueOf(value));
                for (Iterator<String> countries = byCountry.keys(); countries.hasNext(); ) {
                    ids.add(byCountry.getString(countries.next()));
                }
            } catch (JSONException noSuchEntry) {
                // A key the configuration lacks names no one.
            }
        }
        return new JSONArray(ids);
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
