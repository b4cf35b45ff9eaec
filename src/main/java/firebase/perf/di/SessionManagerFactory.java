/*
 * Supplies SessionManager for injection: get() calls provideSessionManager, which reads
 * PerfModule.getSessionManager, itself SessionManager.getInstance(), and runs it through
 * Preconditions.checkNotNull. The factory keeps only the module reference, so every get() repeats
 * that lookup.
 */
package firebase.perf.di;

import com.google.firebase.perf.session.SessionManager;

import checks.Preconditions;
import providers.Factory;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final PerfModule module;

  public SessionManagerFactory(PerfModule module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module);
  }

  public static SessionManagerFactory create(PerfModule module) {
    return new SessionManagerFactory(module);
  }

  public static SessionManager provideSessionManager(PerfModule instance) {
    return Preconditions.checkNotNull(instance.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
