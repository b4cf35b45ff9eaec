// Part of the local backend stand-in: the content delivery service (Contentful's delivery API as
// the app's Contentful Vault sync uses it). It serves one space from data/contentful.json: the
// locales, the content types (read from the entries' fields), the sync of entries and assets, and
// the assets' files (data/assets/).
// An initial sync hands out every entry and asset with a next-sync token; a sync with that token
// has nothing new, since the stored content does not change while the server runs.
package backend.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serves Contentful delivery calls from one JSON file that is read on first use and then held;
 * every route shares that cached object.
 */
final class ContentService {
    private static final String SYNC_TOKEN = "local-content-1";
    private static final String CREATED_AT = "2024-01-01T00:00:00.000Z";

    private JsonObject content;

    /**
     * Unlike Contentful's delivery API, no route here checks an access token, and the space and
     * environment in the path are echoed back rather than looked up.
     */
    void register(LocalBackend backend) {
        String environment = "/spaces/([^/]+)/environments/([^/]+)";
        backend.on("GET", "/spaces/([^/]+)", this::space);
        backend.on("GET", environment + "/locales", this::locales);
        backend.on("GET", environment + "/content_types", this::contentTypes);
        backend.on("GET", environment + "/sync", this::sync);
        backend.on("GET", "/spaces/([^/]+)/assets/([^/]+)/([^/]+)", this::assetFile);
    }

    private synchronized JsonObject content() throws IOException {
        if (content == null) {
            content = DataFiles.read("contentful.json");
        }
        return content;
    }

    private Reply space(Call call) throws IOException {
        JsonObject space = new JsonObject();
        space.add("sys", sys("Space", call.group(1)));
        space.addProperty("name", call.group(1));
        space.add("locales", content().getAsJsonArray("locales"));
        return Reply.json(200, space);
    }

    private Reply locales(Call call) throws IOException {
        JsonArray items = new JsonArray();
        for (JsonElement element : content().getAsJsonArray("locales")) {
            JsonObject locale = element.getAsJsonObject().deepCopy();
            locale.add("sys", sys("Locale", locale.get("code").getAsString()));
            items.add(locale);
        }
        return Reply.json(200, array(items));
    }

    /** One content type per type the entries name, with a field for each field they hold. */
    private Reply contentTypes(Call call) throws IOException {
        // Content types are inferred from the stored entries instead of being kept, so a type that
        // no entry uses is never listed.
        Map<String, Map<String, JsonObject>> types = new LinkedHashMap<>();
        for (JsonElement element : content().getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            Map<String, JsonObject> fields =
                    types.computeIfAbsent(entry.get("contentType").getAsString(), id -> new LinkedHashMap<>());
            for (Map.Entry<String, JsonElement> field : entry.getAsJsonObject("fields").entrySet()) {
                fields.computeIfAbsent(field.getKey(), id -> fieldOf(id, field.getValue()));
            }
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Map<String, JsonObject>> type : types.entrySet()) {
            JsonObject contentType = new JsonObject();
            contentType.add("sys", sys("ContentType", type.getKey()));
            contentType.addProperty("name", type.getKey());
            JsonArray fields = new JsonArray();
            type.getValue().values().forEach(fields::add);
            contentType.add("fields", fields);
            items.add(contentType);
        }
        return Reply.json(200, array(items));
    }

    private Reply sync(Call call) throws IOException {
        String space = call.group(1);
        JsonArray items = new JsonArray();
        String host = call.header("Host");
        // Any request without sync_token counts as an initial sync here; the initial, type and
        // paging parameters that Contentful reads are ignored, and everything comes in one page.
        if (call.query("sync_token") == null) {
            String locale = defaultLocale();
            // An asset's file is handed out at its address on this server, protocol-relative as
            // the delivery API gives it.
            String files = "//" + host + call.path().substring(0, call.path().indexOf("/spaces/")) + "/spaces/" + space + "/assets/";
            for (JsonElement element : content().getAsJsonArray("assets")) {
                JsonObject asset = element.getAsJsonObject().deepCopy();
                JsonObject file = asset.getAsJsonObject("fields").getAsJsonObject("file");
                file.addProperty("url", files + asset.get("id").getAsString() + "/" + file.get("fileName").getAsString());
                items.add(resource(asset, "Asset", space, locale));
            }
            for (JsonElement element : content().getAsJsonArray("entries")) {
                items.add(resource(element.getAsJsonObject(), "Entry", space, locale));
            }
        } else if (!SYNC_TOKEN.equals(call.query("sync_token"))) {
            return Reply.error(400, "unknown sync token");
        }
        JsonObject body = array(items);
        body.addProperty("nextSyncUrl", "https://" + host + call.path() + "?sync_token=" + SYNC_TOKEN);
        return Reply.json(200, body);
    }

