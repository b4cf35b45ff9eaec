/*
 * Reads a whole asset file into a UTF-8 string and returns null when the file cannot be opened or
 * read or holds no bytes. The buffer is sized from available() and filled by a single read call.
 * The stream is closed in finally whether or not reading succeeded, and failures are logged rather
 * than thrown.
 */
package com.philips.cdp.ohc.utility.helper;

import android.content.Context;
import android.content.res.AssetManager;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetFileReader {

    public static String readAsset(Context context, String fileName) {
        String json = null;
        InputStream input = null;
        try {
            AssetManager assetManager = context.getAssets();
            input = assetManager.open(fileName);
            int size = input.available();
            byte[] buffer = new byte[size];
            int resp = input.read(buffer);
            // A read count of 0, or -1 for an empty file, leaves json null.
            if (resp > 0) {
                json = new String(buffer, StandardCharsets.UTF_8);
            } else {
                PririrenLog.d("PririrenFileHelper", "Error while reading Json file " + fileName);
            }
        } catch (Exception e) {
            PririrenLog.printStackTrace(e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    PririrenLog.d("PririrenFileHelper", "Error:" + e);
                }
            }
        }
        return json;
    }
}
