/*
 * Binds one date group of the order history. The OrdersByDate's orders and the click listener go
 * to the RecyclerView through OrderRecyclerBindings.bindOrders, and the group's date becomes
 * emptyLabel's text. Three dirty bits drive this: 0x1 for setHistory, 0x2 for setListener and 0x4
 * for invalidateAll. A pass reruns bindOrders if any bit is set, but rewrites the label only for
 * 0x1 or 0x4, since the date does not depend on the listener.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class HistoryItemBindingImpl extends DateRecyclerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The header layout has no bound expression, so it is found by its view id and stored in
        // slot 3.
        sViewsWithIds.put(ViewIds.tv_time_header, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout2;
    // dirty flags
    private long mDirtyFlags = -1L;

    public HistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 2 as the RecyclerView, slot 1 as the label and slot 3 as
        // the header LinearLayout.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.philips.platform.uid.view.widget.Label) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit for this layout, above the two variable bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(@androidx.annotation.Nullable com.philips.platform.mec.common.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 marks the listener as changed, so the next pass rebinds the orders with it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.resources4.BindingVariables.listener);
        super.requestRebind();
    }
    @Override
    public void setHistory(@androidx.annotation.Nullable com.philips.platform.mec.screens.history.OrdersByDate History) {
        this.mHistory = History;
        synchronized(this) {
            // Bit 0x1 marks the history group as changed, which affects both the orders and the
            // date.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources4.BindingVariables.history);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.philips.platform.mec.screens.history.OrdersByDate history = this.mHistory;
        final com.philips.platform.mec.common.ItemClickListener listener = this.mListener;
        // A null history gives a null order list, which is still passed on to bindOrders.
        final java.util.List<com.philips.platform.mec.model.MECOrder> historyOrders = ((dirtyFlags & 0x7L) != 0) 
            ? (history != null) ? history.getOrdersList() : null : null;
        // The date is read only when the history or invalidate-all bit is set; otherwise it stays
        // null and is not used.
        final java.lang.String historyDate = (((dirtyFlags & 0x5L) != 0)) 
            ? ((history != null) ? history.getDate() : null) : null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: setListener alone leaves flags of 0x2. 0x2 & 0x7 is non-zero, so the orders
            // are rebound with the new listener, while 0x2 & 0x5 is zero, so the label keeps its
            // text.
            com.philips.platform.mec.screens.history.OrderRecyclerBindings.bindOrders(this.recyclerView, historyOrders, listener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyLabel, historyDate);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Two variable ids are accepted; any other leaves the binding unchanged and returns false.
        if (app.resources4.BindingVariables.listener == variableId) {
            setListener((com.philips.platform.mec.common.ItemClickListener) variable);
        }
        else if (app.resources4.BindingVariables.history == variableId) {
            setHistory((com.philips.platform.mec.screens.history.OrdersByDate) variable);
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
