/*
 * Binds an empty order-history layout that declares no variables: the constructor maps nine views
 * into the parent's fields and leaves one dirty flag set. executeBindings writes nothing to the
 * views; it only clears that flag, so hasPendingBindings turns false after the first pass.
 */
package app.mec.databinding;

import android.view.View;

import app.resources4.ViewIds;

public class OrderEmptyStateBinding extends AbstractVoucherBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long currentValue = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 are found by view id; slot 0 is the root view.
        sViewsWithIds.put(ViewIds.tv_time_header, 1);
        sViewsWithIds.put(ViewIds.tv_time, 2);
        sViewsWithIds.put(ViewIds.ll_content, 3);
        sViewsWithIds.put(ViewIds.iap_info, 4);
        sViewsWithIds.put(ViewIds.tv_empty_purchase_history_title, 5);
        sViewsWithIds.put(ViewIds.tv_empty_order_history, 6);
        sViewsWithIds.put(ViewIds.tv_from_other_channel, 7);
        sViewsWithIds.put(ViewIds.btn_continue_shopping, 8);
    }

    public OrderEmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Nine slots are the root plus the eight ids above; this layout has no includes.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private OrderEmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (com.philips.platform.uid.view.widget.Button) bindings[8]
                , (com.philips.platform.uid.view.widget.Label) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.philips.platform.uid.view.widget.Label) bindings[6]
                , (com.philips.platform.uid.view.widget.Label) bindings[5]
                , (com.philips.platform.uid.view.widget.Label) bindings[7]
                , (com.philips.platform.uid.view.widget.Label) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
        );
        // Clears the binding tag on containerLayout, leaving that tag free for other use.
        this.containerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it means a first or forced bind is pending.
            currentValue = 1;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (currentValue != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flag under the lock is the whole pass.
        synchronized (this) {
            currentValue = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is rejected and false is returned.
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
