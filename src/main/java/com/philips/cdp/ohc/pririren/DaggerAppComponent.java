/*
 * Wires the application's dependency graph by hand as a chain of components. Builder.build2
 * creates the root SingletonComponentImpl, which hands out builders for activity-retained
 * components; those hand out builders for activity components, and activity components hand out
 * builders for ViewModel components. Each child keeps references to its parents so that its
 * providers can read parent bindings directly. The central shared value is a SnapshotStateList of
 * DeviceDetails, made once per root and passed to every DeviceFoundViewModel. Every binding comes
 * from an InstanceProvider that switches on an integer id, and every builder must have its inputs
 * set before build is called.
 */
package com.philips.cdp.ohc.pririren;

import android.app.Activity;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.download.DeviceDetails;
import app.state.BucketListProvider;
import app.state.StateListMapper;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.philips.c2me.dataact.DataActActivity;
import com.philips.c2me.dataact.devicefound.DeviceFoundKeys;
import com.philips.c2me.dataact.devicefound.DeviceFoundViewModel;

import java.util.Map;

public final class DaggerAppComponent {
  /**
   * Each call returns a new Builder, so each build2 on a separate Builder yields an independent
   * graph with its own cached bucket list.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    @Deprecated
    public Builder appModule(ApplicationContextModule applicationContextModule) {
      // The module is only checked for null and then dropped, so a null argument throws at once
      // and nothing from the module reaches the graph.
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Builder has no setter for the provider, so the first build2 creates a BucketListProvider; a
     * second build2 on the same Builder reuses it, and both roots then map the same provider.
     */
    public SingletonComponent build2() {
      if (bucketListProvider == null) {
        this.bucketListProvider = new BucketListProvider();
      }
      return new SingletonComponentImpl(bucketListProvider);
    }

    private BucketListProvider bucketListProvider;

