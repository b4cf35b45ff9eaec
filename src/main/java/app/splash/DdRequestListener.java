package app.splash;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * A handler for a referral link that the splash screen resolved: it takes the link's parameters,
 * stores them when the splash screen is left, and opens its own screen when navigation goes on.
 */
public interface DdRequestListener {
    void attach(Context context);

    void detach(Context context);

    void handleResponse(JSONObject response) throws JSONException, UnsupportedEncodingException;
}
