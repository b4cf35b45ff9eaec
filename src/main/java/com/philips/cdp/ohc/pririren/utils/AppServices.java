/*
 * Static accessors that hand out app-wide services. The cache and task handler getters only check
 * that a context with an application context exists, then return the singletons held by
 * UtilityAppContext, so the context acts as a guard and not as the source. Their parameterless
 * overloads use UtilityAppContext's own context. The manager getters instead cast the application
 * context to ZalvoriaApplication and read its managers from there.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.content.Context;

import com.philips.cdp.ohc.pririren.ZalvoriaApplication;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.elvivik.ElviVikManager;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;

import app.brushing.SessionManager2;
import session.cache.OnlineSessionDataUpdater;

public class AppServices {

    public static ApplicationCache getCache() {
        return getCache(UtilityAppContext.getAppContext());
    }

    /**
     * Returns null when the context or its application context is null, so callers must handle a
     * null cache.
     */
    public static ApplicationCache getCache(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            return UtilityAppContext.getApplicationCache();
        }

        return null;
    }


    /**
     * These accessors cast the application context to ZalvoriaApplication. They need a non-null
     * context and throw ClassCastException under any other application class.
     */
    public static ElviVikManager getElviVikManager(final Context context) {
        return ((ZalvoriaApplication)context.getApplicationContext()).getElviVikManager();
    }

    public static DataCoreManager getBackendService(final Context context) {
        return ((ZalvoriaApplication)context.getApplicationContext()).getDataCoreManager();
    }

    /**
     * Unlike the other ZalvoriaApplication accessors, this one returns null for a null context or
     * application context instead of throwing.
     */
    public static OnlineSessionDataUpdater getSensorListener(final Context context) {
        if (context != null && context.getApplicationContext() != null) {
            return ((ZalvoriaApplication)context.getApplicationContext()).getOnlineSessionDataUpdater();
        }

        return null;
    }

    public static SessionManager2 getAppRepository(final Context context) {
        return ((ZalvoriaApplication)context.getApplicationContext()).getSessionManager();
    }

    public static TaskHandler getTaskHandler(){
        return getTaskHandler(UtilityAppContext.getAppContext());
    }

    /**
     * Same guard as getCache: the context is only checked for null, and the handler always comes
     * from UtilityAppContext.
     */
    public static TaskHandler getTaskHandler(Context context){
        if (context != null && context.getApplicationContext() != null) {
            return UtilityAppContext.getTaskHandler();
        }

        return null;
    }
}
