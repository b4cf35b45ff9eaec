/*
 * Binds one specification entry into a row with two labels. setItem stores the item, ORs dirty bit
 * 0x1 and requests a rebind, while invalidateAll replaces the flags with 0x2. executeBindings
 * copies and clears the flags under the lock. When either bit is set, it writes the item's name
 * into the first label and passes the whole item to MecBindingAdapters.setSpecificationText for
 * the second.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.philips.cdp.prxclient.datamodels.specification.CsItemItem;
import com.philips.platform.uid.view.widget.Label;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.BindingVariables;
import app.resources4.ViewIds;
import mec.ui.helpers.MecBindingAdapters;

public class CsItemBinding extends SpecItemChildBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the label container handed to the superclass; slots 1 and 2 are tagged labels
        // bound by expressions.
        sViewsWithIds.put(ViewIds.ll_lebel, 3);
    }
    // views
    private final RelativeLayout mboundView0;
    private final Label mboundView1;
    private final Label mboundView2;
    /**
     * Bits: 0x1 means the item changed and 0x2 a full invalidate; 0x4 and 0x8 appear only on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    public CsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds) );
    }
    private CsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Label) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Label) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // invalidate all

        invalidateAll();
    }

    @Override
    public void setItem(CsItemItem item) {
        this.mItem = item;
        synchronized (this) {
            // ORs rather than assigns, so a pending full invalidate (0x2) is kept alongside the
            // item change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing together under the lock means a setItem that lands during a pass
        // sets a fresh bit and causes another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CsItemItem item = this.mItem;
        String valueOfItemGetCsItemName = null;
        String valueOfItemNver = null;

        // 0x3 covers both an item change and a full invalidate, so the current item is rendered
        // after either.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                valueOfItemGetCsItemName = item.getCsItemName();
            }
            // A null item also leads here: the name stays null, so the first label gets "" rather
            // than null.
            boolean valueOfItemGetCsItemNameNull = (valueOfItemGetCsItemName) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(valueOfItemGetCsItemNameNull) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            // a missing name is shown as empty text
            valueOfItemNver = ((valueOfItemGetCsItemNameNull) ? ("") : (valueOfItemGetCsItemName));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, valueOfItemNver);
            // The adapter receives the item itself, which is null after setItem(null).
            MecBindingAdapters.setSpecificationText(this.mboundView2, item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1, but 0x2 still passes the 0x3
            // test, so the current item is rebound anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the item id is accepted; a value that is not a CsItemItem makes the cast throw
        // ClassCastException, while null passes through to setItem.
        if (app.resources4.BindingVariables.item == variableId) {
            setItem((CsItemItem) variable);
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
