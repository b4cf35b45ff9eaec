/*
 * Gives a device port a local typed copy of its properties and runs every port operation through
 * the CommunicationStrategy one at a time. Public calls only enqueue work (put and exec requests
 * in FIFO queues, get, subscribe and unsubscribe consumers in lists) and then call
 * tryToPerformNextRequest, which starts at most one operation, guarded by isRequestInProgress.
 * Each operation's callback calls requestCompleted, which starts the next pending operation, so
 * the queue drains as a chain of callbacks. Responses and subscription events are merged as JSON
 * over the cached properties. A delayed handler post and "bootid" changes on a NetworkNode renew
 * the subscription while isSubscribed is set.
 */
package com.philips.connectivity.condor.core.port;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.philips.connectivity.condor.core.communication.CommunicationStrategy;
import com.philips.connectivity.condor.core.networknode.NetworkNode;
import com.philips.connectivity.condor.core.request.Error;
import com.philips.connectivity.condor.core.util.ByteArrayDecoder;
import com.philips.connectivity.condor.core.util.ByteArrayGsonAdapter;
import com.philips.connectivity.condor.core.util.GsonProvider;
import com.philips.connectivity.condor.core.util.HandlerFactory;
import com.philips.connectivity.condor.core.util.PortPropertiesConverter;
import com.philips.connectivity.condor.core.util.PrimitiveFieldValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import app.callbacks2.Listener;

import logging2.Logger;

import events.PortEventListener;

/**
 * Base class providing the main implementation for a Condor port. Subclasses represent a concrete
 * port as a Java class.
 *
 * @param <P> the type of the implemented port properties.
 */
public abstract class CondorPort<P extends CondorPortProperties> {

    /**
     * Key of the execMethod response object whose list is handed to the caller, e.g.
     * {"return":[1,"a"]} yields [1,"a"].
     */
    private static final String EXEC_METHOD_RESPONSE_KEY = "return";
    private static final String CONDOR_CORE = "ConnectivityCondorCore";

    protected CommunicationStrategy communicationStrategy;
    protected Gson gson;

    /**
     * Uses the runtime subclass name, so log lines show the concrete port and not this base class.
     */
    private final String logTag = this.getClass().getSimpleName();
    private final Handler resubscriptionHandler = HandlerFactory.createHandler();
    /**
     * One fixed Runnable instance, so removeCallbacks in subscribe and stopResubscribe can find
     * and cancel the post made earlier.
     */
    private final Runnable resubscriptionRunnable = this::refreshSubscriptionIfNecessary;
    /**
     * Resolved once in the constructor and used for every Gson conversion in both directions and
     * for the map conversion.
     */
    private final Type propertiesType;

    /**
     * Null until the first response is parsed. propertiesFromJsonString merges each new payload
     * over this value.
     */
    private P mCachedProperties;

    /**
     * True while a put is in flight, and kept true across a run of queued puts until the last one
     * completes.
     */
    private boolean mIsApplyingChanges;
    /**
     * Single-flight flag: set when an operation starts and cleared in requestCompleted or when
     * nothing is pending.
     */
    private AtomicBoolean isRequestInProgress = new AtomicBoolean(false);

    /**
     * Consumers in these lists share one outcome: a single request is sent, and every consumer
     * waiting when it completes receives the same result.
     */
    private final List<Consumer<PortResult<P>>> getPropertiesCallbacks = new CopyOnWriteArrayList<>();
    private final List<Consumer<PortResult<P>>> subscribeCallbacks = new CopyOnWriteArrayList<>();
    private final List<Consumer<PortResult<P>>> unsubscribeCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Each exec and put call is kept as its own request and served in FIFO order, one per turn.
     */
    private final Queue<ExecMethodRequest> execMethodInfoQueue = new ConcurrentLinkedQueue<>();
    private final Queue<PutPropertiesRequest> putPropertiesQueue = new ConcurrentLinkedQueue<>();

