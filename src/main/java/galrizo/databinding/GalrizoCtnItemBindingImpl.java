/*
 * Shows a RegisteredProduct's CTN in the galrizo_ctn_item label. setRegisteredProduct stores the
 * product, sets dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2. Since both bits fall
 * in the 0x3 mask, executeBindings re-reads getCtn() and resets the label text on every pass that
 * has anything dirty.
 */
package galrizo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.philips.cdp.prodreg.register.RegisteredProduct;
import com.philips.platform.uid.view.widget.Label;

public class GalrizoCtnItemBindingImpl extends GalrizoCtnItemBinding {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  public GalrizoCtnItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Two slots: slot 0 is the root, which the superclass exposes as rootLayout, so no separate
    // root field is kept, and slot 1 is ctnLabel.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private GalrizoCtnItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (Label) bindings[1]
        );
    // Clears the plain tags on both views, the root included, before setRootTag records this
    // binding on the root.
    this.rootLayout.setTag(null);
    this.ctnLabel.setTag(null);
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
        // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings still covers.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setRegisteredProduct(RegisteredProduct registeredProduct) {
    this.registeredProduct = registeredProduct;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(app.style.BR.registeredProduct);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String registeredProductCtn = null;

    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    com.philips.cdp.prodreg.register.RegisteredProduct registeredProduct = this.registeredProduct;
    if ((dirtyFlags & 0x3L) != 0) {


        // Example: setRegisteredProduct(null) leaves flag 0x1, so the text is set but
        // registeredProductCtn stays null and the label is given null.
        if (((dirtyFlags & 0x3L) != 0) && (registeredProduct != null)) {
          // read registeredProduct.ctn
          registeredProductCtn = registeredProduct.getCtn();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctnLabel, registeredProductCtn);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): registeredProduct
      flag 1 (0x2L): androidx.databinding.ViewDataBinding.UNBOUND
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the registeredProduct id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (app.style.BR.registeredProduct == variableId) {
            setRegisteredProduct((RegisteredProduct) variable);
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
