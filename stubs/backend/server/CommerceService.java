// Part of the local backend stand-in: the e-commerce service. Products, stock, delivery modes,
// vouchers, retailers and the shop configuration come from data/commerce.json; per session (the
// token handed out by the oAuth call) it keeps the cart, the addresses, the orders and the
// back-in-stock requests. Payment is a plain stand-in that never takes money: a submitted order
// stays unpaid, and validating its payment answers the same.
package backend.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Serves a shop's cart-to-order flow over the routes registered in register, with the product maps
 * filled once from the data file and the rest kept in memory per session. oAuth makes a Session
 * whose random id is returned as the access token, and the shop routes then look that session up
 * from the request's bearer token, answering 401 when it is missing or unknown. Cart changes check
 * quantities against the shared stock map, but stock only drops when submitOrder turns the cart
 * into an order. cart() rebuilds prices, voucher discounts rounded to cents, and delivery on every
 * call. Every route handler except the inline config route is synchronized, so requests never
 * change sessions or stock at the same time.
 */
final class CommerceService {
    private final JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    private static final class Session {
        final String id = UUID.randomUUID().toString();
        final List<JsonObject> items = new ArrayList<>();
        final List<String> vouchers = new ArrayList<>();
        final Map<String, JsonObject> addresses = new LinkedHashMap<>();
        final Map<String, JsonObject> orders = new LinkedHashMap<>();
        final List<String> notifyRequests = new ArrayList<>();
        boolean hasCart;
        JsonObject deliveryAddress;
        String deliveryMode;
        int nextEntry;
    }

