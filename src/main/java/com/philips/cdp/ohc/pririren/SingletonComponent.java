package com.philips.cdp.ohc.pririren;

import app.state.BucketListSource;

/**
 * Root component: supplies the bucket list and injects the application.
 */
public abstract class SingletonComponent implements BucketListSource, ApplicationInjector,
    dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
