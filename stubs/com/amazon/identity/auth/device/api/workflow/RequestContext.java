// Stand-in for Login with Amazon (a vendor download, on no registry): ties sign-in results to the
// app, which gets them in its listener when it resumes.
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;

public class RequestContext {
    private final Context context;
    private AuthorizeListener listener;
    private AuthorizeResult pendingResult;

    private RequestContext(Context context) {
        this.context = context;
    }

    public static RequestContext create(Context context) {
        return new RequestContext(context);
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public synchronized void registerListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    /** Kept until the app resumes. */
    public synchronized void setPendingResult(AuthorizeResult result) {
        pendingResult = result;
    }

    public void onResume() {
        AuthorizeResult result;
        AuthorizeListener target;
        synchronized (this) {
            result = pendingResult;
            pendingResult = null;
            target = listener;
        }
        if (result != null && target != null) {
            target.onSuccess(result);
        }
    }
}
