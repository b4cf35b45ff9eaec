// Part of the local backend stand-in: product registration. It answers what registering a product
// needs (the product metadata service: serial number and purchase date rules, from
// data/prodreg_metadata.json), registers a signed-in user's products (kept per access token) and
// lists them. Errors come in the registration service's shape: {"errors":[{"code","title"}]}.
package backend.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ProductRegistrationService {
    /**
     * Registrations live only in memory, keyed by the raw access token, so they are gone when the
     * process ends and a different token (for example one from a refresh) sees an empty list.
     */
    private final Map<String, List<JsonObject>> registrations = new HashMap<>();

    void register(LocalBackend backend) {
        backend.on("GET", "/urx/metadata", this::metadata);
        backend.on("POST", "/prg/products", this::registerProduct);
        backend.on("GET", "/prg/products", this::listProducts);
    }

    private Reply metadata(Call call) throws IOException {
        String ctn = call.param("ctn");
        JsonObject products = DataFiles.read("prodreg_metadata.json").getAsJsonObject("products");
        if (ctn == null || !products.has(ctn)) {
            return prgError(404, "PRODUCT_NOT_FOUND", "No registration details for " + ctn);
        }
        JsonObject data = products.getAsJsonObject(ctn).deepCopy();
        data.addProperty("ctn", ctn);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("data", data);
        return Reply.json(200, reply);
    }

    private synchronized Reply registerProduct(Call call) throws IOException {
        String token = call.bearer();
        if (token == null) {
            return prgError(401, "MISSING_AUTHORIZATION", "No access token");
        }
        JsonObject body = call.json();
        JsonObject attributes = body == null || !body.has("data") ? null
                : body.getAsJsonObject("data").getAsJsonObject("attributes");
        String ctn = attributes == null ? null : text(attributes, "ctn");
        if (ctn == null || ctn.isEmpty()) {
            return prgError(400, "INVALID_PRODUCT", "A registration needs a product");
        }
        JsonObject rules = DataFiles.read("prodreg_metadata.json").getAsJsonObject("products").getAsJsonObject(ctn);
        String serialNumber = text(attributes, "serialNumber");
        // A product that the metadata file does not list gets no serial number or purchase date
        // checks here and is registered with whatever attributes came in.
        if (rules != null && rules.get("requiresSerialNumber").getAsBoolean()
                && (serialNumber == null || !serialNumber.matches(rules.get("serialNumberFormat").getAsString()))) {
            return prgError(400, "INVALID_SERIAL_NUMBER", "The serial number is not valid");
        }
        String purchaseDate = text(attributes, "purchaseDate");
        if (rules != null && rules.get("requiresDateOfPurchase").getAsBoolean() && (purchaseDate == null || purchaseDate.isEmpty())) {
            return prgError(400, "INVALID_PURCHASE_DATE", "The purchase date is missing");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("productId", UUID.randomUUID().toString());
        stored.addProperty("ctn", ctn);
        stored.addProperty("serialNumber", serialNumber);
        stored.addProperty("purchaseDate", purchaseDate);
        stored.addProperty("sector", text(attributes, "sector"));
        stored.addProperty("catalog", text(attributes, "catalog"));
        stored.addProperty("registrationDate", LocalDate.now().toString());
        registrations.computeIfAbsent(token, key -> new ArrayList<>()).add(stored);
        JsonObject reply = new JsonObject();
        reply.add("data", resource(stored));
        return Reply.json(201, reply);
    }

    private synchronized Reply listProducts(Call call) {
        String token = call.bearer();
        if (token == null) {
            return prgError(401, "MISSING_AUTHORIZATION", "No access token");
        }
        JsonArray list = new JsonArray();
        for (JsonObject product : registrations.getOrDefault(token, new ArrayList<>())) {
            list.add(resource(product));
        }
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return Reply.json(200, reply);
    }

    private static JsonObject resource(JsonObject product) {
        JsonObject resource = new JsonObject();
        resource.addProperty("id", product.get("productId").getAsString());
        resource.addProperty("type", "productRegistration");
        resource.add("attributes", product.deepCopy());
        return resource;
    }

    private static Reply prgError(int status, String code, String title) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("title", title);
        error.addProperty("status", String.valueOf(status));
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return Reply.json(status, body);
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
