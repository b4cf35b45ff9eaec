// Stand-in for the maker's AppInfra tagging error (not served by any registry).
package com.philips.platform.appinfra.tagging;

public class TaggingError {
    private final String errorMessage;

    public TaggingError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
