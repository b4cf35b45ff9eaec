package firebase.analytics;

import listeners.AnalyticsListener;
import listeners.AnalyticsPublisher;
import listeners.NoOpPublisher;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import connector.AnalyticsConnector;

import deferred.Deferred;
import deferred.DeferredValue;

import logging.Logger;

import events.AnalyticsEventSink;
import events.EventListener;
import events.ListenerMultiplexer;
import events.NoOpEventListener;
import events.ThrottledEventSink;

/**
 * Bridge between the Firebase AnalyticsConnector and Crashlytics.
 *
 * Once the connector is available, this class registers an analytics listener with it and
 * replaces the no-op publisher and event listener with working ones.
 *
 * This class also exposes an {@link EventListener} which forwards events to the current
 * event listener.
 */
public class FirebaseAnalyticsBridge {

    // Deferred connector.
    private final Deferred<AnalyticsConnector> connector;

    // Publisher and listener which bridge us to Firebase.
    private volatile AnalyticsPublisher publisher;
    /**
     * Both fields are read without the lock by the forwarding lambdas and replaced under the lock
     * once the connector arrives. Volatile makes that replacement visible to those readers.
     */
    private volatile EventListener listener;

    // Handlers that cannot be registered until connector is available.
    private final List<AnalyticsListener> pendingListeners;

    /**
     * Creates a new bridge. Starts waiting for the connector when created.
     *
     * @param connector the deferred analytics connector
     */
    public FirebaseAnalyticsBridge(Deferred<AnalyticsConnector> connector) {
        // Until the connector arrives, events and listener registrations go to these no-op
        // implementations.
        this(connector, new NoOpPublisher(), new NoOpEventListener());
    }

    /** Constructor. */
    public FirebaseAnalyticsBridge(
            Deferred<AnalyticsConnector> connector,
            AnalyticsPublisher publisher,
            EventListener listener) {
        this.connector = connector;
        this.publisher = publisher;
        pendingListeners = new ArrayList<>();
        this.listener = listener;

        // This call must stay last: onConnectorAvailable reads every field, so all of them have to
        // be assigned before the callback can run.
        registerWhenAvailable();
    }

    /** Calls {@link #onConnectorAvailable} once the connector becomes available. */
    private void registerWhenAvailable() {
        connector.whenAvailable(this::onConnectorAvailable);
    }

    /** Forwards received events to the underlying {@link EventListener}. */
    private void forwardEvent(String name, Bundle bundle) {
        listener.logEvent(name, bundle);
    }

    /** Adds a listener to the publisher. While the publisher is still the no-op one, also keeps it in a pending queue. */
    private void addListener(AnalyticsListener listener) {
        // This shares the lock with the swap in onConnectorAvailable. A listener added at the same
        // moment is either queued before the pending list is copied, or registered with the
        // multiplexer after the swap, and so is never lost.
        synchronized (this) {
            if (publisher instanceof NoOpPublisher) {
                // Kept so it can be added to the multiplexer once the connector becomes available.
                pendingListeners.add(listener);
            }

            // Feed this through to the current publisher, which is either the no-op publisher
            // or the listener multiplexer.
            publisher.registerListener(listener);
        }
    }

    /** Called when the connector becomes available. */
    private void onConnectorAvailable(DeferredValue<AnalyticsConnector> deferredValue) {
        Logger.getInstance().info("AnalyticsConnector now available.");
        AnalyticsConnector connector = deferredValue.get();

        // Create a new EventListener and AnalyticsListener that will publish events.
        AnalyticsEventSink firebaseSink = new AnalyticsEventSink(connector);
        // This listener is registered with the connector before its sinks are set. Messages
        // arriving in between are dropped by its null-sink check.
        AnalyticsMessageListener jniListener = new AnalyticsMessageListener();

        // Register this as a Firebase Analytics listener. Only one can be registered, so if this fails, a listener
        // has already been registered.
        AnalyticsConnector.RegistrationHandle registrationHandle = registerCrashlyticsListener(connector, jniListener);

        // On failure nothing is swapped. The no-op publisher stays, so addListener keeps queueing
        // into pendingListeners and events keep going to the original listener.
        if (registrationHandle != null) {
            Logger.getInstance().info("Registered Firebase Analytics listener.");
            ListenerMultiplexer multiplexer = new ListenerMultiplexer();
            // Events sent through getAnalyticsEventListener and Crashlytics-origin messages both
            // pass through this 500 ms throttled wrapper around the connector sink.
            ThrottledEventSink throttledSink =
                    new ThrottledEventSink(firebaseSink, 500, TimeUnit.MILLISECONDS);
            // Copying the queue and swapping the publisher must stay in one block; see
            // addListener.
            synchronized (FirebaseAnalyticsBridge.this) {
                for (AnalyticsListener listener : pendingListeners) {
                    multiplexer.registerListener(listener);
                }
                // Route messages from other origins to the multiplexer and Crashlytics-origin
                // messages to the throttled sink.
                jniListener.setOtherListener(multiplexer);
                jniListener.setCrashlyticsListener(throttledSink);

                publisher = multiplexer;
                listener = throttledSink;
            }
        } else {
            Logger.getInstance().warn("Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    /**
     * Registers a listener with an {@link AnalyticsConnector}. Tries the "clx" origin first, then falls back to the
     * "crash" origin.
     *
     * @param connector the analytics connector
     * @param listener the connector listener
     * @return the registration handle, or null if both registrations failed
     */
    private static AnalyticsConnector.RegistrationHandle registerCrashlyticsListener(
            AnalyticsConnector connector, AnalyticsMessageListener listener) {
        // A null handle means this origin was refused, and only then is "crash" tried.
        AnalyticsConnector.RegistrationHandle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            Logger.getInstance().info("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            handle = connector.registerListener("crash", listener);
            // If not null, the old version is being used, log an upgrade warning.
            if (handle != null) {
                Logger.getInstance()
                        .warn("A new version of the Google Analytics for Firebase SDK is now available. For improved "
                                + "performance and compatibility with Crashlytics, please update to the "
                                + "latest version.");
            }
        }
        // This is null only when both origins were refused.
        return handle;
    }

    public EventListener getAnalyticsEventListener() {
        // This returns a method reference, not the current listener. A caller holding it therefore
        // reaches the throttled sink after the swap without asking again.
        return this::forwardEvent;
    }

    public AnalyticsPublisher getListenerRegistrar() {
        // This uses the same pattern: registrations made before or after the connector arrives
        // both reach the multiplexer, as long as the connector registration succeeded.
        return this::addListener;
    }
}
