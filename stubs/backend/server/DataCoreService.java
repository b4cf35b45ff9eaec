// Part of the local backend stand-in: the data-core cloud. Per user it keeps the moments the app
// uploads (brushing, floss, rinse, insights, user settings, brush heads, ...), the user settings
// (device locale), the push-notification registrations, and the replenishment and user-type
// registrations; restores read the moments back by type, since a time, or by id.
package backend.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps moments, settings and registrations per user only in these in-memory maps, guarded by each
 * handler's synchronized, so all of it is lost when the server stops; every route first checks
 * only that some bearer token is present.
 */
final class DataCoreService {
    /** The form of lastModified that the app parses (PririrenDateUtils.parseUtcTimestamp). */
    private static final DateTimeFormatter LAST_MODIFIED =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final Map<String, Map<String, JsonObject>> moments = new HashMap<>();
    private final Map<String, JsonObject> settings = new HashMap<>();
    private final Map<String, List<JsonObject>> pushRegistrations = new HashMap<>();
    private final Map<String, JsonObject> replenishmentRegistrations = new HashMap<>();
    private final Map<String, JsonObject> userTypes = new HashMap<>();

    void register(LocalBackend backend) {
        String user = "/api/users/([^/]+)";
        backend.on("POST", user + "/moments", this::createMoment);
        backend.on("GET", user + "/moments", this::listMoments);
        backend.on("GET", user + "/moments/([^/]+)", this::getMoment);
        backend.on("PUT", user + "/moments/([^/]+)", this::updateMoment);
        backend.on("DELETE", user + "/moments/([^/]+)", this::deleteMoment);
        backend.on("PUT", user + "/settings", this::putSettings);
        backend.on("GET", user + "/settings", this::getSettings);
        backend.on("POST", user + "/push_notifications/registration", this::registerPush);
        backend.on("DELETE", user + "/push_notifications/registration", this::unregisterPush);
        backend.on("POST", "/api/register", this::registerReplenishment);
        backend.on("POST", "/api/\\d+\\.\\d+\\.\\d+/Usertype", this::registerUserType);
    }

    private synchronized Reply createMoment(Call call) {
        Reply refused = refuseWithoutToken(call);
        if (refused != null) return refused;
        JsonObject moment = call.json();
        if (moment == null || !moment.has("type")) {
            return Reply.error(400, "a moment needs a type");
        }
        String guid = UUID.randomUUID().toString();
        moment.addProperty("guid", guid);
        moment.addProperty("version", 1);
        moment.addProperty("lastModified", LAST_MODIFIED.format(Instant.now()));
        moment.addProperty("subjectId", call.group(1));
        moments.computeIfAbsent(call.group(1), key -> new LinkedHashMap<>()).put(guid, moment);
        return Reply.json(201, moment).header("ETag", "1").header("Location", call.group(1) + "/moments/" + guid);
    }

    /** The user's moments of the type asked for, and with _since (epoch millis) those changed since. */
    private synchronized Reply listMoments(Call call) {
        Reply refused = refuseWithoutToken(call);
        if (refused != null) return refused;
        String type = call.query("type");
        String since = call.query("_since");
        long sinceMillis = since == null ? Long.MIN_VALUE : Long.parseLong(since);
        JsonArray list = new JsonArray();
        for (JsonObject moment : userMoments(call.group(1)).values()) {
            if (type != null && !type.equals(moment.get("type").getAsString())) continue;
            if (lastModified(moment) < sinceMillis) continue;
            list.add(moment);
        }
        JsonObject body = new JsonObject();
        body.add("moments", list);
        return Reply.json(200, body);
    }

    private synchronized Reply getMoment(Call call) {
        Reply refused = refuseWithoutToken(call);
        if (refused != null) return refused;
        JsonObject moment = userMoments(call.group(1)).get(call.group(2));
        if (moment == null) {
            return Reply.error(404, "no moment " + call.group(2));
        }
        return Reply.json(200, moment).header("ETag", moment.get("version").getAsString());
    }

    /**
     * Replaces the moment's content. A body that names a version other than the stored one is a
     * conflict (409); the app then reads the current version and sends again.
     */
    private synchronized Reply updateMoment(Call call) {
        Reply refused = refuseWithoutToken(call);
        if (refused != null) return refused;
        Map<String, JsonObject> userMoments = userMoments(call.group(1));
        JsonObject stored = userMoments.get(call.group(2));
        if (stored == null) {
            return Reply.error(404, "no moment " + call.group(2));
        }
        JsonObject update = call.json();
        if (update == null) {
            return Reply.error(400, "an update needs a moment");
        }
        int version = stored.get("version").getAsInt();
        JsonElement sent = update.get("version");
        if (sent != null && !sent.isJsonNull() && !sent.getAsString().isEmpty() && sent.getAsInt() != version) {
            return Reply.error(409, "version conflict: stored version is " + version);
        }
        JsonObject moment = update.deepCopy();
        if (!moment.has("type")) {
            moment.add("type", stored.get("type"));
        }
        moment.addProperty("guid", call.group(2));
        moment.addProperty("version", version + 1);
        moment.addProperty("lastModified", LAST_MODIFIED.format(Instant.now()));
        moment.addProperty("subjectId", call.group(1));
        userMoments.put(call.group(2), moment);
        return Reply.json(200, moment).header("ETag", String.valueOf(version + 1));
    }

