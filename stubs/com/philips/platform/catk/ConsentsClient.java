// Stand-in for the maker's consent access toolkit (CATK) client (the SDK is not served by any
// registry), which keeps a user's consents on the maker's consent server. That server can't be had,
// so this client keeps them on the device, in SharedPreferences: per application, proposition,
// user and consent type, the state, the version it was given for and when.
package com.philips.platform.catk;

import android.content.Context;
import android.content.SharedPreferences;

import com.philips.platform.appinfra.logging.LoggingInterface;
import com.philips.platform.pif.chi.datamodel.ConsentStates;
import com.philips.platform.pif.chi.datamodel.ConsentStatus;

import java.util.Date;

public class ConsentsClient {
    private static final String PREFS = "catk_consents";
    private static final ConsentsClient INSTANCE = new ConsentsClient();

    private volatile CatkInputs inputs;

    private ConsentsClient() {
    }

    public static ConsentsClient getInstance() {
        return INSTANCE;
    }

    void init(CatkInputs inputs) {
        this.inputs = inputs;
    }

    boolean isInitialized() {
        return inputs != null && inputs.getContext() != null;
    }

    /** The stored status of consentType, inactive at version 0 when none is stored. */
    ConsentStatus getConsentStatus(String consentType) {
        String stored = preferences().getString(key(consentType), null);
        if (stored == null) {
            return new ConsentStatus(ConsentStates.inactive, 0, null);
        }
        String[] parts = stored.split("\\|");
        return new ConsentStatus(ConsentStates.valueOf(parts[0]), Integer.parseInt(parts[1]),
                new Date(Long.parseLong(parts[2])));
    }

    void storeConsentStatus(String consentType, ConsentStates state, int version) {
        Date now = inputs.getTime() != null ? inputs.getTime().getUTCTime() : new Date();
        preferences().edit().putString(key(consentType), state.name() + "|" + version + "|" + now.getTime()).apply();
        LoggingInterface logging = inputs.getLogging();
        if (logging != null) {
            logging.log(LoggingInterface.LogLevel.DEBUG, "CATK", "stored " + consentType + " " + state + " v" + version);
        }
    }

    private String key(String consentType) {
        String user = inputs.getAuthSatk() != null ? inputs.getAuthSatk().getUserId() : "";
        String app = inputs.getConfig() != null
                ? inputs.getConfig().getAppName() + "." + inputs.getConfig().getPropositionName() : "";
        return app + "/" + user + "/" + consentType;
    }

    private SharedPreferences preferences() {
        return inputs.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
