/*
 * Static helpers that forward a tag and message at a fixed level to the logging from
 * AppInfraHolder, doing nothing when createLogging returns null.
 */
package ui;

import app.resources.AppInfraHolder;

import com.philips.platform.appinfra.logging.LoggingInterface;

public class AppLog {
    public static boolean isEnabled() {
        // createLogging is called once here and again in each log method, so every log makes two
        // calls.
        return AppInfraHolder.getInstance().createLogging() != null;
    }

    public static void debug(String tag, String message){
        if(isEnabled())
            AppInfraHolder.getInstance().createLogging().log(LoggingInterface.LogLevel.DEBUG, tag, "" + message);
    }

    public static void error(String tag, String message){
        if(isEnabled())
            AppInfraHolder.getInstance().createLogging().log(LoggingInterface.LogLevel.ERROR, tag, "" + message);
    }

    public static void info(String tag, String message){
        if(isEnabled())
            AppInfraHolder.getInstance().createLogging().log(LoggingInterface.LogLevel.INFO, tag, "" + message);
    }

    public static void verbose(String tag, String message){
        if(isEnabled())
            AppInfraHolder.getInstance().createLogging().log(LoggingInterface.LogLevel.VERBOSE, tag, "" + message);
    }
}
