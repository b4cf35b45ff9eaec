// Stand-in for the maker's consent access toolkit (CATK) inputs (the SDK is not served by any
// registry): what CATK is started with.
package com.philips.platform.catk;

import android.content.Context;

import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface;
import com.philips.platform.appinfra.internationalization.InternationalizationInterface;
import com.philips.platform.appinfra.logging.LoggingInterface;
import com.philips.platform.appinfra.rest.RestInterface;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.timesync.TimeInterface;
import com.philips.platform.catk.config.CatkConfig;

public class CatkInputs {
    private Context context;
    private LoggingInterface logging;
    private TimeInterface time;
    private CatkConfig config;
    private CatkAuthSatk authSatk;
    private ServiceDiscoveryInterface serviceDiscovery;

    private CatkInputs() {
    }

    public Context getContext() {
        return context;
    }

    public LoggingInterface getLogging() {
        return logging;
    }

    public TimeInterface getTime() {
        return time;
    }

    public CatkConfig getConfig() {
        return config;
    }

    public CatkAuthSatk getAuthSatk() {
        return authSatk;
    }

    public ServiceDiscoveryInterface getServiceDiscovery() {
        return serviceDiscovery;
    }

    public static class Builder {
        private final CatkInputs inputs = new CatkInputs();

        public Builder setContext(Context context) {
            inputs.context = context;
            return this;
        }

        public Builder setLoggingInterface(LoggingInterface logging) {
            inputs.logging = logging;
            return this;
        }

        /** The consents client makes its own requests; accepted for the app's sake. */
        public Builder setRestInterface(RestInterface restInterface) {
            return this;
        }

        /** Where the consent service is: its id is "consent.service". */
        public Builder setServiceDiscovery(ServiceDiscoveryInterface serviceDiscovery) {
            inputs.serviceDiscovery = serviceDiscovery;
            return this;
        }

        public Builder setTimeInterface(TimeInterface time) {
            inputs.time = time;
            return this;
        }

        /** The app registers its handlers with the consent manager itself. */
        public Builder setConsentManager(ConsentManagerInterface consentManager) {
            return this;
        }

        public Builder setInternationalization(InternationalizationInterface internationalization) {
            return this;
        }

        public Builder setCatkConfig(CatkConfig config) {
            inputs.config = config;
            return this;
        }

        public Builder setAuthSatk(CatkAuthSatk authSatk) {
            inputs.authSatk = authSatk;
            return this;
        }

        public CatkInputs build() {
            return inputs;
        }
    }
}
