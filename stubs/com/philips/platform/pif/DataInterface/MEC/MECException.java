// Stand-in for the maker's platform-interface shop exception (the SDK is not served by any registry).
package com.philips.platform.pif.DataInterface.MEC;

public class MECException extends Exception {
    public MECException(String message) {
        super(message);
    }
}
