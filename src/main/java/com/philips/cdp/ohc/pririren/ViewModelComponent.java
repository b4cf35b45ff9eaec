/*
 * Abstract ViewModel-scope component type; DaggerAppComponent's ViewModelComponentImpl extends it.
 */
package com.philips.cdp.ohc.pririren;

public abstract class ViewModelComponent implements
    dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
