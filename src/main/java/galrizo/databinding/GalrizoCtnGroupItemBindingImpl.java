/*
 * Binds a ProductsWithGroupName and an ItemClickListener to the galrizo_ctn_group_item views. Each
 * setter stores its value, ORs its bit into dirtyFlags (0x1 group, 0x2 listener; invalidateAll
 * sets 0x4) and requests a rebind. executeBindings then takes the accumulated bits: the label's
 * text follows the group name when 0x1 or 0x4 is set, and PRGBindingAdapter.setCTNListAdapter gets
 * the group's products and the listener whenever any bit is set.
 */
package galrizo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.prodreg.register.ProductsWithGroupName;
import com.philips.cdp.prodreg.util.ItemClickListener;
import com.philips.platform.uid.view.widget.Label;

public class GalrizoCtnGroupItemBindingImpl extends GalrizoCtnGroupItemBinding {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final RelativeLayout root;

  public GalrizoCtnGroupItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three slots: the root at 0, groupNameLabel at 1 and recyclerView at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private GalrizoCtnGroupItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (Label) bindings[1]
        );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.recyclerView.setTag(null);
    this.groupNameLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both the 0x5 and 0x7 masks, so a full invalidation refreshes the label
        // and the list.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setProductsWithGroupName(ProductsWithGroupName productsWithGroupName) {
    this.group = productsWithGroupName;
    synchronized(this) {
        // OR keeps bits already pending from the other setter, so two setters called before one
        // pass are both applied.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(app.style.BR.productsWithGroupName);
    super.requestRebind();
  }
  @Override
  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(app.style.BR.itemClickListener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String groupGroupName = null;
    java.util.List<com.philips.cdp.prodreg.register.RegisteredProduct> groupProducts = null;

    synchronized(this) {
        // Snapshot and reset under the lock: a setter called during the pass sets fresh bits for
        // the next pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    com.philips.cdp.prodreg.register.ProductsWithGroupName group = this.group;
    com.philips.cdp.prodreg.util.ItemClickListener itemClickListener = this.itemClickListener;
    if ((dirtyFlags & 0x7L) != 0) {


        // Example: only setItemClickListener ran, so dirtyFlags is 0x2; 0x2 & 0x5 is 0 and the
        // label keeps its text, while 0x2 & 0x7 is non-zero and the list adapter is rebuilt.
        if (((dirtyFlags & 0x5L) != 0) && (group != null)) {
          // read group.groupName
          groupGroupName = group.getGroupName();
        }
        if ((dirtyFlags & 0x7L) != 0) {
          if (group != null) {
            // read group.products
            groupProducts = group.getProducts();
          }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // With a null group, groupProducts stays null and is passed as the list.
      com.philips.cdp.prodreg.util.PRGBindingAdapter.setCTNListAdapter(this.recyclerView, groupProducts, itemClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameLabel, groupGroupName);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): group
      flag 1 (0x2L): itemClickListener
      flag 2 (0x4L): androidx.databinding.ViewDataBinding.UNBOUND
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The cast fails with ClassCastException if a value of another type is given under a known
        // id; an unknown id returns false.
        if (app.style.BR.productsWithGroupName == variableId) {
            setProductsWithGroupName((ProductsWithGroupName) variable);
        }
        else if (app.style.BR.itemClickListener == variableId) {
            setItemClickListener((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