    CommerceService() throws IOException {
        data = DataFiles.read("commerce.json");
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            products.put(product.get("ctn").getAsString(), product);
            stock.put(product.get("ctn").getAsString(), product.get("stock").getAsInt());
        }
    }

    void register(LocalBackend backend) {
        backend.on("POST", "/ecs/oAuth", this::oAuth);
        backend.on("GET", "/ecs/config", call -> Reply.json(200, data.getAsJsonObject("config")));
        backend.on("GET", "/ecs/products/([^/]+)", this::product);
        backend.on("GET", "/ecs/wtb/([^/]+)", this::whereToBuy);
        backend.on("POST", "/ecs/notifyMe", this::notifyMe);
        backend.on("POST", "/ecs/createCart", this::createCart);
        backend.on("POST", "/ecs/addToCart", this::addToCart);
        backend.on("GET", "/ecs/getCart", this::getCart);
        backend.on("PUT", "/ecs/updateCart", this::updateCart);
        backend.on("POST", "/ecs/applyVoucher", this::applyVoucher);
        backend.on("DELETE", "/ecs/removeVoucher", this::removeVoucher);
        backend.on("POST", "/ecs/setDeliveryMode", this::setDeliveryMode);
        backend.on("GET", "/ecs/fetchAddress", this::fetchAddresses);
        backend.on("POST", "/ecs/createAndUpdateAddress", this::saveAddress);
        backend.on("POST", "/ecs/submitOrder", this::submitOrder);
        backend.on("POST", "/ecs/validatePayment", this::validatePayment);
        backend.on("GET", "/ecs/fetchOrderHistory", this::orderHistory);
        backend.on("GET", "/ecs/orders/([^/]+)", this::orderDetail);
    }

    /** Opens a session for the signed-in user's token; the answer's token authorizes the rest. */
    private synchronized Reply oAuth(Call call) {
        String grant = call.param("grant_type");
        String token = call.param("token");
        if (grant == null || grant.isEmpty() || token == null || token.isEmpty()) {
            return Reply.error(400, "grant_type and token are required");
        }
        Session session = new Session();
        sessions.put(session.id, session);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", session.id);
        reply.addProperty("token_type", "bearer");
        reply.addProperty("expires_in", 3600);
        reply.addProperty("refresh_token", UUID.randomUUID().toString());
        return Reply.json(200, reply);
    }

    private synchronized Reply product(Call call) {
        JsonObject product = products.get(call.group(1).replace('_', '/'));
        if (product == null) {
            product = products.get(call.group(1));
        }
        if (product == null) {
            return Reply.error(404, "no product " + call.group(1));
        }
        String ctn = product.get("ctn").getAsString();
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", product.get("title").getAsString());
        attributes.add("price", price(product.get("price").getAsDouble()));
        attributes.add("availability", availability(ctn));
        JsonObject reply = new JsonObject();
        reply.addProperty("id", ctn);
        reply.addProperty("ctn", ctn);
        reply.addProperty("type", "product");
        reply.add("attributes", attributes);
        return Reply.json(200, reply);
    }

    private synchronized Reply whereToBuy(Call call) {
        JsonObject product = products.get(call.group(1));
        if (product == null) {
            return Reply.error(404, "no product " + call.group(1));
        }
        JsonObject reply = new JsonObject();
        reply.add("Store", product.has("retailers") ? product.get("retailers") : new JsonArray());
        return Reply.json(200, reply);
    }

    /** Notes a back-in-stock request; success only for a known product and an e-mail address. */
    private synchronized Reply notifyMe(Call call) {
        String email = call.param("email");
        String ctn = call.param("productId");
        boolean valid = email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && ctn != null && products.containsKey(ctn);
        if (valid) {
            Session session = session(call);
            if (session != null) session.notifyRequests.add(ctn + " " + email);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", valid);
        return Reply.json(200, reply);
    }

    private synchronized Reply createCart(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        session.items.clear();
        session.vouchers.clear();
        session.hasCart = true;
        return addItem(session, call.param("ctn"), call.param("quantity"));
    }

    private synchronized Reply addToCart(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        session.hasCart = true;
        return addItem(session, call.param("ctn"), call.param("quantity"));
    }

    private synchronized Reply getCart(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        if (!session.hasCart) {
            return Reply.error(404, "no cart");
        }
        return Reply.json(200, cart(session));
    }

    /** Sets an entry's quantity; 0 removes the entry. */
    private synchronized Reply updateCart(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        String entry = call.param("entryNumber");
        int quantity = Integer.parseInt(call.param("quantity"));
        for (JsonObject item : session.items) {
            if (!item.get("id").getAsString().equals(entry)) continue;
            if (quantity <= 0) {
                session.items.remove(item);
            } else if (quantity > stock.get(item.get("itemId").getAsString())) {
                return Reply.error(400, "only " + stock.get(item.get("itemId").getAsString()) + " in stock");
            } else {
                item.addProperty("quantity", quantity);
            }
            return Reply.json(200, cart(session));
        }
        return Reply.error(404, "no cart entry " + entry);
    }

    private synchronized Reply applyVoucher(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        String code = call.param("voucherId");
        if (voucher(code) == null) {
            return Reply.error(400, "unknown voucher " + code);
        }
        if (!session.vouchers.contains(code)) session.vouchers.add(code);
        return Reply.json(200, cart(session));
    }

    private synchronized Reply removeVoucher(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        if (!session.vouchers.remove(call.param("voucherId"))) {
            return Reply.error(404, "voucher not applied");
        }
        return Reply.json(200, cart(session));
    }

    private synchronized Reply setDeliveryMode(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        String mode = call.param("deliveryMode");
        if (deliveryMode(mode) == null) {
            return Reply.error(400, "unknown delivery mode " + mode);
        }
        session.deliveryMode = mode;
        return Reply.json(200, cart(session));
    }

    private synchronized Reply fetchAddresses(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        JsonArray list = new JsonArray();
        for (JsonObject address : session.addresses.values()) {
            JsonObject resource = new JsonObject();
            resource.addProperty("id", address.get("id").getAsString());
            resource.addProperty("type", "commerceAddress");
            resource.add("attributes", address);
            list.add(resource);
        }
        JsonObject reply = new JsonObject();
        reply.add("commerceAddresses", list);
        return Reply.json(200, reply);
    }

    /** Saves the address (new when it has no known id) and makes it the cart's delivery address. */
    private synchronized Reply saveAddress(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        JsonObject body = call.json();
        JsonObject resource = body == null ? null : body.getAsJsonObject("data");
        if (resource == null || !resource.has("attributes") || !resource.get("attributes").isJsonObject()) {
            return Reply.error(400, "the body must hold data.attributes");
        }
        JsonObject address = resource.getAsJsonObject("attributes").deepCopy();
        String id = resource.has("id") && !resource.get("id").isJsonNull() ? resource.get("id").getAsString() : null;
        if (id == null || !session.addresses.containsKey(id)) {
            id = UUID.randomUUID().toString();
        }
        address.addProperty("id", id);
        if (!address.has("isCollectionPoint")) address.addProperty("isCollectionPoint", false);
        session.addresses.put(id, address);
        session.deliveryAddress = address;
        return Reply.json(200, cart(session));
    }

    /** Turns the cart into an order that waits for payment, and empties the cart. */
    private synchronized Reply submitOrder(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        if (session.items.isEmpty()) {
            return Reply.error(400, "the cart is empty");
        }
        JsonObject body = call.json();
        JsonObject attributes = body == null || !body.has("data") ? null
                : body.getAsJsonObject("data").getAsJsonObject("attributes");
        if (attributes == null || !attributes.has("billingAddress") || !attributes.has("paymentMethod")) {
            return Reply.error(400, "an order needs a billing address and a payment method");
        }
        JsonObject order = cart(session).getAsJsonObject("data").getAsJsonObject("attributes").deepCopy();
        if (attributes.has("deliveryAddress") && !attributes.get("deliveryAddress").isJsonNull()) {
            order.add("deliveryAddress", attributes.get("deliveryAddress"));
        }
        if (!order.has("deliveryAddress")) {
            return Reply.error(400, "an order needs a delivery address");
        }
        order.add("billingAddress", attributes.get("billingAddress"));
        JsonElement method = attributes.get("paymentMethod");
        order.add("paymentMethod", method.isJsonObject() ? method.getAsJsonObject().get("id") : method);
        order.addProperty("orderPlacedAt", Instant.now().toString());
        order.addProperty("orderStatus", "PAYMENT_PENDING");
        order.addProperty("statusDisplay", "payment pending");
        order.addProperty("paymentStatus", "UNPAID");
        String id = String.format(Locale.US, "%08d", 10000000 + session.orders.size() + 1)
                + session.id.substring(0, 4);
        session.orders.put(id, order);
        for (JsonObject item : session.items) {
            String ctn = item.get("itemId").getAsString();
            stock.put(ctn, stock.get(ctn) - item.get("quantity").getAsInt());
        }
        session.items.clear();
        session.vouchers.clear();
        session.hasCart = false;
        return Reply.json(201, resource("order", id, order));
    }

    /** No payment is taken here, so the order is reported as it stands: unpaid. */
    private synchronized Reply validatePayment(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        JsonObject body = call.json();
        JsonObject attributes = body == null || !body.has("data") ? null
                : body.getAsJsonObject("data").getAsJsonObject("attributes");
        String id = null;
        if (attributes != null) {
            for (String key : new String[]{"orderId", "orderNumber", "merchantReference"}) {
                if (attributes.has(key)) id = attributes.get(key).getAsString();
            }
        }
        if (id == null && !session.orders.isEmpty()) {
            id = new ArrayList<>(session.orders.keySet()).get(session.orders.size() - 1);
        }
        JsonObject order = id == null ? null : session.orders.get(id);
        if (order == null) {
            return Reply.error(404, "no order to validate");
        }
        return Reply.json(200, resource("order", id, order));
    }

    private synchronized Reply orderHistory(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        int pageSize = call.query("pageSize") == null ? 20 : Integer.parseInt(call.query("pageSize"));
        int page = call.query("currentPage") == null ? 0 : Integer.parseInt(call.query("currentPage"));
        List<String> ids = new ArrayList<>(session.orders.keySet());
        java.util.Collections.reverse(ids);
        JsonArray orders = new JsonArray();
        for (int i = page * pageSize; i < Math.min(ids.size(), (page + 1) * pageSize); i++) {
            JsonObject stored = session.orders.get(ids.get(i));
            JsonObject order = new JsonObject();
            order.addProperty("id", ids.get(i));
            order.addProperty("code", ids.get(i));
            order.add("orderPlaceAt", stored.get("orderPlacedAt"));
            order.add("orderStatus", stored.get("orderStatus"));
            order.add("statusDisplay", stored.get("statusDisplay"));
            order.add("total", stored.getAsJsonObject("pricing").get("total"));
            orders.add(order);
        }
        JsonObject attributes = new JsonObject();
        attributes.add("orders", orders);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("page", page);
        metadata.addProperty("pageSize", pageSize);
        metadata.addProperty("totalPages", (ids.size() + pageSize - 1) / pageSize);
        metadata.addProperty("totalResults", ids.size());
        JsonObject history = resource("orderHistory", session.id, attributes);
        history.getAsJsonObject("data").add("metadata", metadata);
        return Reply.json(200, history);
    }

    private synchronized Reply orderDetail(Call call) {
        Session session = session(call);
        if (session == null) return unauthorized();
        JsonObject order = session.orders.get(call.group(1));
        if (order == null) {
            return Reply.error(404, "no order " + call.group(1));
        }
        return Reply.json(200, resource("order", call.group(1), order));
    }

    private Reply addItem(Session session, String ctn, String quantityText) {
        if (ctn == null || !products.containsKey(ctn)) {
            return Reply.error(400, "unknown product " + ctn);
        }
        int quantity = quantityText == null ? 1 : Integer.parseInt(quantityText);
        JsonObject entry = null;
        for (JsonObject item : session.items) {
            if (item.get("itemId").getAsString().equals(ctn)) entry = item;
        }
        int wanted = quantity + (entry == null ? 0 : entry.get("quantity").getAsInt());
        if (quantity <= 0 || wanted > stock.get(ctn)) {
            return Reply.error(400, "only " + stock.get(ctn) + " of " + ctn + " in stock");
        }
        if (entry == null) {
            JsonObject product = products.get(ctn);
            entry = new JsonObject();
            entry.addProperty("id", String.valueOf(session.nextEntry++));
            entry.addProperty("itemId", ctn);
            entry.addProperty("title", product.get("title").getAsString());
            entry.add("price", price(product.get("price").getAsDouble()));
            session.items.add(entry);
        }
        entry.addProperty("quantity", wanted);
        return Reply.json(200, cart(session));
    }

    /** The cart with its totals: items, vouchers taken off, delivery added. */
    private JsonObject cart(Session session) {
        double subTotal = 0;
        int count = 0;
        JsonArray items = new JsonArray();
        for (JsonObject item : session.items) {
            JsonObject copy = item.deepCopy();
            String ctn = item.get("itemId").getAsString();
            double line = products.get(ctn).get("price").getAsDouble() * item.get("quantity").getAsInt();
            copy.add("totalPrice", price(line));
            copy.add("availability", availability(ctn));
            subTotal += line;
            count += item.get("quantity").getAsInt();
            items.add(copy);
        }
        double discount = 0;
        JsonArray vouchers = new JsonArray();
        for (String code : session.vouchers) {
            JsonObject voucher = voucher(code);
            double off = Math.round(subTotal * voucher.get("percent").getAsDouble()) / 100.0;
            discount += off;
            JsonObject applied = new JsonObject();
            applied.addProperty("id", code);
            applied.add("name", voucher.get("name"));
            applied.add("value", price(off));
            vouchers.add(applied);
        }
        double delivery = 0;
        JsonObject attributes = new JsonObject();
        if (session.deliveryMode != null) {
            JsonObject mode = deliveryMode(session.deliveryMode);
            delivery = mode.get("price").getAsDouble();
            JsonObject copy = mode.deepCopy();
            copy.add("price", price(delivery));
            attributes.add("deliveryMode", copy);
        }
        if (session.deliveryAddress != null) {
            attributes.add("deliveryAddress", session.deliveryAddress);
        }
        JsonObject pricing = new JsonObject();
        pricing.add("subTotal", price(subTotal));
        pricing.add("discount", price(discount));
        pricing.add("delivery", price(delivery));
        pricing.add("total", price(Math.max(0, subTotal - discount) + delivery));
        attributes.add("items", items);
        attributes.addProperty("count", count);
        attributes.add("appliedVouchers", vouchers);
        attributes.add("pricing", pricing);
        JsonArray modes = new JsonArray();
        for (JsonElement element : data.getAsJsonObject("config").getAsJsonArray("deliveryModes")) {
            JsonObject mode = element.getAsJsonObject().deepCopy();
            mode.add("price", price(mode.get("price").getAsDouble()));
            modes.add(mode);
        }
        attributes.add("deliveryModes", modes);
        return resource("cart", session.id, attributes);
    }

    private JsonObject availability(String ctn) {
        JsonObject availability = new JsonObject();
        int left = stock.get(ctn);
        availability.addProperty("quantity", left);
        availability.addProperty("status", left > 0 ? "IN_STOCK" : "OUT_OF_STOCK");
        return availability;
    }

    private JsonObject price(double value) {
        String currency = data.getAsJsonObject("config").get("currency").getAsString();
        JsonObject price = new JsonObject();
        price.addProperty("currencyIso", currency);
        price.addProperty("value", value);
        price.addProperty("formattedValue", String.format(Locale.US, "%s %.2f", currency, value));
        return price;
    }

    private JsonObject voucher(String code) {
        return find(data.getAsJsonArray("vouchers"), code);
    }

    private JsonObject deliveryMode(String id) {
        return find(data.getAsJsonObject("config").getAsJsonArray("deliveryModes"), id);
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject resource(String type, String id, JsonObject attributes) {
        JsonObject resource = new JsonObject();
        resource.addProperty("type", type);
        resource.addProperty("id", id);
        resource.add("attributes", attributes);
        JsonObject reply = new JsonObject();
        reply.add("data", resource);
        return reply;
    }

    private Session session(Call call) {
        String token = call.bearer();
        return token == null ? null : sessions.get(token);
    }

    private static Reply unauthorized() {
        return Reply.error(401, "no shop session");
    }
}