    /**
     * Read and cleared under mResubscribeLock. While it is true, timer posts and bootid changes
     * trigger a new subscribe.
     */
    private boolean isSubscribed = false;
    private final Object mResubscribeLock = new Object();
    /**
     * A set, so adding the same listener twice has no effect. Copy-on-write lets listeners add or
     * remove themselves during notification.
     */
    private final Set<CondorPortListener<P>> mPortSubscriptionListeners = new CopyOnWriteArraySet<>();

    /**
     * Registered with the strategy in subscribe and unregistered in unsubscribe. Using the same
     * instance lets the unregister call match it.
     */
    private final PortEventListener subscriptionEventListener = new PortEventListener() {

        private void notifyListeners() {
            for (CondorPortListener<P> listener : mPortSubscriptionListeners) {
                listener.onPortReady(CondorPort.this);
            }
        }

        // Accepts either the bare port name or "productId/portName". For product id 1 and port
        // "air", both "air" and "1/air" match.
        private boolean matchesPort(final String event) {
            return getCondorPortName().equals(event) || (getCondorProductId() + "/" + getCondorPortName()).equals(event);
        }

        @Override
        public void onEvent(final String portId, final byte[] response) {
            if (matchesPort(portId)) {
                Logger.debug(CONDOR_CORE, logTag, "Handling subscription event for " + portId);
                // Listeners get onPortReady only when the event body parsed into properties. Empty
                // or unparsable events only update the log.
                if (processResponse(response)) {
                    notifyListeners();
                }
            }
        }
    };

    /**
     * Only a change of the "bootid" property triggers a resubscription, and only while subscribed.
     * Every other property change is ignored.
     */
    private final PropertyChangeListener networkNodeListener = event -> {
        switch (event.getPropertyName()) {
            case "bootid":
                refreshSubscriptionIfNecessary();
                break;
            default:
                // Event does not need handling
                break;
        }
    };

    /**
     * Creates a port using the given communication strategy.
     *
     * @param communicationStrategy The communication mechanism for the CondorPort implementations.
     */
    protected CondorPort(final CommunicationStrategy communicationStrategy) {
        this.communicationStrategy = communicationStrategy;
        // Called from the constructor, so it runs before subclass fields are set.
        // getCondorPortName, used in the error log, runs at that point as well.
        this.propertiesType = determineCondorPortPropertiesType();
        // A subclass that extends this class without a type argument leaves the type unresolved.
        // Construction then fails here instead of failing later at the first response.
        if (propertiesType == null) {
            Logger.error(CONDOR_CORE, getCondorPortName(), "Missing required port type argument.");
            throw new IllegalArgumentException("Port is not correctly parameterized");
        }
        PrimitiveFieldValidator.checkTypeForPrimitives(propertiesType);
        GsonBuilder gsonBuilder = GsonProvider.getGson().newBuilder();
        ByteArrayGsonAdapter adapter = new ByteArrayGsonAdapter();
        // Starts from a copy of the shared Gson configuration and adds the byte[] adapter for the
        // whole type hierarchy. Other ports and exec responses keep using the shared instance
        // unchanged.
        this.gson = gsonBuilder.registerTypeHierarchyAdapter(byte[].class, adapter).create();
    }

    /**
     * Returns the actual Type of the class parameter.
     */
    private Type determineCondorPortPropertiesType() {
        // Walks up from the runtime class and takes the first type argument of the first
        // parameterized superclass. For BarPort extends FooPort, where FooPort extends
        // CondorPort<FooProps>, the loop climbs to FooPort and returns FooProps. It returns null
        // if no ancestor is parameterized.
        for (Class<?> currentClass = getClass(); currentClass != null; currentClass = currentClass.getSuperclass()) {
            Type genericSuperclass = currentClass.getGenericSuperclass();
            if (genericSuperclass != null && ParameterizedType.class.isAssignableFrom(genericSuperclass.getClass())) {
                Type[] actualTypeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                if (actualTypeArguments.length > 0) {
                    return actualTypeArguments[0];
                }
            }
        }
        return null;
    }

