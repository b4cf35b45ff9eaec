/*
 * Supplies the performance ConfigResolver through a PerfModule. Nothing is cached here: each get()
 * calls providePerfConfig, which asks the module, whose getter returns
 * ConfigResolver.getInstance(), and checks the result for null with Preconditions.checkNotNull.
 */
package firebase.perf.di;

import com.google.firebase.perf.config.ConfigResolver;

import checks.Preconditions;
import providers.Factory;

public final class PerfConfigFactory implements Factory<ConfigResolver> {
  private final PerfModule module;

  public PerfConfigFactory(PerfModule module) {
    this.module = module;
  }

  @Override
  public ConfigResolver get() {
    return providePerfConfig(module);
  }

  public static PerfConfigFactory create(PerfModule module) {
    return new PerfConfigFactory(module);
  }

  public static ConfigResolver providePerfConfig(PerfModule instance) {
    return Preconditions.checkNotNull(instance.getPerfConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
