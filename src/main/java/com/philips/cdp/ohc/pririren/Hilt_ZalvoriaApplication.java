package com.philips.cdp.ohc.pririren;

import com.philips.cdp.ohc.utility.UtilityAppContext;

public abstract class Hilt_ZalvoriaApplication extends UtilityAppContext implements
    dn.b_2 {
  /**
   * The supplier builds the singleton component with this application as its app module.
   */
  private final an.d_2 componentManager =
      new an.d_2(
          new an.e_2() {
        @Override
        public Object get() {
          return DaggerAppComponent.builder()
            .appModule(new bn.a_2(Hilt_ZalvoriaApplication.this))
            .build2();
        }
      });

  @Override
  public final Object F() {
    return componentManager().F();
  }

  public final an.d_2 componentManager() {
    return componentManager;
  }

  /**
   * Ensures injection runs at most once per instance.
   */
  private boolean injected = false;

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) this.F()).inject(((ZalvoriaApplication) dn.d_2.a(this)));
    }
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate(), so the superclass's onCreate already sees injected fields.
    this.injectIfNecessary();
    super.onCreate();
  }
}
