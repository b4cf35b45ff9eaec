/*
 * Shows one payment method as an icon loaded from a URL and a text label. setPaymentMethod stores
 * the value, marks bit 0x1 and requests a rebind. When the method bit or the full-refresh bit 0x2
 * is set, executeBindings reads the icon and label once from the stored method and writes both
 * views together. The radio button is only found and exposed, never written here.
 */
package app.mec.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import mec.ui.helpers.MecBindingAdapters;
import app.resources4.BindingVariables;
import app.resources4.ViewIds;

public class PaymentMethodItemBindingImpl extends PaymentMethodItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 is the radio button found by its id. The number must match the cast in the
        // private constructor.
        sViewsWithIds.put(ViewIds.mec_payment_method_radio_button, 3);
    }
    // views
    private final com.android.volley.toolbox.NetworkImageView iconImage;

    public PaymentMethodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 4 slots: the root, the label, the icon image and the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PaymentMethodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.philips.platform.uid.view.widget.RadioButton) bindings[3]
            , (com.philips.platform.uid.view.widget.Label) bindings[1]
            );
        // The icon view is private to this class, so it changes only through this binding's own
        // passes.
        this.iconImage = (com.android.volley.toolbox.NetworkImageView) bindings[2];
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Sets only 0x2, so the first pass writes both views even before a method is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setPaymentMethod(com.philips.platform.ecs.microService.model.cart.ApplicablePaymentMethod PaymentMethod) {
        this.mPaymentMethod = PaymentMethod;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.paymentMethod);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags together under the lock means a setter called during
            // this pass marks its bit for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // paymentMethod.getIcon()
        java.lang.String paymentMethodGetIcon = null;
        // paymentMethod.getLabel()
        java.lang.String paymentMethodGetLabel = null;
        // paymentMethod
        com.philips.platform.ecs.microService.model.cart.ApplicablePaymentMethod paymentMethod = mPaymentMethod;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null method leaves both icon and label null. Both are still passed on, so
                // loadNetworkImage receives a null URL and the label is given null text.
                if (paymentMethod != null) {
                    // read paymentMethod.getIcon()
                    paymentMethodGetIcon = paymentMethod.getIcon();
                    // read paymentMethod.getLabel()
                    paymentMethodGetLabel = paymentMethod.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            MecBindingAdapters.loadNetworkImage(this.iconImage, paymentMethodGetIcon);
            TextViewBindingAdapter.setText(this.label, paymentMethodGetLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentMethod
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the paymentMethod id is accepted. Any other id returns false, and a value of
        // another type fails the cast.
        boolean variableSet = true;
        if (app.resources4.BindingVariables.paymentMethod == variableId) {
            setPaymentMethod((com.philips.platform.ecs.microService.model.cart.ApplicablePaymentMethod) variable);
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