    private void flushCallbacks(final List<Consumer<PortResult<P>>> listeners, final PortResult<P> result) {
        // Create a copy as accepted results may trigger new actions
        final List<Consumer<PortResult<P>>> listenersCopy = new ArrayList<>(listeners);
        // The list is cleared before any consumer runs. A consumer that queues the same kind of
        // request therefore lands in the fresh list, gets its own later result, and is not wiped
        // by this clear.
        listeners.clear();
        for (final Consumer<PortResult<P>> consumer : listenersCopy) {
            consumer.accept(result);
        }
    }

    private void flushGetPropertiesCallbacks(PortResult<P> result) {
        flushCallbacks(getPropertiesCallbacks, result);
    }

    private void flushSubscribeCallbacks(PortResult<P> result) {
        flushCallbacks(subscribeCallbacks, result);
    }

    private void flushUnsubscribeCallbacks(PortResult<P> result) {
        flushCallbacks(unsubscribeCallbacks, result);
    }

    private boolean isExecMethodRequested() {
        return !execMethodInfoQueue.isEmpty();
    }

    private boolean isGetPropertiesRequested() {
        return !getPropertiesCallbacks.isEmpty();
    }

    private boolean isJsonNonEmpty(final String rawJsonString) {
        // Rejects a payload equal to the shared empty-JSON constant, so an empty update never
        // replaces the cache.
        if (GsonProvider.EMPTY_JSON.equals(rawJsonString)) {
            Logger.error(CONDOR_CORE, getCondorPortName(), "Empty JSON object.");
            return false;
        }
        return true;
    }

    private boolean isJsonValid(final String rawJsonString) {
        if (rawJsonString == null || rawJsonString.isEmpty()) {
            Logger.error(CONDOR_CORE, getCondorPortName(), "Invalid JSON: [" + rawJsonString + "]");
            return false;
        }
        return true;
    }

    private boolean isPutPropertiesRequested() {
        return !putPropertiesQueue.isEmpty();
    }

    private boolean isSubscribeRequested() {
        return !subscribeCallbacks.isEmpty();
    }

    private boolean isUnsubscribeRequested() {
        return !unsubscribeCallbacks.isEmpty();
    }

    private void notifyPortSubscriptionListenersOnError(final Error error, final String errorMessage) {
        for (CondorPortListener<P> listener : mPortSubscriptionListeners) {
            listener.onPortError(this, error, errorMessage);
        }
    }

