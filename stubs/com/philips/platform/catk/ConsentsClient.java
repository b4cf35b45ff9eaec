// Stand-in for the maker's consent access toolkit (CATK) client (the SDK is not served by any
// registry), which keeps a user's consents on the maker's consent server. That server is the local
// backend's consent service here (stubs/backend ConsentService), found through service discovery
// ("consent.service"): each consent goes there as a Consent resource of the signed-in user, with a
// policy rule "urn:com.philips.consent:<type>/<country>/<version>/<proposition>/<application>", and
// is read back from there. Requests run on the caller's thread (the app calls from its IO threads).
package com.philips.platform.catk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.philips.platform.appinfra.logging.LoggingInterface;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;
import com.philips.platform.pif.chi.datamodel.ConsentStates;
import com.philips.platform.pif.chi.datamodel.ConsentStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

public class ConsentsClient {
    static final String SERVICE_ID = "consent.service";
    private static final String NAMESPACE = "urn:com.philips.consent:";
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

    /** The user's latest consent of consentType on the server; inactive at version 0 when there is none. */
    ConsentStatus getConsentStatus(String consentType) throws IOException {
        String subject = URLEncoder.encode(userId(), "UTF-8");
        JsonArray consents = JsonParser.parseString(send("GET", serviceUrl() + "?subject=" + subject, null)).getAsJsonArray();
        for (JsonElement element : consents) {
            JsonObject consent = element.getAsJsonObject();
            String[] rule = consent.get("policyRule").getAsString().substring(NAMESPACE.length()).split("/");
            if (rule[0].equals(consentType)) {
                ConsentStates state = "active".equals(consent.get("status").getAsString()) ? ConsentStates.active : ConsentStates.rejected;
                return new ConsentStatus(state, Integer.parseInt(rule[2]), Date.from(Instant.parse(consent.get("dateTime").getAsString())));
            }
        }
        return new ConsentStatus(ConsentStates.inactive, 0, null);
    }

    void storeConsentStatus(String consentType, ConsentStates state, int version) throws IOException {
        JsonObject consent = new JsonObject();
        consent.addProperty("resourceType", "Consent");
        consent.addProperty("subject", userId());
        consent.addProperty("status", state == ConsentStates.active ? "active" : "rejected");
        consent.addProperty("policyRule", NAMESPACE + consentType + "/" + country() + "/" + version + "/"
                + (inputs.getConfig() != null ? inputs.getConfig().getPropositionName() + "/" + inputs.getConfig().getAppName() : "/"));
        send("POST", serviceUrl(), consent.toString());
        LoggingInterface logging = inputs.getLogging();
        if (logging != null) {
            logging.log(LoggingInterface.LogLevel.DEBUG, "CATK", "stored " + consentType + " " + state + " v" + version);
        }
    }

    private String userId() {
        return inputs.getAuthSatk() != null ? inputs.getAuthSatk().getUserId() : "";
    }

    private String country() {
        ServiceDiscoveryInterface discovery = inputs.getServiceDiscovery();
        return discovery != null ? discovery.getHomeCountry() : "";
    }

    private String serviceUrl() throws IOException {
        final String[] url = new String[1];
        ServiceDiscoveryInterface discovery = inputs.getServiceDiscovery();
        if (discovery != null) {
            discovery.getServicesWithCountryPreference(Collections.singletonList(SERVICE_ID),
                    new ServiceDiscoveryInterface.OnGetServiceUrlMapListener() {
                        @Override
                        public void onSuccess(Map<String, ServiceDiscoveryService> urlMap) {
                            ServiceDiscoveryService service = urlMap.get(SERVICE_ID);
                            url[0] = service != null ? service.getConfigUrls() : null;
                        }

                        @Override
                        public void onError(ERRORVALUES error, String message) {
                        }
                    }, null);
        }
        if (url[0] == null) {
            throw new IOException("service discovery has no " + SERVICE_ID);
        }
        return url[0];
    }

    /** Sends the request with the user's token; the response body, or an IOException with the server's error. */
    private String send(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            String token = inputs.getAuthSatk() != null ? inputs.getAuthSatk().getAccessToken() : "";
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, read);
                }
            }
            if (code >= 400) {
                throw new IOException("consent service answered " + code + " " + text.toString("UTF-8"));
            }
            return text.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
