/*
 * Supplies HowItWorksPage objects through the javax.inject Provider contract. It holds seven
 * providers, and each get call pulls one value from every provider and passes them, in the same
 * order, to newPerformance, which calls the constructor. create is a static alternative to the
 * constructor that takes the same arguments. Nothing is cached, so whether repeated get calls
 * share values depends on the providers given.
 */
package perf.init;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * Declared with the raw Provider type while get returns HowItWorksPage, so callers holding only
 * the raw type see Object.
 */
public final class PerfInitializerFactory implements javax.inject.Provider {
    private final javax.inject.Provider<com.google.firebase.FirebaseApp> firebaseAppProvider;
    /**
     * This and the transport factory field wrap lazy providers, so calling get on them yields a
     * provider, not the component itself.
     */
    private final javax.inject.Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigProvider;
    /**
     * Supplies the installations API, which is passed as the third argument.
     */
    private final javax.inject.Provider<com.google.firebase.installations.FirebaseInstallationsApi> settingsProvider;
    private final javax.inject.Provider<com.google.firebase.inject.Provider<TransportFactory>> transportFactoryProvider;
    private final javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider;
    private final javax.inject.Provider<com.google.firebase.perf.config.ConfigResolver> perfConfigProvider;
    /**
     * Supplies the SessionManager passed as the last argument, which newPerformance calls
     * gaugeManager.
     */
    private final javax.inject.Provider<SessionManager> sessionManagerProvider;

    public PerfInitializerFactory(
            javax.inject.Provider<com.google.firebase.FirebaseApp> firebaseAppProvider,
            javax.inject.Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigProvider,
            javax.inject.Provider<com.google.firebase.installations.FirebaseInstallationsApi> settingsProvider,
            javax.inject.Provider<com.google.firebase.inject.Provider<TransportFactory>> transportFactoryProvider,
            javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider,
            javax.inject.Provider<com.google.firebase.perf.config.ConfigResolver> perfConfigProvider,
            javax.inject.Provider<SessionManager> sessionManagerProvider) {
        // Only stores the providers; none of them is called until get.
        this.firebaseAppProvider = firebaseAppProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.settingsProvider = settingsProvider;
        this.transportFactoryProvider = transportFactoryProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.perfConfigProvider = perfConfigProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Same as calling the constructor with the same seven providers in the same order.
     */
    public static PerfInitializerFactory create(
            javax.inject.Provider<com.google.firebase.FirebaseApp> firebaseAppProvider,
            javax.inject.Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigProvider,
            javax.inject.Provider<com.google.firebase.installations.FirebaseInstallationsApi> settingsProvider,
            javax.inject.Provider<com.google.firebase.inject.Provider<TransportFactory>> transportFactoryProvider,
            javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider,
            javax.inject.Provider<com.google.firebase.perf.config.ConfigResolver> perfConfigProvider,
            javax.inject.Provider<SessionManager> sessionManagerProvider) {
        return new PerfInitializerFactory(
                firebaseAppProvider,
                remoteConfigProvider,
                settingsProvider,
                transportFactoryProvider,
                remoteConfigManagerProvider,
                perfConfigProvider,
                sessionManagerProvider);
    }

    /**
     * Static, so a value can be built from objects already resolved without any providers; the
     * arguments reach the constructor in the order received.
     */
    public static HowItWorksPage newPerformance(
            com.google.firebase.FirebaseApp firebaseApp,
            com.google.firebase.inject.Provider<RemoteConfigComponent> remoteConfigResourceProxy,
            com.google.firebase.installations.FirebaseInstallationsApi installations,
            com.google.firebase.inject.Provider<TransportFactory> transportFactoryProvider,
            RemoteConfigManager remoteConfigManager,
            com.google.firebase.perf.config.ConfigResolver configResolver,
            SessionManager gaugeManager) {
        return new HowItWorksPage(
                firebaseApp,
                remoteConfigResourceProxy,
                installations,
                transportFactoryProvider,
                remoteConfigManager,
                configResolver,
                gaugeManager);
    }

    @Override
    public HowItWorksPage get() {
        // The providers are called in field order, from the app through to the session manager;
        // any provider that throws stops the build before construction.
        return newPerformance(
                firebaseAppProvider.get(),
                remoteConfigProvider.get(),
                settingsProvider.get(),
                transportFactoryProvider.get(),
                remoteConfigManagerProvider.get(),
                perfConfigProvider.get(),
                sessionManagerProvider.get());
    }
}
