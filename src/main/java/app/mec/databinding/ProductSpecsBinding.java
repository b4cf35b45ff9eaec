/*
 * Holds the specification RecyclerView and the SpecificationModel variable for the product specs
 * layout, which inflate builds from LayoutIds.mec_product_specs_fragment. The setter is abstract.
 * ProductSpecsBindingImpl stores the model and applies it to the list during a binding pass.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;

public abstract class ProductSpecsBinding extends androidx.databinding.ViewDataBinding {

  // views
  public final RecyclerView specificationRecycler;
  /**
   * No getter is declared. The subclass's executeBindings reads the model straight from this
   * field.
   */
  protected com.philips.cdp.prxclient.datamodels.specification.SpecificationModel specification;

  protected ProductSpecsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView specificationRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.specificationRecycler = specificationRecycler;
  }

  public abstract void setSpecification(
      com.philips.cdp.prxclient.datamodels.specification.SpecificationModel specification);

  public static ProductSpecsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the library's default component to the deprecated overload, which does the inflation
    // and the cast.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductSpecsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ProductSpecsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_product_specs_fragment, root, attachToRoot, component);
  }


}