    /**
     * Only reached from tryToPerformNextRequest after it has checked that the queue is not empty,
     * so remove() has an element to take.
     */
    private void performExecMethod() {
        Logger.info(CONDOR_CORE, logTag, "execMethod");
        final ExecMethodRequest request = execMethodInfoQueue.remove();
        try {
            communicationStrategy.execMethod(getCondorPortName(), getCondorProductId(), request.name, request.params, new Listener() {

                @Override
                public void onError(final Error error, final String errorData) {
                    Logger.info(CONDOR_CORE, logTag, "execMethod - error.");
                    request.consumer.accept(new PortResult.ErrorResult<>(error, errorData));
                    requestCompleted();
                }

                @Override
                public void onResponse(final byte[] response) {
                    try {
                        // Parsed with the shared Gson and not this port's instance. Gson returns
                        // null for an empty body, and that case is reported as NOT_UNDERSTOOD.
                        Map<String, List<Object>> result = GsonProvider.getGson().fromJson(ByteArrayDecoder.decodeUtf8(response), ExecMethodRequest.RESPONSE_TYPE);
                        if (result == null) {
                            Logger.info(CONDOR_CORE, logTag, "execMethod - error - Invalid execMethod response. Missing result.");
                            request.consumer.accept(new PortResult.ErrorResult<>(Error.NOT_UNDERSTOOD, "execMethod - error - Invalid execMethod response. Missing result."));
                        } else {
                            // The response must be an object holding a "return" list. A missing
                            // key gives NOT_UNDERSTOOD instead of a success with null.
                            List<Object> returnValue = result.get(EXEC_METHOD_RESPONSE_KEY);
                            if (returnValue == null) {
                                Logger.info(CONDOR_CORE, logTag, "execMethod - error - Invalid execMethod response. Missing return value.");
                                request.consumer.accept(new PortResult.ErrorResult<>(Error.NOT_UNDERSTOOD, "execMethod - error - Invalid execMethod response. Missing return value."));
                            } else {
                                Logger.info(CONDOR_CORE, logTag, "execMethod - success");
                                request.consumer.accept(new PortResult.SuccessResult<>(returnValue));
                            }

                        }
                    } catch (final JsonParseException e) {
                        Logger.info(CONDOR_CORE, logTag, "execMethod - error - Invalid execMethod response. Parse error.");
                        request.consumer.accept(new PortResult.ErrorResult<>(Error.NOT_UNDERSTOOD, "Invalid execMethod response."));
                    }

                    requestCompleted();
                }
            });
        } catch (UnsupportedOperationException e) {
            Logger.info(CONDOR_CORE, logTag, "ExecMethod is not implemented.");
            request.consumer.accept(new PortResult.ErrorResult<>(Error.NOT_IMPLEMENTED, "ExecMethod is not implemented."));
            requestCompleted();
        }
    }

    /**
     * Every consumer waiting when the response arrives gets the result, including ones added after
     * this request was sent.
     */
    private void performGetProperties() {
        Logger.info(CONDOR_CORE, logTag, "getProperties");
        communicationStrategy.getProperties(getCondorPortName(), getCondorProductId(), new Listener() {

            @Override
            public void onError(final Error error, final String errorData) {
                flushGetPropertiesCallbacks(new PortResult.ErrorResult<>(error, errorData));
                Logger.error(CONDOR_CORE, logTag, "getProperties - error");
                requestCompleted();
            }

            @Override
            public void onResponse(final byte[] response) {
                processResponse(response);
                // Success carries the cache even when processResponse rejected the body, so a
                // consumer can receive the previous properties or null.
                flushGetPropertiesCallbacks(new PortResult.SuccessResult<>(getCachedProperties()));
                Logger.info(CONDOR_CORE, logTag, "getProperties - success");
                requestCompleted();
            }
        });
    }

    private void performPutProperties() {
        Logger.info(CONDOR_CORE, logTag, "putProperties");
        // Set before the request is taken off the queue, so the flag is already true while the
        // next put is in flight.
        setIsApplyingChanges(true);

        final PutPropertiesRequest request = putPropertiesQueue.remove();
        communicationStrategy.putProperties(request.properties, getCondorPortName(), getCondorProductId(), new Listener() {

            @Override
            public void onError(final Error error, final String errorData) {
                // The flag is cleared only when no further put is waiting. The queue is checked
                // after this request was removed, so the last put of a run clears it.
                if (!isPutPropertiesRequested()) {
                    setIsApplyingChanges(false);
                }
                request.consumer.accept(new PortResult.ErrorResult<>(error, errorData));
                Logger.error(CONDOR_CORE, logTag, "putProperties - error");
                requestCompleted();
            }

            @Override
            public void onResponse(final byte[] response) {
                if (!isPutPropertiesRequested()) {
                    setIsApplyingChanges(false);
                }
                // The device's reply is merged into the cache, and the consumer receives the
                // merged properties, not the map it sent.
                processResponse(response);
                request.consumer.accept(new PortResult.SuccessResult<>(getCachedProperties()));
                Logger.info(CONDOR_CORE, logTag, "putProperties - success");
                requestCompleted();
            }
        });
    }

