// Stand-in for the maker's AppInfra time service (not served by any registry): the SDK corrects the
// clock against a time server; this stand-in uses the device clock.
package com.philips.platform.appinfra.timesync;

import java.util.Date;

public class TimeSync implements TimeInterface {
    @Override
    public Date getUTCTime() {
        return new Date();
    }
}
