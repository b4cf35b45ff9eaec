/*
 * Resolves the galrizo_ctn_group views into the base class's fields and runs the binding's
 * dirty-flag cycle for a layout with no expressions. The constructor maps the inflated tree into
 * an eight-slot array, hands the views to the superclass, tags the root with this binding and
 * marks it dirty; executeBindings later just clears that flag, since no view depends on data.
 */
package galrizo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.style.IdRes;

import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.SearchBox;

public class GalrizoCtnGroupBindingImpl extends GalrizoCtnGroupBinding {

  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the mapBindings array; slot 0 is the root, so the ids take
   * slots 1 to 7 and the array needs 8 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(IdRes.prg_ll_layout, 1);
    sViewsWithIds.put(IdRes.mec_search_box, 2);
    sViewsWithIds.put(IdRes.mec_empty_result, 3);
    sViewsWithIds.put(IdRes.tv_empty_list_found, 4);
    sViewsWithIds.put(IdRes.tv_empty_list_msg, 5);
    sViewsWithIds.put(IdRes.prg_recyclerView, 6);
    sViewsWithIds.put(IdRes.prg_select_ctn_continue, 7);
  }
  // views
  private final RelativeLayout root;

  public GalrizoCtnGroupBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private GalrizoCtnGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast in superclass parameter order, not slot order: slot 3 (mec_empty_result) is
    // the first view argument and slot 1 (prg_ll_layout) the third.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (SearchBox) bindings[2]
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[6]
        , (Button) bindings[7]
        , (Label) bindings[4]
        , (Label) bindings[5]
        );
    this.root = (RelativeLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then records this binding on the root view.
    this.root.setTag(null);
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
        // Replaces rather than ORs the flags; 0x1 is the only flag in the mapping.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and zeroing the flags under the same lock as the other methods makes
        // hasPendingBindings false once a pass starts.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