    /**
     * The private constructor makes builder() the only way in.
     */
    private Builder() {
    }
  }

  /**
   * Root component: it owns the bucket list provider and the cached list that every lower
   * component reads.
   */
  private static final class SingletonComponentImpl extends SingletonComponent {
    private final BucketListProvider bucketListProvider;

    /**
     * Set in initialize and wrapped in DoubleCheck, so the first get() calls StateListMapper once
     * and every later get() returns the same list; ViewModelComponentImpl's provider reads this
     * field directly.
     */
    private Provider<SnapshotStateList<DeviceDetails>> getSnapshotStateListProvider;

    private SingletonComponentImpl(BucketListProvider bucketListProviderParam
        ) {
      this.bucketListProvider = bucketListProviderParam;
      // initialize reads the singletonComponent field declared further down; instance field
      // initializers run before the constructor body, so that field already equals this here.
      initialize(bucketListProviderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final BucketListProvider bucketListProviderParam) {
      // Id 0 selects the bucket-list case in InstanceProvider.get; the mapper runs only when the
      // list is first requested, not during construction.
      this.getSnapshotStateListProvider = DoubleCheck.provider(new InstanceProvider<>(singletonComponent, 0));
    }

    @Override
    public void inject(ZalvoriaApplication arg0) {
    }

    @Override
    public SnapshotStateList<DeviceDetails> getBucketList() {
      // The first call builds the list and later calls return that same instance.
      return getSnapshotStateListProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a fresh builder bound to this root; savedStateHandleHolder must be set
      // on it before build.
      return new ActivityRetainedComponentBuilder(singletonComponent);
    }

    /**
     * This self-reference is passed to nested providers and builders so that they reach this
     * root's fields.
     */
    private final SingletonComponentImpl singletonComponent = this;

    /**
     * One provider class serves every root binding, chosen by id; a new binding needs both a new
     * id and a matching case in get.
     */
    private static final class InstanceProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponent;

      private final int id;

      private InstanceProvider(SingletonComponentImpl singletonComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // The provider field is read at get() time, so this works whenever construction has
          // finished.
          case 0: return (T) StateListMapper.toSnapshotStateList(singletonComponent.bucketListProvider);
          // Any id without a case fails at once, for example id 1 throws AssertionError(1).
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one activity-retained scope; it keeps a reference to the root so that its
   * children can reach root bindings.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent = this;

    /**
     * DoubleCheck caches the first result, so repeated getActivityRetainedLifecycle calls on one
     * component return the same object; a separate component gets its own instance.
     */
    private Provider<ActivityRetainedLifecycle> activityRetainedObjectProvider;

    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent,
        SavedStateHandleHolder activityRetainedModuleParam) {
      this.singletonComponent = singletonComponent;

      initialize(activityRetainedModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder activityRetainedModuleParam) {
      this.activityRetainedObjectProvider = DoubleCheck.provider(new InstanceProvider<>(singletonComponent, activityRetainedComponent, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on each call; build fails unless activity was set first.
      return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedObjectProvider.get();
    }

    private static final class InstanceProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      private InstanceProvider(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Id 0 delegates to the Hilt lifecycle factory; any other id throws AssertionError.
        switch (id) {
          case 0: return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component created for each ViewModel request; it publishes a map from ViewModel class name to
   * provider.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ViewModelComponentImpl viewModelComponent = this;

    /**
     * This provider has no DoubleCheck wrapper, so each get() constructs a new
     * DeviceFoundViewModel, while every one of them receives the root's single cached list.
     */
    private Provider<DeviceFoundViewModel> deviceFoundViewModelProvider;

    private ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle deviceFoundModuleParam) {
      this.singletonComponent = singletonComponent;

      this.activityRetainedComponent = activityRetainedComponent;

      initialize(savedStateHandleParam, deviceFoundModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle deviceFoundModuleParam) {
      this.deviceFoundViewModelProvider = new InstanceProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // The map is keyed by class-name string and resolved to classes only on lookup. The raw
      // Provider cast is needed because a Provider of DeviceFoundViewModel is not a Provider of
      // ViewModel under Java's generics. A new map is built on each call.
      return LazyClassKeyMap.<Provider<ViewModel>>of(ImmutableMap.<String, Provider<ViewModel>>of("com.philips.c2me.dataact.devicefound.DeviceFoundViewModel", ((Provider) deviceFoundViewModelProvider)));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No assisted factories are registered here, so every call returns an empty map.
      return ImmutableMap.<Class<?>, Object>of();
    }

    private static final class InstanceProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      private final int id;

      private InstanceProvider(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Reads the root's cached list provider directly, so DeviceFoundViewModel instances from
          // different activities share one list.
          case 0: return (T) new DeviceFoundViewModel(singletonComponent.getSnapshotStateListProvider.get());
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-scope component: it hands the ViewModel keys and a ViewModel builder to Hilt's
   * factory.
   */
  private static final class ActivityComponentImpl extends DataActActivityComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent = this;

    private ActivityComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;

    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key map with a fresh ViewModelComponentBuilder, so the factory can tell which
      // ViewModels this graph supplies and build a ViewModelComponent for them.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // A one-entry map keyed by the class name that DeviceFoundKeys.keys() returns.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>of(DeviceFoundKeys.keys(), true));
    }

    @Override
    public void injectActivity(DataActActivity arg0) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a separate builder that shares the same parents.
      return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    }
  }

  /**
   * Both savedStateHandle and viewModelLifecycle must be set before build, or build throws.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle deviceFoundModule;

    private ViewModelComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponent build() {
      // SavedStateHandle is checked first, so when both inputs are missing the error names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(deviceFoundModule, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle, deviceFoundModule);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // Setters reject null at once, so build's checks only catch inputs that were never set; a
      // second call overwrites the first value.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle deviceFoundModule) {
      this.deviceFoundModule = Preconditions.checkNotNull(deviceFoundModule);
      return this;
    }
  }

  /**
   * Collects the one required Activity before it builds an ActivityComponentImpl.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity atyctyvtyitty) {
      this.activity = Preconditions.checkNotNull(atyctyvtyitty);
      return this;
    }

    @Override
    public DataActActivityComponent build() {
      // Throws when activity() was never called on this builder.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Collects the required SavedStateHandleHolder before it builds an ActivityRetainedComponentImpl
   * under the root.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private SavedStateHandleHolder activityRetainedModule;

    private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws when savedStateHandleHolder() was never called on this builder.
      Preconditions.checkBuilderRequirement(activityRetainedModule, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonComponent, activityRetainedModule);
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder activityRetainedModuleParam) {
      // A null holder throws at once; a repeated call replaces the earlier holder.
      this.activityRetainedModule = Preconditions.checkNotNull(activityRetainedModuleParam);
      return this;
    }
  }
}
