// Stand-in for Adobe's mobile analytics SDK (not served by any registry), a plain stand-in for an
// analytics service: it keeps its set-up (application, configuration file, log level, modules) and
// sends nothing; the app's events go through the AppInfra tagging stand-in.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class MobileCore {
    private static final String TAG = "MobileCore";
    private static volatile Application application;
    private static volatile String configurationFile;
    private static volatile LoggingMode logLevel = LoggingMode.ERROR;
    private static final List<Class<? extends Extension>> extensions = new ArrayList<>();

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void configureWithFileInAssets(String fileName) {
        configurationFile = fileName;
        if (logLevel == LoggingMode.VERBOSE) {
            Log.v(TAG, "configuration file " + fileName);
        }
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    /** Registers the modules, then calls callback (with null) once they are in place. */
    public static void registerExtensions(List<Class<? extends Extension>> modules, AdobeCallback<?> callback) {
        synchronized (extensions) {
            for (Class<? extends Extension> module : modules) {
                if (!extensions.contains(module)) {
                    extensions.add(module);
                }
            }
        }
        if (callback != null) {
            callback.call(null);
        }
    }
}
