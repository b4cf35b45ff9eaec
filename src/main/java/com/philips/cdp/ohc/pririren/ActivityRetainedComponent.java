/*
 * Abstract type for the activity-retained component that combines Hilt's component and entry-point
 * interfaces; DaggerAppComponent's ActivityRetainedComponentImpl extends it.
 */
package com.philips.cdp.ohc.pririren;

public abstract class ActivityRetainedComponent implements
    dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
