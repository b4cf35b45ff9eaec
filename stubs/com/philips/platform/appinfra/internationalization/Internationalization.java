// Stand-in for the maker's AppInfra internationalization service (not served by any registry).
package com.philips.platform.appinfra.internationalization;

public class Internationalization implements InternationalizationInterface {
}
