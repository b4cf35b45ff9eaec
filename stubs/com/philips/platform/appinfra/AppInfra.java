// Stand-in for the maker's AppInfra SDK entry class (not served by any registry). It builds each
// service once, on first use, over the application context: logging to android.util.Log, service
// discovery and configuration from the settings files shipped beside these classes (see
// servicediscovery/service-discovery.json and appconfiguration/app-config.json), secure storage and
// consents kept in SharedPreferences, REST through a Volley queue.
package com.philips.platform.appinfra;

import android.content.Context;

import com.philips.platform.appinfra.analytics.AnalyticsInterface;
import com.philips.platform.appinfra.analytics.LogAnalytics;
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface;
import com.philips.platform.appinfra.appconfiguration.AppConfigurationManager;
import com.philips.platform.appinfra.appidentity.AppIdentity;
import com.philips.platform.appinfra.appidentity.AppIdentityInterface;
import com.philips.platform.appinfra.consentmanager.ConsentManager;
import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface;
import com.philips.platform.appinfra.internationalization.Internationalization;
import com.philips.platform.appinfra.internationalization.InternationalizationInterface;
import com.philips.platform.appinfra.logging.AndroidLogging;
import com.philips.platform.appinfra.logging.LoggingInterface;
import com.philips.platform.appinfra.rest.RestInterface;
import com.philips.platform.appinfra.rest.RestManager;
import com.philips.platform.appinfra.securestorage.SecureStorage;
import com.philips.platform.appinfra.securestorage.SecureStorageInterface;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryManager;
import com.philips.platform.appinfra.tagging.AppTagging;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;
import com.philips.platform.appinfra.timesync.TimeInterface;
import com.philips.platform.appinfra.timesync.TimeSync;

public class AppInfra implements AppInfraInterface {
    private final Context context;
    private LoggingInterface logging;
    private ServiceDiscoveryInterface serviceDiscovery;
    private AppConfigurationInterface configInterface;
    private RestInterface restClient;
    private AppTaggingInterface tagging;
    private AnalyticsInterface analytics;
    private SecureStorageInterface secureStorage;
    private ConsentManagerInterface consentManager;
    private TimeInterface time;
    private InternationalizationInterface internationalization;
    private AppIdentityInterface appIdentity;

    public AppInfra(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Context getAppInfraContext() {
        return context;
    }

    @Override
    public synchronized LoggingInterface getLogging() {
        if (logging == null) logging = new AndroidLogging("AppInfra", "");
        return logging;
    }

    @Override
    public synchronized ServiceDiscoveryInterface getServiceDiscovery() {
        if (serviceDiscovery == null) serviceDiscovery = new ServiceDiscoveryManager(context);
        return serviceDiscovery;
    }

    @Override
    public synchronized AppConfigurationInterface getConfigInterface() {
        if (configInterface == null) configInterface = new AppConfigurationManager();
        return configInterface;
    }

    @Override
    public synchronized RestInterface getRestClient() {
        if (restClient == null) restClient = new RestManager(context);
        return restClient;
    }

    @Override
    public synchronized AppTaggingInterface getTagging() {
        if (tagging == null) tagging = new AppTagging(context, "AppInfra", "");
        return tagging;
    }

    @Override
    public synchronized AnalyticsInterface getAnalytics() {
        if (analytics == null) analytics = new LogAnalytics(getTagging());
        return analytics;
    }

    @Override
    public synchronized SecureStorageInterface getSecureStorage() {
        if (secureStorage == null) secureStorage = new SecureStorage(context);
        return secureStorage;
    }

    @Override
    public synchronized ConsentManagerInterface getConsentManager() {
        if (consentManager == null) consentManager = new ConsentManager();
        return consentManager;
    }

    @Override
    public synchronized TimeInterface getTime() {
        if (time == null) time = new TimeSync();
        return time;
    }

    @Override
    public synchronized InternationalizationInterface getInternationalization() {
        if (internationalization == null) internationalization = new Internationalization();
        return internationalization;
    }

    @Override
    public synchronized AppIdentityInterface getAppIdentity() {
        if (appIdentity == null) appIdentity = new AppIdentity(getConfigInterface());
        return appIdentity;
    }
}
