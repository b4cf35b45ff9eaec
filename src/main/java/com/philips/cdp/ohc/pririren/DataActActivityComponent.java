/*
 * Abstract activity-scope component type that joins HowItWorksPage with Hilt's activity entry
 * points; DaggerAppComponent's ActivityComponentImpl extends it.
 */
package com.philips.cdp.ohc.pririren;

public abstract class DataActActivityComponent implements
    com.philips.c2me.dataact.HowItWorksPage, dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
