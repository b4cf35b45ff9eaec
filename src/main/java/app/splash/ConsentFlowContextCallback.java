package app.splash;

import android.content.Context;

/**
 * The registration screen as its presenter sees it: a context, and the result of notifying the
 * partner of the registration.
 */
public interface ConsentFlowContextCallback {
    Context getContext();

    void onSuccess();

    void onFailure();
}
