/*
 * Reads a named asset file into a UTF-8 string through a static helper whose class cannot be
 * instantiated from outside; any open or read failure is logged and yields null.
 */
package com.philips.cdp.ohc.utility.helper;

import android.content.Context;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PririrenFileHelper {


    private static final String TAG = "PririrenFileHelper";

    private PririrenFileHelper() {
        PririrenLog.i(TAG, TAG);
    }
    public static String loadJsonFromAsset(Context context, String filePath) {
        String json = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(filePath);
            // The buffer is sized by available() and filled by a single read; an empty asset gives
            // a zero-length buffer, read returns 0, and json stays null.
            int size = is.available();

            byte[] buffer = new byte[size];

            int size_of_file = is.read(buffer);
            if (size_of_file > 0) {
                json = new String(buffer, StandardCharsets.UTF_8);
            } else {

                PririrenLog.d(TAG, "Error while reading Json file " + filePath);
            }

        } catch (Exception ex) {
            PririrenLog.printStackTrace(ex);
        } finally {
            // Closing here releases the stream whether reading succeeded or threw; a close failure
            // is only logged and leaves the result unchanged.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    PririrenLog.d(TAG, "Error:" + e);
                }
            }
        }
        return json;
    }
}
