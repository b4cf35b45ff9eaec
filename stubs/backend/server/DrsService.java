// Stand-in for Amazon's Dash Replenishment Service (DRS), an ordering service that can't be had
// here, and for the Login with Amazon token service and user profile that go with it; part of the
// local backend stand-in. A plain stand-in: an authorization code from the Login with Amazon
// stand-in is exchanged (once) for random tokens, and that registration's brush-head slot
// (BrushSync) is subscribed; a refresh hands out new random tokens. A replenish places a test order
// (TEST_ORDER_PLACED: no money, no real order), which is kept and which order info answers. A
// deregistration ends the registration and its tokens. A paused subscription would come only from
// the user's Amazon settings page, which is not rebuilt.
// The app reaches it through the settings drs.url and amazon.api.url that LocalBackend.start() sets.
package backend.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class DrsService {
    private static final String SLOT = "BrushSync";
    private static final String TYPES = "com.amazon.dash.replenishment.";

    /** The product the brush-head slot reorders. */
    private static final String ASIN = "B0BRUSHSYNC";
    private static final String QUANTITY = "2";

    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, Registration> byAccessToken = new HashMap<>();
    private final Map<String, Registration> byRefreshToken = new HashMap<>();

    /** One device's registration with DRS, made by a token exchange. */
    private static final class Registration {
        final String userId = "amzn1.account." + UUID.randomUUID();
        final Map<String, JsonObject> orders = new LinkedHashMap<>();
    }

    void register(LocalBackend backend) {
        backend.on("POST", "/auth/O2/token", this::token);
        backend.on("GET", "/user/profile", this::profile);
        backend.on("GET", "/subscriptionInfo", this::subscriptionInfo);
        backend.on("POST", "/replenish/([^/]+)", this::replenish);
        backend.on("GET", "/getOrderInfo/([^/]+)", this::orderInfo);
        backend.on("DELETE", "/registration", this::deregister);
    }

    /** The authorization code grant (a new registration) and the refresh token grant. */
    private synchronized Reply token(Call call) {
        String grant = call.param("grant_type");
        Registration registration;
        if ("authorization_code".equals(grant)) {
            String code = call.param("code");
            if (empty(code) || empty(call.param("client_id")) || empty(call.param("redirect_uri"))
                    || empty(call.param("code_verifier")) || !usedCodes.add(code)) {
                return oauthError("invalid_grant", "the authorization code is missing or used");
            }
            registration = new Registration();
        } else if ("refresh_token".equals(grant)) {
            registration = byRefreshToken.get(call.param("refresh_token"));
            if (registration == null) {
                return oauthError("invalid_grant", "the refresh token is not valid");
            }
        } else {
            return oauthError("unsupported_grant_type", "grant_type " + grant);
        }
        String accessToken = "Atza|" + UUID.randomUUID();
        String refreshToken = "Atzr|" + UUID.randomUUID();
        byAccessToken.put(accessToken, registration);
        byRefreshToken.put(refreshToken, registration);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("refresh_token", refreshToken);
        body.addProperty("token_type", "bearer");
        body.addProperty("expires_in", 3600);
        return Reply.json(200, body);
    }

    private synchronized Reply profile(Call call) {
        Registration registration = byAccessToken.get(call.bearer());
        if (registration == null) {
            return Reply.error(401, "the access token is not valid");
        }
        JsonObject body = new JsonObject();
        body.addProperty("user_id", registration.userId);
        return Reply.json(200, body);
    }

    private synchronized Reply subscriptionInfo(Call call) {
        Reply refused = refused(call, "DrsSubscriptionInfoResult@2.0", "DrsSubscriptionInfoInput@1.0");
        if (refused != null) {
            return refused;
        }
        JsonObject product = new JsonObject();
        product.addProperty("asin", ASIN);
        product.addProperty("quantity", QUANTITY);
        product.addProperty("unit", "count");
        JsonArray products = new JsonArray();
        products.add(product);
        JsonObject slot = new JsonObject();
        slot.add("productInfoList", products);
        slot.addProperty("subscribed", true);
        JsonObject slots = new JsonObject();
        slots.add(SLOT, slot);
        JsonObject body = new JsonObject();
        body.add("slotsSubscriptionStatus", slots);
        return Reply.json(200, body);
    }

    private synchronized Reply replenish(Call call) {
        Reply refused = refused(call, "DrsReplenishResult@1.0", "DrsReplenishInput@1.0");
        if (refused != null) {
            return refused;
        }
        if (!SLOT.equals(call.group(1))) {
            return Reply.error(404, "no slot " + call.group(1));
        }
        String eventInstanceId = "amzn1.dash.v2.o." + UUID.randomUUID();
        JsonObject item = new JsonObject();
        item.addProperty("asin", ASIN);
        item.addProperty("status", "Processing");
        item.addProperty("slotId", SLOT);
        item.addProperty("quantity", QUANTITY);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        order.addProperty("instanceId", eventInstanceId);
        order.add("orderItems", items);
        byAccessToken.get(call.bearer()).orders.put(eventInstanceId, order);
        JsonObject body = new JsonObject();
        body.addProperty("detailCode", "TEST_ORDER_PLACED");
        body.addProperty("eventInstanceId", eventInstanceId);
        return Reply.json(200, body);
    }

    private synchronized Reply orderInfo(Call call) {
        Reply refused = refused(call, "DrsOrderInfoResult@1.0", "DrsOrderInfoInput@1.0");
        if (refused != null) {
            return refused;
        }
        JsonObject order = byAccessToken.get(call.bearer()).orders.get(call.group(1));
        if (order == null) {
            return Reply.error(404, "no order " + call.group(1));
        }
        JsonObject body = new JsonObject();
        body.add("orderInfoData", order.deepCopy());
        return Reply.json(200, body);
    }

    /** Ends the registration: its subscription, and the tokens it was reached with. */
    private synchronized Reply deregister(Call call) {
        Reply refused = refused(call, "DrsDeregisterResult@1.0", "DrsDeregisterInput@2.0");
        if (refused != null) {
            return refused;
        }
        Registration registration = byAccessToken.get(call.bearer());
        byAccessToken.values().removeIf(registration::equals);
        byRefreshToken.values().removeIf(registration::equals);
        return Reply.json(200, new JsonObject());
    }

    /**
     * Why a DRS call is not answered, or null: the bearer token must be one of a registration, and
     * the x-amzn headers must name the result and input types of this call.
     */
    private Reply refused(Call call, String result, String input) {
        if (!byAccessToken.containsKey(call.bearer())) {
            return Reply.error(400, "the access token is not valid");
        }
        if (!(TYPES + result).equals(call.header("x-amzn-accept-type"))
                || !(TYPES + input).equals(call.header("x-amzn-type-version"))) {
            return Reply.error(406, "this call answers " + TYPES + result + " for " + TYPES + input);
        }
        return null;
    }

    /** An error in the OAuth shape, which the app reads for its error code. */
    private static Reply oauthError(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return Reply.json(400, body);
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
