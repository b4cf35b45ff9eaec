package firebase.analytics;

import android.os.Bundle;

import java.util.Locale;

import connector.AnalyticsConnector;

import logging.Logger;

import events.EventSink;

/**
 * Listener which accepts event messages and passes them on to a sink chosen by the message origin.
 */
class AnalyticsMessageListener implements AnalyticsConnector.ConnectorListener {

    /**
     * Both sinks are set by the bridge once the connector arrives. They are null until then, and
     * dispatch drops messages while they are null.
     */
    private EventSink otherListener;
    private EventSink crashlyticsListener;

    private static void dispatch(EventSink sink, String name, Bundle bundle) {
        if (sink == null) {
            // No sink has been set yet.
            return;
        }

        sink.send(name, bundle);
    }

    private void routeEvent(String name, Bundle params) {
        final EventSink target;

        // The "_o" parameter selects the sink. Only "clx" goes to the Crashlytics sink; any other
        // value, or no value, goes to the other sink.
        final String origin = params.getString("_o");
        if ("clx".equals(origin)) {
            target = crashlyticsListener;
        } else {
            target = otherListener;
        }

        dispatch(target, name, params);
    }

    @Override
    public void onMessageReceived(int id, Bundle bundle) {
        // Locale.US keeps the %d digits in this log the same on every device locale.
        Logger.getInstance()
                .debug(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, bundle));

        if (bundle == null) {
            return;
        }

        String name = bundle.getString("name");
        // A message without "name" is ignored. A missing "params" bundle becomes an empty one, so
        // routeEvent can read "_o" without a null check.
        if (name != null) {
            // Event parameters, or an empty bundle if there are none.
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            routeEvent(name, params);
        }
    }

    public void setOtherListener(EventSink other) {
        otherListener = other;
    }

    public void setCrashlyticsListener(EventSink cls) {
        crashlyticsListener = cls;
    }
}
