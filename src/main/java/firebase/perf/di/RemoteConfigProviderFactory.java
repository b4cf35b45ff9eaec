/*
 * Hands out the Deferred wrapper around RemoteConfigComponent that the PerfModule received in its
 * constructor, not the component itself, so resolving the component is left to whoever consumes
 * the Deferred. get() and the static provideRemoteConfigProvider return the same stored object
 * after a null check.
 */
package firebase.perf.di;

import app.inject.Deferred;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import checks.Preconditions;
import providers.Factory;

public final class RemoteConfigProviderFactory implements Factory<Deferred<RemoteConfigComponent>> {
  private final PerfModule module;

  public RemoteConfigProviderFactory(PerfModule module) {
    this.module = module;
  }

  @Override
  public Deferred<RemoteConfigComponent> get() {
    return provideRemoteConfigProvider(module);
  }

  public static RemoteConfigProviderFactory create(PerfModule module) {
    return new RemoteConfigProviderFactory(module);
  }

  public static Deferred<RemoteConfigComponent> provideRemoteConfigProvider(PerfModule instance) {
    return Preconditions.checkNotNull(instance.getRemoteConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