    private void performSubscribe() {
        Logger.info(CONDOR_CORE, logTag, "subscribe");
        // Passes the strategy's timeout, the same value the renewal timer in subscribe uses in
        // seconds.
        communicationStrategy.subscribe(getCondorPortName(), getCondorProductId(), communicationStrategy.getSubscriptionTimeout(), new Listener() {

            @Override
            public void onError(final Error error, final String errorData) {
                flushSubscribeCallbacks(new PortResult.ErrorResult<>(error, errorData));
                Logger.error(CONDOR_CORE, logTag, "subscribe - error");
                requestCompleted();
            }

            @Override
            public void onResponse(final byte[] response) {
                processResponse(response);
                flushSubscribeCallbacks(new PortResult.SuccessResult<>(getCachedProperties()));
                Logger.info(CONDOR_CORE, logTag, "subscribe - success");
                requestCompleted();
            }
        });
    }

    private void performUnsubscribe() {
        Logger.info(CONDOR_CORE, logTag, "unsubscribe");
        communicationStrategy.unsubscribe(getCondorPortName(), getCondorProductId(), new Listener() {

            @Override
            public void onError(final Error error, final String errorData) {
                flushUnsubscribeCallbacks(new PortResult.ErrorResult<>(error, errorData));
                Logger.error(CONDOR_CORE, logTag, "unsubscribe - error");
                requestCompleted();
            }

            @Override
            public void onResponse(final byte[] response) {
                // An unsubscribe reply with a body also updates the cache before the waiting
                // consumers are answered.
                processResponse(response);
                flushUnsubscribeCallbacks(new PortResult.SuccessResult<>(getCachedProperties()));
                Logger.info(CONDOR_CORE, logTag, "unsubscribe - success");
                requestCompleted();
            }
        });
    }

    /**
     * Runs from the timer runnable and the bootid listener, where no caller waits for a result.
     * Failures therefore go to the subscription listeners, and success needs no action because
     * performSubscribe already updates the cache.
     */
    private void refreshSubscriptionIfNecessary() {
        synchronized (mResubscribeLock) {
            if (isSubscribed) {
                subscribe(portResult -> {
                    if (portResult instanceof PortResult.ErrorResult) {
                        String errorMessage = "Port resubscribe failed";

                        if (portResult.getErrorData() != null) {
                            errorMessage += portResult.getErrorData();
                        }

                        Logger.error(CONDOR_CORE, getCondorPortName(), errorMessage);
                        notifyPortSubscriptionListenersOnError(portResult.getError(), errorMessage);
                    }
                });
            }
        }
    }

    private void requestCompleted() {
        // Cleared before the next attempt, or tryToPerformNextRequest would see the flag set and
        // return without starting anything.
        isRequestInProgress.set(false);
        tryToPerformNextRequest();
    }

    private void setIsApplyingChanges(final boolean isApplyingChanges) {
        Logger.debug(CONDOR_CORE, logTag, isApplyingChanges ? "Started applying changes" : "Stopped applying changes");
        mIsApplyingChanges = isApplyingChanges;
    }

    /**
     * Check-and-set happens inside synchronized(this), so two threads cannot both start an
     * operation. The dispatch itself runs outside the lock.
     */
    private void tryToPerformNextRequest() {

        synchronized (this) {
            if (isRequestInProgress.get()) {
                Logger.debug(CONDOR_CORE, logTag, "Trying to perform next request - Another request already in progress");
                return;
            }
            Logger.debug(CONDOR_CORE, logTag, "Trying to perform next request - Performing next request");
            isRequestInProgress.set(true);
        }

        // Fixed priority order: put, subscribe, unsubscribe, get, exec. With a put and a get both
        // pending, the put runs first and the get starts from the put's completion callback.
        if (isPutPropertiesRequested()) {
            performPutProperties();
        } else if (isSubscribeRequested()) {
            performSubscribe();
        } else if (isUnsubscribeRequested()) {
            performUnsubscribe();
        } else if (isGetPropertiesRequested()) {
            performGetProperties();
        } else if (isExecMethodRequested()) {
            performExecMethod();
        } else {
            // Nothing was pending, so the flag set above is released at once.
            isRequestInProgress.set(false);
        }
    }

