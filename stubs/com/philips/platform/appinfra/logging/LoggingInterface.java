// Stand-in for the maker's AppInfra logging API (not served by any registry).
package com.philips.platform.appinfra.logging;

public interface LoggingInterface {
    enum LogLevel { ERROR, WARNING, INFO, DEBUG, VERBOSE }

    /** A logger that prefixes every line with the component's name and version. */
    LoggingInterface createInstanceForComponent(String componentId, String componentVersion);

    void log(LogLevel level, String eventId, String message);
}
