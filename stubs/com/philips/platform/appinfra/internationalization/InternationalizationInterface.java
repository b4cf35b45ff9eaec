// Stand-in for the maker's AppInfra internationalization API (not served by any registry). The app
// only hands it on to the consent kit, which calls nothing on it.
package com.philips.platform.appinfra.internationalization;

public interface InternationalizationInterface {
}
