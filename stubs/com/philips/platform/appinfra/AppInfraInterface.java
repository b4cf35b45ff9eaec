// Stand-in for the maker's AppInfra SDK (not served by any registry): the set of platform
// services (logging, service discovery, configuration, REST, tagging, storage, consents) the app
// gets from one object. Only the members the app calls.
package com.philips.platform.appinfra;

import android.content.Context;

import com.philips.platform.appinfra.analytics.AnalyticsInterface;
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface;
import com.philips.platform.appinfra.appidentity.AppIdentityInterface;
import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface;
import com.philips.platform.appinfra.internationalization.InternationalizationInterface;
import com.philips.platform.appinfra.logging.LoggingInterface;
import com.philips.platform.appinfra.rest.RestInterface;
import com.philips.platform.appinfra.securestorage.SecureStorageInterface;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;
import com.philips.platform.appinfra.timesync.TimeInterface;

public interface AppInfraInterface {
    Context getAppInfraContext();

    LoggingInterface getLogging();

    ServiceDiscoveryInterface getServiceDiscovery();

    AppConfigurationInterface getConfigInterface();

    RestInterface getRestClient();

    AppTaggingInterface getTagging();

    AnalyticsInterface getAnalytics();

    SecureStorageInterface getSecureStorage();

    ConsentManagerInterface getConsentManager();

    TimeInterface getTime();

    InternationalizationInterface getInternationalization();

    AppIdentityInterface getAppIdentity();
}
