/*
 * Supplies RemoteConfigManager for injection. get() delegates to the static
 * provideRemoteConfigManager, which calls PerfModule.getRemoteConfigManager (it returns
 * RemoteConfigManager.getInstance()) and checks the value for null; create() and the constructor
 * are interchangeable ways to bind a module.
 */
package firebase.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;

import checks.Preconditions;
import providers.Factory;

public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  private final PerfModule module;

  public RemoteConfigManagerFactory(PerfModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(module);
  }

  public static RemoteConfigManagerFactory create(PerfModule module) {
    return new RemoteConfigManagerFactory(module);
  }

  public static RemoteConfigManager provideRemoteConfigManager(PerfModule instance) {
    return Preconditions.checkNotNull(instance.getRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
