/*
 * Declares the galrizo_ctn_group_item binding: a group-name label and a nested RecyclerView, plus
 * two variables, a ProductsWithGroupName kept in group and an ItemClickListener. Subclasses
 * implement the setters so a value change schedules a rebind; the getters just read the protected
 * fields.
 */
package galrizo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.style.LayoutRes;

import com.philips.cdp.prodreg.register.ProductsWithGroupName;
import com.philips.cdp.prodreg.util.ItemClickListener;
import com.philips.platform.uid.view.widget.Label;

public abstract class GalrizoCtnGroupItemBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final Label groupNameLabel;

  protected ProductsWithGroupName group;

  protected ItemClickListener itemClickListener;

  protected GalrizoCtnGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Label groupNameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.groupNameLabel = groupNameLabel;
  }

  /**
   * Implementations store the value in group, not in a field of the setter's name.
   */
  public abstract void setProductsWithGroupName(
      ProductsWithGroupName productsWithGroupName);

  public abstract void setItemClickListener(ItemClickListener itemClickListener);

  public ProductsWithGroupName getProductsWithGroupName() {
    return group;
  }

  public ItemClickListener getItemClickListener() {
    return itemClickListener;
  }

  public static GalrizoCtnGroupItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalrizoCtnGroupItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root view itself
    // and the view gets no layout parameters from a parent.
    return inflateInternal(inflater, LayoutRes.galrizo_ctn_group_item, null, false, component);
  }
}
