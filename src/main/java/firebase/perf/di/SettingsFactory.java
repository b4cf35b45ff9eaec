/*
 * Supplies the InstallationsTokenSource given to the PerfModule constructor. get() defers to the
 * static provideSettings so callers without a factory instance can reuse it; both return the
 * module's stored object after a Preconditions.checkNotNull check.
 */
package firebase.perf.di;

import app.installations.InstallationsTokenSource;

import checks.Preconditions;
import providers.Factory;

public final class SettingsFactory implements Factory<InstallationsTokenSource> {
  private final PerfModule module;

  public SettingsFactory(PerfModule module) {
    this.module = module;
  }

  @Override
  public InstallationsTokenSource get() {
    return provideSettings(module);
  }

  public static SettingsFactory create(PerfModule module) {
    return new SettingsFactory(module);
  }

  public static InstallationsTokenSource provideSettings(PerfModule instance) {
    return Preconditions.checkNotNull(instance.getSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
