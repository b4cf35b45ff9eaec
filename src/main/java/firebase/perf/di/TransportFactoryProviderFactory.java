/*
 * Supplies the Deferred<TransportFactory> that the PerfModule was built with, leaving the
 * TransportFactory itself unresolved until a consumer asks the Deferred. The static
 * provideTransportFactoryProvider does the work: it reads module.getTransportFactoryProvider() and
 * checks it for null; get() only forwards the held module.
 */
package firebase.perf.di;

import app.inject.Deferred;
import com.google.android.datatransport.TransportFactory;

import checks.Preconditions;
import providers.Factory;

public final class TransportFactoryProviderFactory implements Factory<Deferred<TransportFactory>> {
  private final PerfModule module;

  public TransportFactoryProviderFactory(PerfModule module) {
    this.module = module;
  }

  @Override
  public Deferred<TransportFactory> get() {
    return provideTransportFactoryProvider(module);
  }

  public static TransportFactoryProviderFactory create(PerfModule module) {
    return new TransportFactoryProviderFactory(module);
  }

  public static Deferred<TransportFactory> provideTransportFactoryProvider(PerfModule instance) {
    return Preconditions.checkNotNull(instance.getTransportFactoryProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
