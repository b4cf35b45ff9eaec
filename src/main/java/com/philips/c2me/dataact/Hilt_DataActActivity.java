/*
 * Base activity that gives DataActActivity its dependency injection. Injection runs once, when the
 * context becomes available. onCreate binds the saved state handle holder, and onDestroy clears
 * it. The component manager is built lazily under a lock, and view models use the component's
 * factory.
 */
package com.philips.c2me.dataact;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DataActActivity extends ComponentActivity implements
    GeneratedComponentManagerHolder {
  /**
   * Stays null when the application has no component, so onDestroy has nothing to clear.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Built on first use; the activity component comes from the application's retained component.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards the first build of componentManager, so concurrent callers get one shared instance.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Ensures injection runs at most once per instance.
   */
  private boolean injected = false;

  Hilt_DataActActivity() {
    super();
    // Injection runs once the context is attached, before onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Runs before onCreate, so injected fields are set by the time the subclass's onCreate
        // runs.
        inject();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is only taken when the application provides the component. Otherwise the field
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder, such as one on a fresh creation, is given this activity's view model
      // creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists. The second
    // check inside the lock stops two threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set before injecting, so a repeated context-available call does not inject
    // twice.
    if (!injected) {
      injected = true;
      ((HowItWorksPage) this.generatedComponent()).injectActivity(UnsafeCasts.<DataActActivity>unsafeCast(this));
    }
  }

  /**
   * View models of this activity are built by the view model component, others by the default
   * factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, which is kept for view models the component does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
