// Stand-in for the maker's AppInfra tagging error kinds (not served by any registry).
package com.philips.platform.appinfra.tagging;

public enum ErrorCategory { USER_ERROR, TECHNICAL_ERROR, INFORMATIONAL_ERROR }
