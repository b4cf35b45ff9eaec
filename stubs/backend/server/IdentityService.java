// Part of the local backend stand-in: identity token exchange and introspection, the session
// service that the token toolkit logs in to (login with the sign-in token, refresh, logout), the connected
// device discovery and pairing (relationship) service, and the voice-assistant skill and
// replenishment service. Sign-in stays a plain stand-in: the identity token is not checked, and the
// tokens handed out are random; each is remembered with the subject it was given for, so later calls
// that carry it act for that subject.
package backend.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class IdentityService {
    private final String baseUrl;
    /** Issued access tokens and authorization codes, with their subject. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Issued session refresh tokens, with their user. */
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Pairing relationships by id. */
    private final Map<String, JsonObject> relationships = new LinkedHashMap<>();
    /** Skill status per subject and skill id. */
    private final Map<String, String> skills = new HashMap<>();
    /** Device endpoint ids per subject, skill id and reported device name. */
    private final Map<String, String> endpoints = new HashMap<>();

    IdentityService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    void register(LocalBackend backend) {
        backend.on("POST", "/authorize/oidc/token_exchange", this::exchangeToken);
        backend.on("POST", "/authorize/oauth2/introspect", this::introspect);
        backend.on("POST", "/authentication/login/openid", this::login);
        backend.on("PUT", "/authentication/users/([^/]+)/refreshToken", this::refreshSession);
        backend.on("PUT", "/authentication/users/([^/]+)/logout", this::logout);
        backend.on("GET", "/core/discovery/Service", this::discover);
        backend.on("POST", "/Relationship", this::createRelationship);
        backend.on("GET", "/Relationship", this::listRelationships);
        backend.on("DELETE", "/Relationship/([^/]+)", this::deleteRelationship);
        backend.on("POST", "/alexa/\\$enableSkill", this::enableSkill);
        backend.on("POST", "/alexa/\\$disableSkill", this::disableSkill);
        backend.on("POST", "/alexa/\\$getSkillStatus", this::skillStatus);
        backend.on("GET", "/alexa/endpoints", this::listEndpoints);
        backend.on("GET", "/alexa/endpoints/([^/]+)/interfaces/replenishment", this::replenishment);
    }

    /**
     * Exchanges the identity token for an access token, or, when authorization_code is true, for
     * an authorization code.
     */
    private synchronized Reply exchangeToken(Call call) {
        JsonObject body = call.json();
        if (body == null || !body.has("id_token") || body.get("id_token").getAsString().isEmpty()) {
            return Reply.error(400, "id_token is required");
        }
        String subject = subjectOf(body.get("id_token").getAsString());
        String token = UUID.randomUUID().toString();
        tokens.put(token, subject);
        JsonObject reply = new JsonObject();
        boolean code = body.has("authorization_code") && body.get("authorization_code").getAsBoolean();
        reply.addProperty(code ? "code" : "access_token", token);
        return Reply.json(200, reply);
    }

    /**
     * Opens a session for the login id with the sign-in token (header accessToken): a user id that
     * stays the same for the login id, and new access and refresh tokens.
     */
    private synchronized Reply login(Call call) {
        String signInToken = call.header("accessToken");
        String loginId = call.param("loginId");
        if (signInToken == null || signInToken.isEmpty() || loginId == null || loginId.isEmpty()) {
            return session("1151", "a sign-in token and a login id are required", null);
        }
        String userId = subjectOf(loginId);
        JsonObject user = new JsonObject();
        user.addProperty("loginId", loginId);
        user.addProperty("userUUID", userId);
        JsonObject exchange = newTokens(userId);
        exchange.add("user", user);
        return session("200", "ok", exchange);
    }

    /** New session tokens for the user of a refresh token that was issued to it. */
    private synchronized Reply refreshSession(Call call) {
        String refreshToken = call.param("refreshToken");
        if (refreshToken == null || !call.group(1).equals(refreshTokens.remove(refreshToken))) {
            return session("1008", "refresh token not valid", null);
        }
        return session("200", "ok", newTokens(call.group(1)));
    }

    /** Ends the session of the access token (header accessToken) when it belongs to the user. */
    private synchronized Reply logout(Call call) {
        String token = call.header("accessToken");
        if (token == null || !call.group(1).equals(tokens.get(token))) {
            return session("1009", "access token not valid", null);
        }
        tokens.remove(token);
        return session("200", "ok", new JsonObject());
    }

    private JsonObject newTokens(String userId) {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        tokens.put(accessToken, userId);
        refreshTokens.put(refreshToken, userId);
        JsonObject exchange = new JsonObject();
        exchange.addProperty("accessToken", accessToken);
        exchange.addProperty("refreshToken", refreshToken);
        return exchange;
    }

    /** The session service answers 200 with its own code, and the exchange when there is one. */
    private static Reply session(String code, String message, JsonObject exchange) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", code);
        reply.addProperty("responseMessage", message);
        if (exchange != null) {
            reply.add("exchange", exchange);
        }
        return Reply.json(200, reply);
    }

    private synchronized Reply introspect(Call call) {
        String token = call.param("token");
        JsonObject reply = new JsonObject();
        String subject = token == null ? null : tokens.get(token);
        reply.addProperty("active", subject != null);
        if (subject != null) {
            reply.addProperty("sub", subject);
        }
        return Reply.json(200, reply);
    }

    /** The pairing service's address, under this server. */
    private Reply discover(Call call) {
        if (call.bearer() == null) {
            return Reply.error(401, "no access token");
        }
        JsonObject resource = new JsonObject();
        JsonArray urls = new JsonArray();
        urls.add(baseUrl + "/connect/");
        resource.add("urls", urls);
        JsonObject entry = new JsonObject();
        entry.add("resource", resource);
        JsonArray entries = new JsonArray();
        entries.add(entry);
        JsonObject reply = new JsonObject();
        reply.add("entry", entries);
        return Reply.json(200, reply);
    }

    /** Pairs the trustor with the trustee; the same pair again is a conflict (409). */
    private synchronized Reply createRelationship(Call call) {
        String subject = subject(call);
        JsonObject body = call.json();
        if (subject == null) {
            return Reply.error(401, "no access token");
        }
        if (body == null || !body.has("trustor") || !body.has("trustee")) {
            return Reply.error(400, "a relationship needs a trustor and a trustee");
        }
        for (JsonObject existing : relationships.values()) {
            if (existing.get("trustor").equals(body.get("trustor")) && existing.get("trustee").equals(body.get("trustee"))) {
                JsonObject conflict = new JsonObject();
                conflict.addProperty("id", existing.get("id").getAsString());
                conflict.addProperty("state", "conflict");
                return Reply.json(409, conflict);
            }
        }
        JsonObject relationship = body.deepCopy();
        String id = UUID.randomUUID().toString();
        relationship.addProperty("id", id);
        relationship.addProperty("state", "active");
        relationship.addProperty("owner", subject);
        relationships.put(id, relationship);
        return Reply.json(201, relationship);
    }

    private synchronized Reply listRelationships(Call call) {
        String subject = subject(call);
        if (subject == null) {
            return Reply.error(401, "no access token");
        }
        JsonArray entries = new JsonArray();
        for (JsonObject relationship : relationships.values()) {
            if (!subject.equals(relationship.get("owner").getAsString())) continue;
            JsonObject resource = new JsonObject();
            resource.addProperty("id", relationship.get("id").getAsString());
            resource.add("trustee", relationship.get("trustee"));
            JsonArray urls = new JsonArray();
            urls.add(baseUrl + "/connect/");
            resource.add("urls", urls);
            JsonObject entry = new JsonObject();
            entry.add("resource", resource);
            entries.add(entry);
        }
        JsonObject reply = new JsonObject();
        reply.add("entry", entries);
        return Reply.json(200, reply);
    }

    private synchronized Reply deleteRelationship(Call call) {
        String subject = subject(call);
        if (subject == null) {
            return Reply.error(401, "no access token");
        }
        JsonObject relationship = relationships.get(call.group(1));
        if (relationship == null || !subject.equals(relationship.get("owner").getAsString())) {
            return Reply.error(404, "no relationship " + call.group(1));
        }
        relationships.remove(call.group(1));
        return Reply.empty(204);
    }

    private synchronized Reply enableSkill(Call call) {
        String subject = subject(call);
        String skillId = call.query("skillId");
        if (subject == null) {
            return Reply.error(401, "no access token");
        }
        JsonObject body = call.json();
        if (skillId == null || body == null) {
            return Reply.error(400, "skillId and the account linking body are required");
        }
        skills.put(subject + "/" + skillId, "ENABLED");
        return skillReply(200, "ENABLED");
    }

    /** 204 when the skill was enabled for the caller, 404 when it was not. */
    private synchronized Reply disableSkill(Call call) {
        String subject = subject(call);
        if (subject == null) {
            return Reply.error(401, "no access token");
        }
        String key = subject + "/" + call.query("skillId");
        if (!"ENABLED".equals(skills.get(key))) {
            return Reply.error(404, "the skill is not enabled");
        }
        skills.put(key, "DISABLED");
        for (Iterator<String> it = endpoints.keySet().iterator(); it.hasNext(); ) {
            if (it.next().startsWith(key + "/")) it.remove();
        }
        return Reply.empty(204);
    }

    private synchronized Reply skillStatus(Call call) {
        String subject = subject(call);
        if (subject == null) {
            return Reply.error(401, "no access token");
        }
        String status = skills.get(subject + "/" + call.query("skillId"));
        return skillReply(200, status == null ? "DISABLED" : status);
    }

    /** The caller's device endpoint for the skill, once the skill is enabled for the caller. */
    private synchronized Reply listEndpoints(Call call) {
        String subject = subject(call);
        if (subject == null) {
            return Reply.error(401, "no access token");
        }
        String skill = subject + "/" + call.query("skillId");
        JsonArray results = new JsonArray();
        if ("ENABLED".equals(skills.get(skill))) {
            String id = endpoints.computeIfAbsent(skill + "/" + call.query("reportedEndPointId"),
                    key -> UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
            JsonObject result = new JsonObject();
            result.addProperty("id", id);
            results.add(result);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return Reply.json(200, reply);
    }

    /**
     * The endpoint's replenishment property of the asked type. Subscribing happens at the
     * assistant's store, which this stand-in doesn't run, so a slot is never subscribed.
     */
    private synchronized Reply replenishment(Call call) {
        String subject = subject(call);
        if (subject == null) {
            return Reply.error(401, "no access token");
        }
        String id = call.group(1);
        if (!endpoints.containsValue(id)) {
            return Reply.error(404, "no endpoint " + id);
        }
        String type = call.query("propertyType") == null ? "subscriptions" : call.query("propertyType");
        JsonObject slot = new JsonObject();
        slot.addProperty("replenishmentId", id + "-1");
        slot.addProperty("isSubscribed", false);
        JsonArray slots = new JsonArray();
        slots.add(slot);
        JsonObject value = new JsonObject();
        value.add(type, slots);
        JsonObject property = new JsonObject();
        property.addProperty("@type", type);
        property.add("value", value);
        JsonArray properties = new JsonArray();
        properties.add(property);
        JsonObject reply = new JsonObject();
        reply.add("properties", properties);
        return Reply.json(200, reply);
    }

    private static Reply skillReply(int code, String status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return Reply.json(code, reply);
    }

    /** The subject of the bearer token: the one it was issued for, else the token itself. */
    private String subject(Call call) {
        String token = call.bearer();
        if (token == null) return null;
        String subject = tokens.get(token);
        return subject != null ? subject : token;
    }

    /** A stable subject id for an identity token. */
    private static String subjectOf(String idToken) {
        return UUID.nameUUIDFromBytes(idToken.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
