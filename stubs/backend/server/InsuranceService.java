// Part of the local backend stand-in: the insurer (payer) and partner APIs. The insurer's member
// records come from data/insurers.json (member id, insurer, programme code, sub groups); the app
// reads a member's record, sets the member's status, and posts onboarding statuses (insurance
// registration, handle connected), which are kept per user.
package backend.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class InsuranceService {
    private final JsonArray members;
    private final Map<String, String> memberStatus = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> onboardStatus = new HashMap<>();

    InsuranceService() throws IOException {
        members = DataFiles.read("insurers.json").getAsJsonArray("members");
    }

    void register(LocalBackend backend) {
        backend.on("GET", "/api/HecUser/([^/]+)", this::getMember);
        backend.on("PUT", "/api/HecUser/([^/]+)", this::setMemberStatus);
        backend.on("POST", "/api/Onboard/status/user/([^/]+)", this::postOnboardStatus);
    }

    /** The member's record, when the insurer in the insurance-provider header has that member. */
    private synchronized Reply getMember(Call call) {
        if (call.bearer() == null) {
            return Reply.error(401, "no access token");
        }
        JsonObject member = member(call.group(1), call.header("insurance-provider"));
        if (member == null) {
            return Reply.error(404, "no member " + call.group(1));
        }
        JsonObject record = member.deepCopy();
        String status = memberStatus.get(key(member));
        if (status != null) {
            record.addProperty("status", status);
        }
        return Reply.json(200, record);
    }

    private synchronized Reply setMemberStatus(Call call) {
        if (call.bearer() == null) {
            return Reply.error(401, "no access token");
        }
        JsonObject member = member(call.group(1), call.header("insurance-provider"));
        if (member == null) {
            return Reply.error(404, "no member " + call.group(1));
        }
        String status = call.param("status");
        if (status == null || status.isEmpty()) {
            return Reply.error(400, "a status is required");
        }
        memberStatus.put(key(member), status);
        JsonObject body = new JsonObject();
        body.addProperty("insuranceId", call.group(1));
        body.addProperty("status", status);
        return Reply.json(200, body);
    }

    /**
     * Keeps the user's onboarding status of one kind (the path's last part, such as "insurance").
     * A registration that names an insurance id must name one of the insurer's members.
     */
    private synchronized Reply postOnboardStatus(Call call) {
        String user = call.header("userId");
        JsonObject body = call.json();
        if (call.header("Authorization") == null || user == null) {
            return Reply.error(401, "no user");
        }
        if (body == null) {
            return Reply.error(400, "a status needs a JSON body");
        }
        if (body.has("insuranceId")) {
            String provider = body.has("insuranceProvider") ? body.get("insuranceProvider").getAsString() : null;
            if (member(body.get("insuranceId").getAsString(), provider) == null) {
                return Reply.error(404, "no member " + body.get("insuranceId").getAsString());
            }
        }
        Map<String, JsonObject> statuses = onboardStatus.computeIfAbsent(user, k -> new LinkedHashMap<>());
        boolean known = statuses.containsKey(call.group(1));
        statuses.put(call.group(1), body);
        return Reply.json(known ? 200 : 201, body);
    }

    /** The member with the id, of the insurer when one is named (any case). */
    private JsonObject member(String id, String provider) {
        for (JsonElement element : members) {
            JsonObject member = element.getAsJsonObject();
            if (!id.equals(member.get("insuranceId").getAsString())) continue;
            if (provider != null && !provider.isEmpty()
                    && !provider.equalsIgnoreCase(member.get("insuranceProvider").getAsString())) continue;
            return member;
        }
        return null;
    }

    private static String key(JsonObject member) {
        return member.get("insuranceProvider").getAsString() + "/" + member.get("insuranceId").getAsString();
    }
}
