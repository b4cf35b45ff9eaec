// Stand-in for the maker's sign-in component (PIM) errors (the SDK is not served by any registry):
// the errors of the WeChat sign-in path, each with its own code.
package com.philips.platform.pim.errors;

import com.philips.platform.pif.DataInterface.USR.enums.Error;

/**
 * Builds fixed Error values, each pairing one of the code constants above with a set English
 * message; the private constructor leaves only the static methods for use.
 */
public final class PIMErrorBuilder {
    public static final int NO_SD_URL = 7001;
    public static final int WECHAT_KEY = 7101;
    public static final int WECHAT_AUTHENTICATION_FAILURE = 7102;
    public static final int WECHAT_USER_CANCELED = 7103;
    public static final int WECHAT_PIL_FAILURE = 7104;
    public static final int WECHAT_APP_NOT_INSTALLED = 7105;
    public static final int WECHAT_API_NOT_SUPPORTED = 7106;
    public static final int WECHAT_APP_NOT_REGISTERED = 7107;

    private PIMErrorBuilder() {
    }

    public static Error buildNoSDURLError() {
        return new Error(NO_SD_URL, "Service discovery has no URL for the service");
    }

    public static Error buildWeChatKeyError() {
        return new Error(WECHAT_KEY, "WeChat app key missing");
    }

    public static Error buildWeChatAuthenticationFailureError() {
        return new Error(WECHAT_AUTHENTICATION_FAILURE, "WeChat authentication failed");
    }

    public static Error buildUSerCanceledWeChatAuthFlowError() {
        return new Error(WECHAT_USER_CANCELED, "User canceled the WeChat sign-in");
    }

    public static Error buildWeChatPILFailureError() {
        return new Error(WECHAT_PIL_FAILURE, "WeChat token exchange failed");
    }

    public static Error buildWeChatAppNotInstalled() {
        return new Error(WECHAT_APP_NOT_INSTALLED, "WeChat app is not installed");
    }

    public static Error buildWeChatAPINotSupportedError() {
        return new Error(WECHAT_API_NOT_SUPPORTED, "WeChat API is not supported");
    }

    public static Error buildWeChatAppNotRegisteredError() {
        return new Error(WECHAT_APP_NOT_REGISTERED, "WeChat app is not registered");
    }
}
