// Stand-in for the maker's AppInfra configuration API (not served by any registry): values the
// app reads by group and key.
package com.philips.platform.appinfra.appconfiguration;

public interface AppConfigurationInterface {

    /** Filled by a lookup with what went wrong, if anything. */
    class AppConfigurationError {
        public enum AppConfigErrorEnum { NoError, GroupNotExists, KeyNotExists, FatalError }

        private AppConfigErrorEnum errorCode = AppConfigErrorEnum.NoError;

        public AppConfigErrorEnum getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(AppConfigErrorEnum errorCode) {
            this.errorCode = errorCode;
        }
    }

    /**
     * The value of key in group: a String, Integer, Boolean, Double, or a JSON text for an object
     * or array; null when the group or key does not exist (error says which).
     */
    Object getPropertyForKey(String key, String group, AppConfigurationError error);
}
