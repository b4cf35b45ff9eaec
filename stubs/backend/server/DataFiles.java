// Part of the local backend stand-in: reads the data files under data/ beside these classes.
package backend.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Loads this server's own data files from the class path under data/; a missing file raises
 * IOException.
 */
final class DataFiles {
    private DataFiles() {
    }

    static JsonObject read(String name) throws IOException {
        return JsonParser.parseString(text(name)).getAsJsonObject();
    }

    static String text(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    static byte[] bytes(String name) throws IOException {
        try (InputStream in = DataFiles.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new IOException("data/" + name + " not found");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
