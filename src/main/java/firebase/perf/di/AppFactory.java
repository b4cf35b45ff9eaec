/*
 * Supplies the FirebaseApp held by a PerfModule: get() and the static provideApp both read
 * module.getApp() and pass it through Preconditions.checkNotNull, so each lookup re-reads the
 * module and checks the stored app for null.
 */
package firebase.perf.di;

import app.ext.FirebaseApp;

import checks.Preconditions;
import providers.Factory;

public final class AppFactory implements Factory<FirebaseApp> {
  private final PerfModule module;

  public AppFactory(PerfModule module) {
    this.module = module;
  }

  @Override
  public FirebaseApp get() {
    return provideApp(module);
  }

  public static AppFactory create(PerfModule module) {
    return new AppFactory(module);
  }

  public static FirebaseApp provideApp(PerfModule instance) {
    return Preconditions.checkNotNull(instance.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
