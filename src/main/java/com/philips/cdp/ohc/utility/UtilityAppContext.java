/*
 * Application subclass that keeps itself in a static field so that static accessors can hand out
 * the application context, a shared ApplicationCache and a TaskHandler. onCreate sets the instance
 * first, then creates the task handler, initialises AppInfraHolder with this instance, and finally
 * builds and initialises the cache.
 */
package com.philips.cdp.ohc.utility;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;

import gartavik.AppInfraHolder;

public class UtilityAppContext extends MultiDexApplication {

    private static UtilityAppContext instance;
    private ApplicationCache applicationCache;
    // Application TaskHandler
    private TaskHandler taskHandler;

    public static ApplicationCache getApplicationCache() {
        return instance.applicationCache;
    }

    public static Context getAppContext() {
        // Only this accessor checks for a missing instance; the other static accessors and the
        // reset methods dereference instance directly and need onCreate to have run first.
        return instance != null ? instance.getApplicationContext() : null;
    }

    /**
     * The same context as getAppContext(), under the name most callers use.
     */
    public static Context getContext() {
        return getAppContext();
    }

    public static TaskHandler getTaskHandler() {
        return instance.taskHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the init calls so that anything they reach through the static accessors
        // already sees this instance.
        instance = this;

        initTaskHandler();

        AppInfraHolder.init(instance);

        initCache2();

    }

    private void initCache2() {
        applicationCache = new ApplicationCache(instance);
        applicationCache.initCache();
    }

    private void initTaskHandler() {
        taskHandler = new TaskHandler();
    }

    public static void resetCache() {
        instance.applicationCache.resetCache();
    }

    public static void resetTaskHandler() {
        instance.taskHandler.reset();
    }

}
