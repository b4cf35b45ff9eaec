package com.philips.cdp.ohc.pririren;

import android.app.Activity;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import bucketitem.BucketItem;
import app.state.BucketListProvider;
import app.state.StateListMapper;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.philips.c2me.dataact.DataActActivity;
import com.philips.c2me.dataact.devicefound.DeviceFoundKeys;
import com.philips.c2me.dataact.devicefound.DeviceFoundViewModel;

import java.util.Map;
import java.util.Set;

/**
 * Component tree: singleton, then activity-retained, then activity and view model components. Each
 * child keeps references to its parents.
 */
public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    @Deprecated
    public Builder appModule(bn.a_2 applicationContextModule) {
      // The module is not stored, and build2 never reads it.
      en.b_2.b(applicationContextModule);
      return this;
    }

    public SingletonComponent build2() {
      // Nothing in Builder sets this field, so build2 always creates a new BucketListProvider.
      if (bucketListProvider == null) {
        this.bucketListProvider = new BucketListProvider();
      }
      return new SingletonComponentImpl(bucketListProvider);
    }

    private BucketListProvider bucketListProvider;

    private Builder() {
    }
  }

  /**
   * Holds the one BucketListProvider that every child component built from this instance reads.
   */
  private static final class SingletonComponentImpl extends SingletonComponent {
    private final BucketListProvider bucketListProvider;

    private ho.a_2<SnapshotStateList<BucketItem>> getSnapshotStateListProvider;

    private SingletonComponentImpl(BucketListProvider bucketListProviderParam
        ) {
      this.bucketListProvider = bucketListProviderParam;
      // Must run after bucketListProvider is assigned, since provider id 0 reads that field.
      initialize(bucketListProviderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final BucketListProvider bucketListProviderParam) {
      this.getSnapshotStateListProvider = en.a_2.a(new InstanceProvider<>(singletonComponent, 0));
    }

    @Override
    public void inject(ZalvoriaApplication arg0) {
    }

    @Override
    public SnapshotStateList<BucketItem> getBucketList() {
      return getSnapshotStateListProvider.get();
    }

    @Override
    public ym.b_2 c() {
      return new ActivityRetainedComponentBuilder(singletonComponent);
    }

    /**
     * Field initializers run before the constructor body, so initialize() already sees this
     * reference as non-null.
     */
    private final SingletonComponentImpl singletonComponent = this;

    /**
     * The id picks what get() builds; only 0 exists, and any other id throws AssertionError.
     */
    private static final class InstanceProvider<T> implements ho.a_2<T> {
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
          // Converts the shared BucketListProvider into a snapshot list.
          case 0: return (T) StateListMapper.toSnapshotStateList(singletonComponent.bucketListProvider);
          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final SingletonComponentImpl singletonComponent;

    /**
     * Assigned before the constructor body, so initialize can pass it to the provider.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent = this;

    private ho.a_2<vm.a_2> activityRetainedObjectProvider;

    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent,
        an.f_2 activityRetainedModuleParam) {
      this.singletonComponent = singletonComponent;

      initialize(activityRetainedModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final an.f_2 activityRetainedModuleParam) {
      this.activityRetainedObjectProvider = en.a_2.a(new InstanceProvider<>(singletonComponent, activityRetainedComponent, 0));
    }

    @Override
    public ym.a_2 a() {
      return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public vm.a_2 b() {
      return activityRetainedObjectProvider.get();
    }

    private static final class InstanceProvider<T> implements ho.a_2<T> {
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
        switch (id) {
          // Supplies the retained object returned by b().
          case 0: return (T) an.c_2.a();
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The SavedStateHandle and module are required by the builder but not kept here.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ViewModelComponentImpl viewModelComponent = this;

    private ho.a_2<DeviceFoundViewModel> deviceFoundViewModelProvider;

    private ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandleParam, vm.c_2 deviceFoundModuleParam) {
      this.singletonComponent = singletonComponent;

      this.activityRetainedComponent = activityRetainedComponent;

      initialize(savedStateHandleParam, deviceFoundModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final vm.c_2 deviceFoundModuleParam) {
      // This provider is used as is, so every get() constructs a new DeviceFoundViewModel.
      this.deviceFoundViewModelProvider = new InstanceProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
    }

    @Override
    public Map<String, ho.a_2<ViewModel>> a() {
      // The key is the view model's fully qualified class name; moving or renaming the class means
      // changing this string.
      return ImmutableMap.<String, ho.a_2<ViewModel>>of("com.philips.c2me.dataact.devicefound.DeviceFoundViewModel", ((ho.a_2) deviceFoundViewModelProvider));
    }

    @Override
    public Map<String, Object> b() {
      // Always an empty map.
      return ImmutableMap.<String, Object>of();
    }

    private static final class InstanceProvider<T> implements ho.a_2<T> {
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
          // Every DeviceFoundViewModel shares the singleton component's snapshot list.
          case 0: return (T) new DeviceFoundViewModel(singletonComponent.getSnapshotStateListProvider.get());
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The Activity passed in is required by the builder but not stored.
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
    public zm.a_2.b_2 a() {
      return zm.b_2.a(b(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    public Set<String> b() {
      // A one-element set holding the value of DeviceFoundKeys.keys().
      return ImmutableSet.<String>of(DeviceFoundKeys.keys());
    }

    @Override
    public void injectActivity(DataActActivity arg0) {
    }

    @Override
    public ym.c_2 d() {
      return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    }
  }

  /**
   * Each build() creates a new ViewModelComponentImpl tied to the same parent components.
   */
  private static final class ViewModelComponentBuilder implements ym.c_2 {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private vm.c_2 deviceFoundModule;

    private ViewModelComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponent build() {
      en.b_2.a(savedStateHandle, SavedStateHandle.class);
      en.b_2.a(deviceFoundModule, vm.c_2.class);
      return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle, deviceFoundModule);
    }

    @Override
    public ViewModelComponentBuilder a(SavedStateHandle handle) {
      this.savedStateHandle = en.b_2.b(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder b(vm.c_2 deviceFoundModule) {
      this.deviceFoundModule = en.b_2.b(deviceFoundModule);
      return this;
    }
  }

  /**
   * Each build() creates a new ActivityComponentImpl from the Activity given to a().
   */
  private static final class ActivityComponentBuilder implements ym.a_2 {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder a(Activity atyctyvtyitty) {
      this.activity = en.b_2.b(atyctyvtyitty);
      return this;
    }

    @Override
    public DataActActivityComponent build() {
      en.b_2.a(activity, Activity.class);
      return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Each build() creates a new ActivityRetainedComponentImpl bound to the same singleton
   * component.
   */
  private static final class ActivityRetainedComponentBuilder implements ym.b_2 {
    private final SingletonComponentImpl singletonComponent;

    private an.f_2 activityRetainedModule;

    private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
      en.b_2.a(activityRetainedModule, an.f_2.class);
      return new ActivityRetainedComponentImpl(singletonComponent, activityRetainedModule);
    }

    @Override
    public ActivityRetainedComponentBuilder a(
        an.f_2 activityRetainedModuleParam) {
      this.activityRetainedModule = en.b_2.b(activityRetainedModuleParam);
      return this;
    }
  }
}
