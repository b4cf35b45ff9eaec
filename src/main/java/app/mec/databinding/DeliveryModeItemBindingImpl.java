/*
 * Renders one delivery mode into the row's name and price labels. setDeliveryMode stores the mode,
 * ORs dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings first
 * reads the name and description and marks on its local flags whether a description exists (0x8)
 * or not (0x4). Only then does it fetch the delivery cost, so the price text is either the cost
 * alone or the cost, a " | " separator and the description. The radio button and divider are
 * mapped into slots 3 and 4 but receive no values here.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.philips.platform.ecs.microService.model.cart.DeliveryMode;
import com.philips.platform.ecs.microService.model.common.Price;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.RadioButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.BindingVariables;
import app.resources4.ViewIds;

/**
 * The concrete row binding; the overview on the package line describes how it works.
 */
public class DeliveryModeItemBindingImpl extends DeliveryModeItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the radio button and divider need id mappings; the root and both labels are tagged
        // views in slots 0 to 2.
        sViewsWithIds.put(ViewIds.mec_delivery_mode_radio_button, 3);
        sViewsWithIds.put(ViewIds.line, 4);
    }
    private long mDirtyFlags = -1L;
    public DeliveryModeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds) );
    }
    private DeliveryModeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (Label) bindings[2]
            , (RelativeLayout) bindings[0]
            , (RadioButton) bindings[3]
            , (Label) bindings[1]
        );
        // Clears tags only on the expression-bound views; the id-mapped radio button and divider
        // are left as they are.
        this.priceLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.nameLabel.setTag(null);
        setRootTag(root);
        // invalidate all

        invalidateAll();
    }

    @Override
    public void setDeliveryMode(DeliveryMode deliveryMode) {
        this.mDeliveryMode = deliveryMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.deliveryMode);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeliveryMode deliveryMode = this.mDeliveryMode;
        boolean deliveryModeDescriptionNotNull = false;
        String priceText = null;
        String valueOfDeliveryModeGetDescription = null;
        String valueOfDeliveryModeGetName = null;
        Price deliveryModeGetDeliveryCost = null;
        String valueOfDeliveryModeGetDeliveryCostGetFormattedValue = null;
        String valueOfDeliveryModeGetDeliveryCostGetFormattedValueandValue = null;

        // 0x3 is a deliveryMode change or a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {
            if (deliveryMode != null) {
                valueOfDeliveryModeGetDescription = deliveryMode.getDescription();
                valueOfDeliveryModeGetName = deliveryMode.getName();
            }
            // A null mode also counts as having no description, so it takes the 0x4 path.
            deliveryModeDescriptionNotNull = valueOfDeliveryModeGetDescription != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(deliveryModeDescriptionNotNull) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // 0x4 and 0x8 are set only in the block above, so the cost is read only in a pass that
        // already passed the 0x3 test.
        if ((dirtyFlags & 0xcL) != 0) {
            if (deliveryMode != null) {
                deliveryModeGetDeliveryCost = deliveryMode.getDeliveryCost();
            }
            // A null cost, or a null mode, yields a null formatted value.
            valueOfDeliveryModeGetDeliveryCostGetFormattedValue = ((deliveryModeGetDeliveryCost != null) ? deliveryModeGetDeliveryCost.getFormattedValue() : null);
            // For example a cost of "$5.00" with the description "2-3 days" gives "$5.00 | 2-3
            // days"; a null cost with a description gives "null | 2-3 days".
            if ((dirtyFlags & 0x8L) != 0) {
                // price followed by the description when one is present
                valueOfDeliveryModeGetDeliveryCostGetFormattedValueandValue = (valueOfDeliveryModeGetDeliveryCostGetFormattedValue + (" | ")) + (valueOfDeliveryModeGetDescription);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The combined text is chosen only when a description exists; otherwise the bare
            // formatted cost, such as "$5.00", is used.
            priceText = (deliveryModeDescriptionNotNull) ? (valueOfDeliveryModeGetDeliveryCostGetFormattedValueandValue) : (valueOfDeliveryModeGetDeliveryCostGetFormattedValue);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.priceLabel, priceText);
            TextViewBindingAdapter.setText(this.nameLabel, valueOfDeliveryModeGetName);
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
            // Replacing the flags with 0x2 still satisfies the 0x3 test, so both labels are
            // rewritten from the current mode.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the deliveryMode id is accepted; a value of another type makes the cast throw
        // ClassCastException.
        if (app.resources4.BindingVariables.deliveryMode == variableId) {
            setDeliveryMode((DeliveryMode) variable);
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
