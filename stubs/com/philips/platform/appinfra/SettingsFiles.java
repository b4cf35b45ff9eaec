// Part of the AppInfra stand-in (the maker's SDK is not served by any registry): reads the settings
// files that ship beside the stand-in classes as class-path resources. ${backend.url} in a file
// stands for the base URL of the local backend stand-in (stubs/backend), which it publishes as the
// system property backend.url when it starts.
package com.philips.platform.appinfra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class SettingsFiles {
    private SettingsFiles() {
    }

    /** The text of the resource name, looked up beside the class owner. */
    public static String read(Class<?> owner, String name) throws IOException {
        try (InputStream in = owner.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException(name + " not found");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            String backend = System.getProperty("backend.url");
            return backend == null ? text : text.replace("${backend.url}", backend);
        }
    }
}
