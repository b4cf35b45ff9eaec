/*
 * Dispatches lifecycle events to PririrenAppLifecycleObserver. The lifecycle library constructs
 * the adapter with the observer and calls callMethods for each event. Calls made for any-event
 * handlers return at once, so only ON_STOP and ON_RESUME reach the observer.
 */
package com.philips.cdp.ohc.pririren;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes lifecycle events to the observer. ON_STOP calls onStop and ON_RESUME calls
 * onStart. Other events are ignored.
 */
public class PririrenAppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final PririrenAppLifecycleObserver observer;

    PririrenAppLifecycleObserver_LifecycleAdapter(PririrenAppLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // When a MethodCallsLogger is supplied, approveCall decides whether the handler runs,
            // so one event does not invoke it twice. The names recorded are onBackground and
            // onForeground, although the methods called are onStop and onStart.
            if (!hasLogger || logger.approveCall("onBackground", 1)) {
                observer.onStop(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onForeground", 1)) {
                observer.onStart(owner);
            }
        }
    }
}