    /**
     * Add a subscription listener to the subscription.
     *
     * @param listener is the given {@link CondorPortListener} to be added.
     */
    public void addSubscriptionListener(CondorPortListener<P> listener) {
        Logger.debug(CONDOR_CORE, logTag, "adding subscription listener to " + getCondorPortName());
        mPortSubscriptionListeners.add(listener);
    }

    /**
     * Execute the provided method on the peer Condor port. Requests are queued and performed one
     * at a time.
     *
     * @param methodName is the method to be invoked.
     * @param params     is a list of {@link Object}.
     * @param consumer   is the listener used for the asynchronous execution.
     */
    public void execMethod(final String methodName, final List<?> params, final Consumer<PortResult<List<Object>>> consumer) {
        Logger.debug(CONDOR_CORE, logTag, "request execMethod [" + methodName + "] with params: "+params);
        // Copies into a List<Object> so a list of any element type can be stored. Later changes to
        // the caller's list do not reach the queued request.
        final List<Object> objParams = new ArrayList<>(params);
        execMethodInfoQueue.add(new ExecMethodRequest(methodName, objParams, consumer));
        tryToPerformNextRequest();
    }

    /**
     * Get the cached port properties.
     *
     * @return returns the cached properties of type P.
     */
    public P getCachedProperties() {
        // Null until a response has been parsed successfully.
        return mCachedProperties;
    }

    /**
     * Used for retrieving the name of the Condor port.
     *
     * @return {@link String} condor port name.
     */
    public abstract String getCondorPortName();

    /**
     * Used for retrieving the productId of the Condor port.
     *
     * @return product id
     */
    public abstract int getCondorProductId();

    /**
     * Request the current port properties.
     *
     * @param consumer a listener to notify when the operation finishes, successfully or not.
     */
    public void getProperties(final Consumer<PortResult<P>> consumer) {
        Logger.debug(CONDOR_CORE, logTag, "request reloadProperties");
        // If a get is already pending or in flight, this consumer joins it and no extra request is
        // sent.
        getPropertiesCallbacks.add(consumer);
        tryToPerformNextRequest();
    }

    /**
     * Package-private; reports whether puts are still being applied on the device.
     */
    boolean isApplyingChanges() {
        return mIsApplyingChanges;
    }

    /**
     * Change the port properties of the port.
     *
     * @param properties {@link Map} of key-value pairs.
     * @param consumer   a listener to notify when the operation finishes, successfully or not.
     */
    public void putProperties(final Map<String, Object> properties, final Consumer<PortResult<P>> consumer) {
        // Rejected synchronously on the caller's thread. Nothing is queued and the cache is
        // unchanged.
        if (properties.isEmpty()) {
            consumer.accept(new PortResult.ErrorResult<>(Error.INVALID_PARAMETER, "Did not change any properties!"));
            return;
        }
        Logger.debug(CONDOR_CORE, logTag, "request putProperties - multiple key values: "+properties);
        // Puts are not merged; two calls send two requests, in call order.
        putPropertiesQueue.add(new PutPropertiesRequest(properties, consumer));
        tryToPerformNextRequest();
    }

