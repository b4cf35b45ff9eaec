// Part of the local backend stand-in: the answer to one request.
package backend.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {
    final int status;
    final String body;
    final String contentType;
    final Map<String, String> headers = new LinkedHashMap<>();
    /** A body of bytes (a file such as an image), sent instead of the text body. */
    byte[] bytes;

    private Reply(int status, String body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, body.toString(), "application/json; charset=UTF-8");
    }

    static Reply text(int status, String body, String contentType) {
        return new Reply(status, body, contentType);
    }

    static Reply bytes(int status, byte[] body, String contentType) {
        Reply reply = new Reply(status, null, contentType);
        reply.bytes = body;
        return reply;
    }

    static Reply empty(int status) {
        return new Reply(status, null, null);
    }

    /** An error in the shape the app's error parsers read: a code and a description. */
    static Reply error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("error", message);
        error.addProperty("description", message);
        return json(status, error);
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
