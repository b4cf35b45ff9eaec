// Part of the local backend stand-in: the session (authentication) service that the app's token
// toolkit reaches through its PH client (service id iam.base.url): it exchanges the sign-in
// component's token for a backend session, refreshes it and ends it. Sign-in stays a plain stand-in:
// the sign-in token is not checked, and the tokens handed out are random.
package backend.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class SessionService {
    /** The user id of each login id that signed in. */
    private final Map<String, String> users = new HashMap<>();

    void register(LocalBackend backend) {
        backend.on("POST", "/authentication/login/openid", this::login);
        backend.on("PUT", "/authentication/users/([^/]+)/refreshToken", call -> answer(tokens()));
        backend.on("PUT", "/authentication/users/([^/]+)/logout", call -> answer(new JsonObject()));
    }

    private synchronized Reply login(Call call) {
        String loginId = JsonParser.parseString(call.body).getAsJsonObject().get("loginId").getAsString();
        String userId = users.computeIfAbsent(loginId, id -> UUID.randomUUID().toString());
        JsonObject user = new JsonObject();
        user.addProperty("loginId", loginId);
        user.addProperty("userUUID", userId);
        JsonObject exchange = tokens();
        exchange.add("user", user);
        return answer(exchange);
    }

    private static JsonObject tokens() {
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", UUID.randomUUID().toString());
        tokens.addProperty("refreshToken", UUID.randomUUID().toString());
        return tokens;
    }

    private static Reply answer(JsonObject exchange) {
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", "200");
        body.addProperty("responseMessage", "ok");
        body.add("exchange", exchange);
        return Reply.json(200, body);
    }
}
