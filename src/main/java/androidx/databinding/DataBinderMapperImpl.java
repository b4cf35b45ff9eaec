package androidx.databinding;

/**
 * The root data binding mapper, which DataBindingUtil creates on first use. The data binding
 * compiler writes this class into every app that uses data binding. It hands each layout id to the
 * app module's mapper, which collects the mappers of the modules it depends on. The app module's
 * mapper is added by name, so the runtime loads it on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // By the module's package: the runtime loads <package>.DataBinderMapperImpl.
    addMapper("com.philips.cdp.ohc.pririren");
    // The product registration module's mapper by name too, so its lists bind while the app
    // module's mapper (which lists it) is not built; a mapper added twice counts once.
    addMapper("com.philips.cdp.product_registration_lib");
  }
}
