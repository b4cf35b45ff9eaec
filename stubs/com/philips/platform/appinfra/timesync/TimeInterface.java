// Stand-in for the maker's AppInfra time API (not served by any registry).
package com.philips.platform.appinfra.timesync;

import java.util.Date;

public interface TimeInterface {
    Date getUTCTime();
}