    /**
     * Alternative version of the putProperties method.
     *
     * @param properties is the {@link CondorPortProperties} to be set.
     * @param consumer   a listener to notify when the operation finishes, successfully or not.
     * @see #putProperties(Map, Consumer)
     */
    public void putProperties(final P properties, final Consumer<PortResult<P>> consumer) {
        // A null map is rejected here. An empty map falls through and is rejected by the map
        // overload.
        Map<String, Object> propertiesAsMap = propertiesToMap(properties);
        if (propertiesAsMap == null) {
            consumer.accept(new PortResult.ErrorResult<>(Error.INVALID_PARAMETER, "Could not create a map from the properties!"));
            return;
        }
        putProperties(propertiesAsMap, consumer);
    }

    /**
     * Stores the response from the given byte[] inside the variable of type P.
     *
     * @param response contains the string representation of the P type.
     * @return return true/false based if it was able to process the response.
     */
    public boolean processResponse(final byte[] response) {
        // Null or zero-length bodies return false and leave the cache untouched.
        if (response == null || response.length == 0) {
            return false;
        }
        final String jsonString = ByteArrayDecoder.decodeUtf8(response);
        final P portProperties = propertiesFromJsonString(jsonString);
        if (portProperties != null) {
            // The merged object replaces the cache as a whole.
            setPortProperties(portProperties);
            return true;
        } else {
            Logger.error(CONDOR_CORE, getCondorPortName(), "Port properties are NULL");
        }
        return false;
    }


