/*
 * Contract for the DRS feature as the app sees it. It covers state queries (on, stored on,
 * non-DRS), login and deregistration, clearing data after deregistering, and the manage URL.
 * Replenish, subscription-info and order-info calls return nothing and report through the listener
 * passed to each call. The authorize listener and the request-context listener are set separately.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import android.content.Context;

import com.philips.cdp.ohc.pririren.amazondrs.AmazonDrsDeRegisterListener;

import com.philips.cdp.ohc.pririren.amazondrs.DrsStatePresenter;

public interface AmazonDrsApiInterface {

    void checkDrsDeregistrationAndUpdateBhm(DrsStatePresenter drsStatePresenter);

    void checkOrderStatusAndUpdateDrsBhCount();

    void clearDataOnDeRegistration();

    void deRegister(AmazonDrsDeRegisterListener amazonDrsDeRegisterListener);

    String getManageDrsUrl();

    boolean isDrsOn();

    boolean isDrsOnInSharedPreference();

    boolean isNonDrs(Context context);

    void launchAmazonLoginPage();

    void onActivityResume();

    void orderInfo(OrderInfoListener orderInfoListener);

    void registerRequestContextListener();

    void replenish(ReplenishListener replenishListener);

    void setDrsAmazonAuthorizeListener(DrsAmazonAuthorizeListenerInterface drsAmazonAuthorizeListenerInterface);

    void subscriptionInfo(SubscriptionInfoListener subscriptionInfoListener);
}
