// Stand-in for the maker's AppInfra analytics error (not served by any registry).
package com.philips.platform.appinfra.analytics;

public class AnalyticsError {
    public enum ErrorCategory { USER_ERROR, TECHNICAL_ERROR, INFORMATIONAL_ERROR }

    private final String errorId;
    private final String description;
    private final ErrorCategory category;
    private final String source;
    private final String componentNameVersion;

    public AnalyticsError(String errorId, String description, ErrorCategory category, String source,
                          String componentNameVersion) {
        this.errorId = errorId;
        this.description = description;
        this.category = category;
        this.source = source;
        this.componentNameVersion = componentNameVersion;
    }

    @Override
    public String toString() {
        return category + " " + errorId + " " + description + " " + source + " " + componentNameVersion;
    }
}