    private synchronized Reply deleteMoment(Call call) {
        Reply refused = refuseWithoutToken(call);
        if (refused != null) return refused;
        if (userMoments(call.group(1)).remove(call.group(2)) == null) {
            return Reply.error(404, "no moment " + call.group(2));
        }
        return Reply.empty(204);
    }

    /** Merges the fields sent into the user's settings; answers 204 as the locale upload expects. */
    private synchronized Reply putSettings(Call call) {
        Reply refused = refuseWithoutToken(call);
        if (refused != null) return refused;
        JsonObject body = call.json();
        if (body == null) {
            return Reply.error(400, "settings need a JSON body");
        }
        JsonObject stored = settings.computeIfAbsent(call.group(1), key -> new JsonObject());
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            stored.add(field.getKey(), field.getValue());
        }
        return Reply.empty(204);
    }

    private synchronized Reply getSettings(Call call) {
        Reply refused = refuseWithoutToken(call);
        if (refused != null) return refused;
        JsonObject stored = settings.get(call.group(1));
        return stored == null ? Reply.error(404, "no settings") : Reply.json(200, stored);
    }

    /** Keeps a registration; the same registration (same fields) sent again is kept once. */
    private synchronized Reply registerPush(Call call) {
        Reply refused = refuseWithoutToken(call);
        if (refused != null) return refused;
        JsonObject registration = call.json();
        if (registration == null || registration.size() == 0) {
            return Reply.error(400, "a registration needs a body");
        }
        List<JsonObject> list = pushRegistrations.computeIfAbsent(call.group(1), key -> new ArrayList<>());
        if (!list.contains(registration)) {
            list.add(registration);
        }
        return Reply.json(201, registration);
    }

    /** Removes the user's registrations that carry the token (and the app variant, when given). */
    private synchronized Reply unregisterPush(Call call) {
        Reply refused = refuseWithoutToken(call);
        if (refused != null) return refused;
        String token = call.query("token");
        String variant = call.query("appVariant");
        List<JsonObject> list = pushRegistrations.getOrDefault(call.group(1), new ArrayList<>());
        boolean removed = false;
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
            JsonObject registration = it.next();
            if (holdsValue(registration, token) && (variant == null || holdsValue(registration, variant))) {
                it.remove();
                removed = true;
            }
        }
        return removed ? Reply.empty(204) : Reply.error(404, "no registration for the token");
    }

    private synchronized Reply registerReplenishment(Call call) {
        Reply refused = refuseWithoutToken(call);
        if (refused != null) return refused;
        JsonObject registration = call.json();
        if (registration == null || !registration.has("userId")) {
            return Reply.error(400, "a registration needs a userId");
        }
        replenishmentRegistrations.put(registration.get("userId").getAsString(), registration);
        return Reply.json(201, registration);
    }

    private synchronized Reply registerUserType(Call call) {
        Reply refused = refuseWithoutToken(call);
        if (refused != null) return refused;
        JsonObject body = call.json();
        String user = call.header("hsdp_id");
        if (body == null || !body.has("userType") || user == null) {
            return Reply.error(400, "a user type needs userType and hsdp_id");
        }
        boolean known = userTypes.containsKey(user);
        userTypes.put(user, body);
        return Reply.json(known ? 200 : 201, body);
    }

    private Map<String, JsonObject> userMoments(String user) {
        return moments.computeIfAbsent(user, key -> new LinkedHashMap<>());
    }

    private static long lastModified(JsonObject moment) {
        return Instant.from(LAST_MODIFIED.parse(moment.get("lastModified").getAsString())).toEpochMilli();
    }

    private static boolean holdsValue(JsonObject object, String value) {
        if (value == null) return false;
        for (Map.Entry<String, JsonElement> field : object.entrySet()) {
            JsonElement element = field.getValue();
            if (element.isJsonPrimitive() && value.equals(element.getAsString())) return true;
        }
        return false;
    }

    /** Data-core calls carry the user's access token; without one the answer is 401. */
    static Reply refuseWithoutToken(Call call) {
        // Any bearer value passes: the token is neither validated nor matched against the user id
        // in the path.
        if (call.bearer() == null) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", 1008);
            error.addProperty("description", "no access token");
            return Reply.json(401, error);
        }
        return null;
    }
}
