// Stand-in for the maker's AppInfra consent manager (not served by any registry). Each consent
// type has one handler; registering a type again replaces its handler. A definition's state is combined from its types' states: rejected if any
// type is rejected, inactive if any is undecided or was given for an older version than the
// definition's, otherwise active. A store goes to the handler of every type of the definition and
// succeeds once all of them have.
package com.philips.platform.appinfra.consentmanager;

import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pif.chi.ConsentHandlerInterface;
import com.philips.platform.pif.chi.FetchConsentTypeStateCallback;
import com.philips.platform.pif.chi.PostConsentTypeCallback;
import com.philips.platform.pif.chi.datamodel.ConsentDefinition;
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus;
import com.philips.platform.pif.chi.datamodel.ConsentStates;
import com.philips.platform.pif.chi.datamodel.ConsentStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ConsentManager implements ConsentManagerInterface {
    /** The error code of a consent type that has no handler. */
    public static final int NO_HANDLER = 1;

    private final Map<String, ConsentHandlerInterface> handlers = new HashMap<>();

    @Override
    public synchronized void registerHandler(List<String> consentTypes, ConsentHandlerInterface handler) {
        for (String type : consentTypes) {
            handlers.put(type, handler);
        }
    }

    @Override
    public synchronized void deregisterHandler(List<String> consentTypes) {
        for (String type : consentTypes) {
            handlers.remove(type);
        }
    }

    @Override
    public void fetchConsentStates(List<ConsentDefinition> consentDefinitions, FetchConsentsCallback callback) {
        List<ConsentDefinition> definitions = consentDefinitions == null ? new ArrayList<>() : new ArrayList<>(consentDefinitions);
        List<String> types = new ArrayList<>();
        for (ConsentDefinition definition : definitions) {
            for (String type : definition.getTypes()) {
                if (!types.contains(type)) types.add(type);
            }
        }
        if (types.isEmpty()) {
            callback.onGetConsentsSuccess(new ArrayList<>());
            return;
        }
        Map<String, ConsentStatus> statuses = new HashMap<>();
        AtomicInteger pending = new AtomicInteger(types.size());
        AtomicBoolean failed = new AtomicBoolean(false);
        for (String type : types) {
            ConsentHandlerInterface handler = handlerFor(type);
            if (handler == null) {
                if (!failed.getAndSet(true)) {
                    callback.onGetConsentsFailed(new ConsentError("No handler for consent type " + type, NO_HANDLER));
                }
                return;
            }
            handler.fetchConsentTypeState(type, new FetchConsentTypeStateCallback() {
                @Override
                public void onGetConsentsSuccess(ConsentStatus consentStatus) {
                    synchronized (statuses) {
                        statuses.put(type, consentStatus);
                    }
                    if (pending.decrementAndGet() == 0 && !failed.get()) {
                        callback.onGetConsentsSuccess(combine(definitions, statuses));
                    }
                }

                @Override
                public void onGetConsentsFailed(ConsentError error) {
                    if (!failed.getAndSet(true)) {
                        callback.onGetConsentsFailed(error);
                    }
                }
            });
        }
    }

    @Override
    public void storeConsentState(ConsentDefinition consentDefinition, boolean status, PostConsentCallback callback) {
        List<String> types = consentDefinition.getTypes();
        AtomicInteger pending = new AtomicInteger(types.size());
        AtomicBoolean failed = new AtomicBoolean(false);
        if (types.isEmpty()) {
            if (callback != null) callback.onPostConsentSuccess();
            return;
        }
        for (String type : types) {
            ConsentHandlerInterface handler = handlerFor(type);
            if (handler == null) {
                if (!failed.getAndSet(true) && callback != null) {
                    callback.onPostConsentFailed(new ConsentError("No handler for consent type " + type, NO_HANDLER));
                }
                return;
            }
            handler.storeConsentTypeState(type, status, consentDefinition.getVersion(), new PostConsentTypeCallback() {
                @Override
                public void onPostConsentSuccess() {
                    if (pending.decrementAndGet() == 0 && !failed.get() && callback != null) {
                        callback.onPostConsentSuccess();
                    }
                }

                @Override
                public void onPostConsentFailed(ConsentError error) {
                    if (!failed.getAndSet(true) && callback != null) {
                        callback.onPostConsentFailed(error);
                    }
                }
            });
        }
    }

    private synchronized ConsentHandlerInterface handlerFor(String type) {
        return handlers.get(type);
    }

    private static List<ConsentDefinitionStatus> combine(List<ConsentDefinition> definitions, Map<String, ConsentStatus> statuses) {
        List<ConsentDefinitionStatus> result = new ArrayList<>();
        synchronized (statuses) {
            for (ConsentDefinition definition : definitions) {
                ConsentStates state = definition.getTypes().isEmpty() ? ConsentStates.inactive : ConsentStates.active;
                for (String type : definition.getTypes()) {
                    ConsentStatus status = statuses.get(type);
                    ConsentStates typeState = status == null || status.getConsentState() == null
                            ? ConsentStates.inactive : status.getConsentState();
                    if (typeState == ConsentStates.active && status.getVersion() < definition.getVersion()) {
                        typeState = ConsentStates.inactive;
                    }
                    if (typeState == ConsentStates.rejected) {
                        state = ConsentStates.rejected;
                        break;
                    }
                    if (typeState == ConsentStates.inactive) {
                        state = ConsentStates.inactive;
                    }
                }
                result.add(new ConsentDefinitionStatus(state, definition));
            }
        }
        return result;
    }
}
