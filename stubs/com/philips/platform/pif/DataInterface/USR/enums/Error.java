// Stand-in for the maker's platform-interface user error (the SDK is not served by any registry):
// a code and its description.
package com.philips.platform.pif.DataInterface.USR.enums;

public class Error {
    private final int errCode;
    private final String errDesc;

    public Error(int errCode, String errDesc) {
        this.errCode = errCode;
        this.errDesc = errDesc;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrDesc() {
        return errDesc;
    }

    @Override
    public String toString() {
        return "Error{" + errCode + ", " + errDesc + "}";
    }
}
