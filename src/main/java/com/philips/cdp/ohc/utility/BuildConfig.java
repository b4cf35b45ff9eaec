package com.philips.cdp.ohc.utility;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String LIBRARY_PACKAGE_NAME = "com.philips.cdp.ohc.utility";
    public static final String BUILD_TYPE = "release";
    public static final String branch_user_identifier = "YOUR_BRANCH_USER_IDENTIFIER";
    public static final String apptentiveRegistrationKey = "YOUR_APPTENTIVE_REGISTRATION_KEY";
    public static final String apptentiveRegistrationType = "YOUR_APPTENTIVE_REGISTRATION_TYPE";
    public static final boolean APPTENTIVE = true;
    public static final boolean PLAYSTORE = true;
    public static final boolean enableDebugLogging = false;
    public static final String FLAVOR = "zalvoria";

}
