// Stand-in for the maker's sign-in component (PIM) launch choice (the SDK is not served by any
// registry): sign in, or create an account.
package com.philips.platform.pim;

public enum PIMLaunchFlow { LOGIN, CREATE }
