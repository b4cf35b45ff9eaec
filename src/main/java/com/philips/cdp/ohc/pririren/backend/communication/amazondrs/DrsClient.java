/*
 * Static factory for Retrofit service proxies that talk to two hosts, each read once from a system
 * property with a fallback default. Every getter builds a fresh Retrofit instance with a Gson
 * converter and returns a new proxy for one service interface, so callers share no client state.
 * The deregister, order info, replenish and subscription info services use the DRS host. The
 * refresh token, registration and user id services use the general API host.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.Retrofit;

public class DrsClient {

    /**
     * Read once when the class loads, so setting drs.url afterward does not change the host of
     * clients built later.
     */
    private static final String URL = System.getProperty("drs.url", "https://dash-replenishment-service-na.amazon.com");

    /**
     * Same rule as URL: amazon.api.url is captured at class load, and the default applies when the
     * property is absent.
     */
    private static final String AMAZON_API = System.getProperty("amazon.api.url", "https://api.amazon.com");

    /**
     * Throwing here keeps the class non-instantiable even through reflection, so all access goes
     * through the static getters.
     */
    private DrsClient() {
        throw new IllegalStateException("DrsClient class");
    }

    /**
     * Each call pays for building a new Retrofit instance and proxy; nothing is cached between
     * calls.
     */
    public static DrsDeregisterInterface getDeRegisterClient() {
        Retrofit client = new Retrofit
                .Builder()
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return client.create(DrsDeregisterInterface.class);
    }

    public static OrderInfoInterface getDrsOrderInfoClient() {
        Retrofit client = new Retrofit
                .Builder()
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return client.create(OrderInfoInterface.class);
    }

    /**
     * Uses the general API host rather than the DRS host, as the registration and user id clients
     * also do.
     */
    public static DrsRefreshTokenInterface getDrsRefreshTokenClient() {
        Retrofit client = new Retrofit
                .Builder()
                .baseUrl(AMAZON_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return client.create(DrsRefreshTokenInterface.class);

    }

    public static DrsRegistrationInterface getDrsRegistrationClient() {
        Retrofit client = new Retrofit
                .Builder()
                .baseUrl(AMAZON_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return client.create(DrsRegistrationInterface.class);

    }

    public static DrsReplenishInterface getDrsReplenishClient() {
        Retrofit client = new Retrofit
                .Builder()
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return client.create(DrsReplenishInterface.class);
    }

    public static DrsSubscriptionInfoInterface getDrsSubscriptionInfoClient() {
        Retrofit client = new Retrofit
                .Builder()
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return client.create(DrsSubscriptionInfoInterface.class);
    }


    public static DrsUserIdInterface getDrsUserIdClient() {
        Retrofit client = new Retrofit
                .Builder()
                .baseUrl(AMAZON_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return client.create(DrsUserIdInterface.class);

    }
}
