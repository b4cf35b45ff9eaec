package firebase.perf.di;

import app.ext.FirebaseApp;
import app.inject.Deferred;
import app.installations.InstallationsTokenSource;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * Module class that centralizes the creation of objects within Firebase Performance
 */
public class PerfModule {

    /**
     * The constructor stores every argument as given and checks none for null. A null shows up
     * only when the matching factory's provide method runs its checkNotNull.
     */
    private final FirebaseApp app;
    private final InstallationsTokenSource settings;

    /**
     * Kept as the Deferred wrapper itself. This class never resolves it, so the component does not
     * have to be available when the module is built.
     */
    private final Deferred<RemoteConfigComponent> remoteConfigProvider;
    private final Deferred<TransportFactory> transportFactoryProvider;

    /**
     * Constructor to pass in dependencies
     *
     * @param app                      the current FirebaseApp instance
     * @param settings                 the installations token source
     * @param remoteConfigProvider     provider for remote config component
     * @param transportFactoryProvider provider for transport factory
     */
    public PerfModule(
            FirebaseApp app,
            InstallationsTokenSource settings,
            Deferred<RemoteConfigComponent> remoteConfigProvider,
            Deferred<TransportFactory> transportFactoryProvider) {
        this.app = app;
        this.settings = settings;
        this.remoteConfigProvider = remoteConfigProvider;
        this.transportFactoryProvider = transportFactoryProvider;
    }

    /**
     * Provide the ConfigResolver singleton.
     */
    ConfigResolver getPerfConfig() {
        // Not cached in a field. Each call asks getInstance() again, so this module holds no state
        // for the resolver.
        return ConfigResolver.getInstance();
    }

    /**
     * Provide the current instance of FirebaseApp.
     */
    FirebaseApp getApp() {
        return app;
    }

    /**
     * Provide the installations token source.
     */
    InstallationsTokenSource getSettings() {
        return settings;
    }

    /**
     * Provide the remote config component.
     */
    Deferred<RemoteConfigComponent> getRemoteConfigProvider() {
        return remoteConfigProvider;
    }

    /**
     * Provide the RemoteConfigManager singleton.
     */
    RemoteConfigManager getRemoteConfigManager() {
        // Like getPerfConfig, this fetches the shared instance on every call instead of storing
        // it.
        return RemoteConfigManager.getInstance();
    }

    /**
     * Provide the SessionManager singleton.
     */
    SessionManager getSessionManager() {
        // Fetched on every call. The module keeps no reference to the session manager.
        return SessionManager.getInstance();
    }

    /**
     * Provide the transport factory provider.
     */
    Deferred<TransportFactory> getTransportFactoryProvider() {
        return transportFactoryProvider;
    }
}
