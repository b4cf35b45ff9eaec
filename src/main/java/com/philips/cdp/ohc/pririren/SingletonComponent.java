/*
 * Root component type that joins the bucket-list source, application injection and the entry point
 * for building retained components.
 */
package com.philips.cdp.ohc.pririren;

import app.state.BucketListSource;

public abstract class SingletonComponent implements BucketListSource, ApplicationInjector,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
