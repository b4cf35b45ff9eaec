/*
 * Contract for objects that are bound to and released from a Context and that process JSON
 * responses, where parsing or text encoding can fail.
 */
package app.splash;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public interface ReferralHandler {
    public void attach(Context context);

    public void detach(Context context);

    public void handleResponse(JSONObject object) throws JSONException, UnsupportedEncodingException;
}
