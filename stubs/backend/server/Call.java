// Part of the local backend stand-in: one request as a route sees it (path groups, query, headers,
// body as text, JSON or form fields).
package backend.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

final class Call {
    final String method;
    final String body;
    private final HttpExchange exchange;
    private final Matcher matcher;
    private final Map<String, String> query;

    Call(HttpExchange exchange, Matcher matcher) throws IOException {
        this.exchange = exchange;
        this.matcher = matcher;
        this.method = exchange.getRequestMethod();
        this.query = decodeForm(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            this.body = out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** The text of the route pattern's group, such as the user id in /api/users/(id)/moments. */
    String group(int index) {
        return matcher.group(index);
    }

    /** The request path, such as /contentful/spaces/(id)/environments/master/sync. */
    String path() {
        return exchange.getRequestURI().getPath();
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String query(String name) {
        return query.get(name);
    }

    /** A query parameter, or else a field of a form or JSON body. */
    String param(String name) {
        String value = query.get(name);
        if (value != null) {
            return value;
        }
        JsonObject json = json();
        if (json != null) {
            JsonElement element = json.get(name);
            return element == null || element.isJsonNull() ? null
                    : element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        return decodeForm(body).get(name);
    }

    /** The body as a JSON object, or null when it is empty or not an object. */
    JsonObject json() {
        String text = body.trim();
        if (!text.startsWith("{")) {
            return null;
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** The bearer token of the Authorization header without its scheme, or null. */
    String bearer() {
        String value = header("Authorization");
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String trimmed = value.trim();
        int space = trimmed.indexOf(' ');
        return space < 0 ? trimmed : trimmed.substring(space + 1).trim();
    }

    private static Map<String, String> decodeForm(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null || text.isEmpty() || text.trim().startsWith("{")) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(decode(key), decode(value));
        }
        return fields;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8.name());
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return text;
        }
    }
}
