// Part of the local backend stand-in: the consent service. It keeps each subject's consents, one
// per consent type, as the app posts them (status "active" or "rejected" for a policy rule
// "urn:<namespace>:<type>/<country>/<version>/<proposition>/<application>"), and lists them back.
package backend.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class ConsentService {
    private final Map<String, Map<String, JsonObject>> consents = new HashMap<>();

    void register(LocalBackend backend) {
        backend.on("POST", "/consent", this::store);
        backend.on("GET", "/consent", this::list);
    }

    private synchronized Reply store(Call call) {
        if (call.bearer() == null) {
            return Reply.error(401, "no access token");
        }
        JsonObject consent = call.json();
        if (consent == null || !"Consent".equals(text(consent, "resourceType"))) {
            return Reply.error(400, "the body must be a Consent resource");
        }
        String subject = text(consent, "subject");
        String status = text(consent, "status");
        String type = consentType(text(consent, "policyRule"));
        if (subject == null || subject.isEmpty() || type == null) {
            return Reply.error(400, "a consent needs a subject and a policy rule");
        }
        if (!"active".equals(status) && !"rejected".equals(status)) {
            return Reply.error(400, "status must be active or rejected");
        }
        JsonObject stored = consent.deepCopy();
        stored.addProperty("id", UUID.randomUUID().toString());
        stored.addProperty("dateTime", Instant.now().toString());
        consents.computeIfAbsent(subject, key -> new LinkedHashMap<>()).put(type, stored);
        return Reply.json(201, stored);
    }

    /** The subject's latest consent of each type. */
    private synchronized Reply list(Call call) {
        if (call.bearer() == null) {
            return Reply.error(401, "no access token");
        }
        String subject = call.query("subject");
        if (subject == null) {
            return Reply.error(400, "subject is required");
        }
        JsonArray list = new JsonArray();
        for (JsonObject consent : consents.getOrDefault(subject, new LinkedHashMap<>()).values()) {
            list.add(consent);
        }
        return Reply.json(200, list);
    }

    /** The consent type of a policy rule: the first path part after the namespace. */
    private static String consentType(String policyRule) {
        if (policyRule == null) return null;
        int colon = policyRule.lastIndexOf(':');
        String path = policyRule.substring(colon + 1);
        int slash = path.indexOf('/');
        String type = slash < 0 ? path : path.substring(0, slash);
        return type.isEmpty() ? null : type;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
