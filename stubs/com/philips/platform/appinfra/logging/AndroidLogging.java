// Stand-in for the maker's AppInfra logger (not served by any registry): writes to android.util.Log.
package com.philips.platform.appinfra.logging;

import android.util.Log;

public class AndroidLogging implements LoggingInterface {
    private final String tag;

    public AndroidLogging(String componentId, String componentVersion) {
        String name = componentId == null || componentId.isEmpty() ? "AppInfra" : componentId;
        // android.util.Log tags longer than 23 characters are refused on older platforms.
        this.tag = name.length() > 23 ? name.substring(0, 23) : name;
    }

    @Override
    public LoggingInterface createInstanceForComponent(String componentId, String componentVersion) {
        return new AndroidLogging(componentId, componentVersion);
    }

    @Override
    public void log(LogLevel level, String eventId, String message) {
        String line = eventId + ": " + message;
        switch (level == null ? LogLevel.DEBUG : level) {
            case ERROR:
                Log.e(tag, line);
                break;
            case WARNING:
                Log.w(tag, line);
                break;
            case INFO:
                Log.i(tag, line);
                break;
            case VERBOSE:
                Log.v(tag, line);
                break;
            default:
                Log.d(tag, line);
        }
    }
}