    /** An asset's file, from data/assets/. */
    private Reply assetFile(Call call) throws IOException {
        for (JsonElement element : content().getAsJsonArray("assets")) {
            JsonObject asset = element.getAsJsonObject();
            JsonObject file = asset.getAsJsonObject("fields").getAsJsonObject("file");
            if (asset.get("id").getAsString().equals(call.group(2)) && file.get("fileName").getAsString().equals(call.group(3))) {
                return Reply.bytes(200, DataFiles.bytes("assets/" + call.group(3)), file.get("contentType").getAsString());
            }
        }
        return Reply.error(404, "no such asset: " + call.group(2));
    }

    private String defaultLocale() throws IOException {
        for (JsonElement element : content().getAsJsonArray("locales")) {
            JsonObject locale = element.getAsJsonObject();
            if (locale.has("default") && locale.get("default").getAsBoolean()) {
                return locale.get("code").getAsString();
            }
        }
        throw new IOException("contentful.json names no default locale");
    }

    /** An entry or asset as the sync hands it out: its fields given in the default locale. */
    private static JsonObject resource(JsonObject stored, String type, String space, String locale) {
        JsonObject sys = sys(type, stored.get("id").getAsString());
        sys.add("space", link("Space", space));
        if (stored.has("contentType")) {
            sys.add("contentType", link("ContentType", stored.get("contentType").getAsString()));
        }
        sys.addProperty("revision", 1);
        sys.addProperty("createdAt", CREATED_AT);
        sys.addProperty("updatedAt", CREATED_AT);
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, JsonElement> field : stored.getAsJsonObject("fields").entrySet()) {
            JsonObject localized = new JsonObject();
            // Fields carry only the default locale, where Contentful's sync gives each field in
            // all locales.
            localized.add(locale, field.getValue());
            fields.add(field.getKey(), localized);
        }
        JsonObject resource = new JsonObject();
        resource.add("sys", sys);
        resource.add("fields", fields);
        return resource;
    }

    private static JsonObject fieldOf(String id, JsonElement value) {
        JsonObject field = new JsonObject();
        field.addProperty("id", id);
        field.addProperty("name", id);
        field.addProperty("localized", true);
        if (value.isJsonArray()) {
            field.addProperty("type", "Array");
            JsonArray array = value.getAsJsonArray();
            field.add("items", array.size() == 0 ? typeOnly("Symbol") : itemOf(array.get(0)));
        } else {
            JsonObject item = itemOf(value);
            for (Map.Entry<String, JsonElement> property : item.entrySet()) {
                field.add(property.getKey(), property.getValue());
            }
        }
        return field;
    }

    private static JsonObject itemOf(JsonElement value) {
        if (value.isJsonObject() && value.getAsJsonObject().has("sys")) {
            JsonObject item = typeOnly("Link");
            item.add("linkType", value.getAsJsonObject().getAsJsonObject("sys").get("linkType"));
            return item;
        }
        if (value.isJsonObject()) return typeOnly("Object");
        if (value.getAsJsonPrimitive().isBoolean()) return typeOnly("Boolean");
        if (value.getAsJsonPrimitive().isNumber()) return typeOnly("Number");
        // Every other primitive is typed Text, so fields Contentful would call Symbol or Date come
        // out as Text here.
        return typeOnly("Text");
    }

    private static JsonObject typeOnly(String type) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        return item;
    }

    private static JsonObject sys(String type, String id) {
        JsonObject sys = new JsonObject();
        sys.addProperty("type", type);
        sys.addProperty("id", id);
        return sys;
    }

    private static JsonObject link(String linkType, String id) {
        JsonObject sys = sys("Link", id);
        sys.addProperty("linkType", linkType);
        JsonObject link = new JsonObject();
        link.add("sys", sys);
        return link;
    }

    private static JsonObject array(JsonArray items) {
        JsonObject body = new JsonObject();
        JsonObject sys = new JsonObject();
        sys.addProperty("type", "Array");
        body.add("sys", sys);
        body.addProperty("total", items.size());
        body.addProperty("skip", 0);
        // skip and limit are fixed rather than taken from the query.
        body.addProperty("limit", 1000);
        body.add("items", items);
        return body;
    }
}
