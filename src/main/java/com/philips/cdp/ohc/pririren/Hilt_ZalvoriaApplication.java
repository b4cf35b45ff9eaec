/*
 * Base class for ZalvoriaApplication that owns the root dependency graph. Its
 * ApplicationComponentManager builds the graph through DaggerAppComponent.builder().build2() when
 * the manager requests it. onCreate injects the application once before it calls the superclass.
 */
package com.philips.cdp.ohc.pririren;

import com.philips.cdp.ohc.utility.UtilityAppContext;

public abstract class Hilt_ZalvoriaApplication extends UtilityAppContext implements
    dagger.hilt.internal.GeneratedComponentManagerHolder {
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
      new dagger.hilt.android.internal.managers.ApplicationComponentManager(
          new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerAppComponent.builder()
            .appModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_ZalvoriaApplication.this))
            .build2();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
    return componentManager;
  }

  /**
   * Guards against a second inject when injectIfNecessary is called again, for example from a
   * subclass after onCreate.
   */
  private boolean injected = false;

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) this.generatedComponent()).inject(((ZalvoriaApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onCreate() {
    this.injectIfNecessary();
    super.onCreate();
  }
}