    /**
     * Creates a {@link CondorPortProperties} object from a JSON string, merged over the cached
     * properties.
     *
     * @param jsonData is the string to be parsed to a CondorPortProperties object.
     * @return a P object extending CondorPortProperties
     */
    protected P propertiesFromJsonString(final String jsonData) {
        // Merges the payload over the current cache. With cache {"power":"1","speed":"2"} and
        // payload {"speed":"3"}, the result is {"power":"1","speed":"3"}, so keys absent from the
        // payload keep their cached values.
        if (!isJsonValid(jsonData)) {
            return null;
        }
        if (!isJsonNonEmpty(jsonData)) {
            return null;
        }
        final JsonObject jsonObject;
        try {
            jsonObject = gson.fromJson(jsonData, JsonObject.class);
        } catch (JsonSyntaxException | JsonIOException e) {
            Logger.error(CONDOR_CORE, getCondorPortName(), "" + e.getMessage());
            return null;
        }

        if (jsonObject == null || jsonObject.isJsonNull()) {
            Logger.error(CONDOR_CORE, getCondorPortName(), "JSON object is null.");
            return null;
        }

        // Gson gives JsonNull for a null cache, so the first payload is merged onto an empty
        // object.
        final JsonElement currentProperties = gson.toJsonTree(mCachedProperties, propertiesType);
        final JsonObject currentValues;
        if (currentProperties instanceof JsonNull) {
            currentValues = new JsonObject();
        } else {
            currentValues = (JsonObject) currentProperties;
        }

        for (final String key : jsonObject.keySet()) {
            // add replaces an existing key, so an explicit JSON null in the payload overwrites the
            // cached value.
            currentValues.add(key, jsonObject.get(key));
        }

        try {
            // Any failure to map the merged tree onto the properties type returns null.
            // processResponse then reports failure and keeps the old cache.
            return gson.fromJson(currentValues, propertiesType);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts a port properties class to a {@link Map} of key-value pairs.
     *
     * @param properties is the {@link CondorPortProperties} to convert.
     */
    public Map<String, Object> propertiesToMap(P properties) {
        // Uses this port's Gson, so the byte[] adapter applies when fields are flattened into the
        // map.
        return PortPropertiesConverter.toPropertiesMap(properties, propertiesType, gson);
    }

    /**
     * Remove a subscription listener to the subscription.
     *
     * @param listener is the given {@link CondorPortListener} to be removed.
     */
    public void removeSubscriptionListener(CondorPortListener<P> listener) {
        Logger.debug(CONDOR_CORE, logTag, "adding removing listener from " + getCondorPortName());
        mPortSubscriptionListeners.remove(listener);
    }

    /**
     * Register to bootId property changes in NetworkNode class.
     *
     * @param networkNode is the {@link NetworkNode} to be observed.
     */
    public void setNetworkNode(final NetworkNode networkNode) {
        // After this call, a "bootid" change on the node triggers resubscription whenever
        // isSubscribed is set.
        networkNode.addPropertyChangeListener(networkNodeListener);
    }

    /**
     * Replaces the cache directly without merging; processResponse uses it after merging.
     */
    protected void setPortProperties(final P properties) {
        mCachedProperties = properties;
    }

    void stopResubscribe() {
        Logger.debug(CONDOR_CORE, logTag, "stop resubscribing");
        // Cleared under the same lock that refreshSubscriptionIfNecessary holds. A refresh that
        // starts afterwards sees false and does not subscribe.
        synchronized (mResubscribeLock) {
            isSubscribed = false;
        }
        // Cancels a renewal that is already posted, so it does not fire after unsubscribe.
        resubscriptionHandler.removeCallbacks(resubscriptionRunnable);
    }

    /**
     * Subscribe to the port with {@link #getCondorPortName()} implementation.
     * <p>
     * If the port was already subscribed, this will perform a full resubscribe.
     *
     * @param consumer a listener to notify when the operation finishes, successfully or not.
     */
    public void subscribe(final Consumer<PortResult<P>> consumer) {
        Logger.debug(CONDOR_CORE, logTag, "request subscribe");
        // True only when subscribe consumers are already waiting. In that case the timer is left
        // alone, so repeated calls before the request runs do not keep pushing the renewal back.
        boolean wasSubscribed = isSubscribeRequested();

        subscribeCallbacks.add(consumer);

        // The event listener is registered on every call.
        communicationStrategy.registerEventListener(subscriptionEventListener);
        isSubscribed = true;
        if (!wasSubscribed) {
            resubscriptionHandler.removeCallbacks(resubscriptionRunnable);
            // Restarts the renewal timer, with the timeout converted from seconds to milliseconds.
            // A timeout of 300 gives a post in 300000 ms, whose runnable calls subscribe again and
            // so posts the next renewal.
            resubscriptionHandler.postDelayed(resubscriptionRunnable, TimeUnit.SECONDS.toMillis(communicationStrategy.getSubscriptionTimeout()));
        }

        tryToPerformNextRequest();
    }

    /**
     * Unsubscribe from the port with {@link #getCondorPortName()} implementation.
     *
     * @param consumer a listener to notify when the operation finishes, successfully or not.
     */
    public void unsubscribe(final Consumer<PortResult<P>> consumer) {
        Logger.debug(CONDOR_CORE, logTag, "request unsubscribe");
        unsubscribeCallbacks.add(consumer);

        // Events and renewals stop before the unsubscribe request is even sent. Notifications
        // arriving in between are therefore no longer handled.
        communicationStrategy.unregisterEventListener(subscriptionEventListener);
        stopResubscribe();

        tryToPerformNextRequest();
    }

    /**
     * Inner, non-static class because it uses the outer type parameter P for its consumer.
     */
    private class PutPropertiesRequest {
        Map<String, Object> properties;
        Consumer<PortResult<P>> consumer;

        public PutPropertiesRequest(final Map<String, Object> properties, final Consumer<PortResult<P>> consumer) {
            this.properties = properties;
            this.consumer = consumer;
        }
    }

    private static class ExecMethodRequest {

        /**
         * Built once and shared by all ports. It tells Gson to read the exec response as a map
         * from string to a list of objects.
         */
        static final Type RESPONSE_TYPE = new TypeToken<Map<String, List<Object>>>() {
        }.getType();


        String name;
        List<Object> params;
        private final Consumer<PortResult<List<Object>>> consumer;

        ExecMethodRequest(String name, List<Object> params, Consumer<PortResult<List<Object>>> consumer) {
            this.name = name;
            this.params = params;
            this.consumer = consumer;
        }
    }
}
