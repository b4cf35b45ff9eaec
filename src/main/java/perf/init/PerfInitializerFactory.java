package perf.init;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

/**
 * Holds one provider per HowItWorksPage dependency. It keeps no built instance itself.
 */
public final class PerfInitializerFactory implements ho.a_2 {
    private final ho.a_2<q7.f_2> firebaseAppProvider;
    private final ho.a_2<t8.b_2<c_2>> remoteConfigProvider;
    private final ho.a_2<u8.e_2> settingsProvider;
    private final ho.a_2<t8.b_2<TransportFactory>> transportFactoryProvider;
    private final ho.a_2<RemoteConfigManager> remoteConfigManagerProvider;
    private final ho.a_2<com.google.firebase.perf.config.a_2> perfConfigProvider;
    private final ho.a_2<SessionManager> sessionManagerProvider;

    /**
     * Parameter order must match create() and newPerformance(), because all three pass the same
     * seven values positionally.
     */
    public PerfInitializerFactory(
            ho.a_2<q7.f_2> firebaseAppProvider,
            ho.a_2<t8.b_2<c_2>> remoteConfigProvider,
            ho.a_2<u8.e_2> settingsProvider,
            ho.a_2<t8.b_2<TransportFactory>> transportFactoryProvider,
            ho.a_2<RemoteConfigManager> remoteConfigManagerProvider,
            ho.a_2<com.google.firebase.perf.config.a_2> perfConfigProvider,
            ho.a_2<SessionManager> sessionManagerProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.settingsProvider = settingsProvider;
        this.transportFactoryProvider = transportFactoryProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.perfConfigProvider = perfConfigProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static entry point that only forwards to the constructor. Callers can use either one.
     */
    public static PerfInitializerFactory create(
            ho.a_2<q7.f_2> firebaseAppProvider,
            ho.a_2<t8.b_2<c_2>> remoteConfigProvider,
            ho.a_2<u8.e_2> settingsProvider,
            ho.a_2<t8.b_2<TransportFactory>> transportFactoryProvider,
            ho.a_2<RemoteConfigManager> remoteConfigManagerProvider,
            ho.a_2<com.google.firebase.perf.config.a_2> perfConfigProvider,
            ho.a_2<SessionManager> sessionManagerProvider) {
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
     * Argument order follows the HowItWorksPage constructor exactly. Several parameters share
     * generic provider types, so a swapped pair may still compile.
     */
    public static HowItWorksPage newPerformance(
            q7.f_2 firebaseApp,
            t8.b_2<c_2> remoteConfigResourceProxy,
            u8.e_2 installations,
            t8.b_2<TransportFactory> transportFactoryProvider,
            RemoteConfigManager remoteConfigManager,
            com.google.firebase.perf.config.a_2 configResolver,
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

    /**
     * Each call resolves all seven providers again and returns a new HowItWorksPage. Nothing is
     * cached here, so repeated calls give separate instances.
     */
    @Override
    public HowItWorksPage get() {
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
