/*
 * Wires the payment confirmation screen. A click listener created once in the constructor is set
 * on the submit button and forwards each click to the current fragment's onConfirmed. The included
 * progress bar layout is a child binding, so invalidateAll, hasPendingBindings and executeBindings
 * each also act on it. setFragment sets bit 2 and asks for a rebind, but only the invalidateAll
 * bit 4 sets the listener again; because the fragment is read when a click arrives, a new fragment
 * needs no new listener.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import app.resources4.BindingVariables;
import app.resources4.LayoutIds;
import app.resources4.ViewIds;

import com.philips.platform.mec.screens.payment.MECPaymentConfirmationFragment;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;

import listeners.IndexedClickListener;

public class PaymentConfirmationBindingImpl extends PaymentConfirmationBinding implements IndexedClickListener.ClickCallback  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots; the view in slot 1 contains the include of mec_progress_bar, and mapBindings
        // places that layout's binding in slot 3.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(1
                , new String[]{"mec_progress_bar"}
                , new int[]{3}
                , new int[]{LayoutIds.mec_progress_bar});
        // The label views found by id go to slots 4 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_mec_thank_for_order, 4);
        sViewsWithIds.put(ViewIds.tv_mec_your_order_number, 5);
        sViewsWithIds.put(ViewIds.tv_order_number_val, 6);
        sViewsWithIds.put(ViewIds.tv_mec_confirmation_email_msg, 7);
        sViewsWithIds.put(ViewIds.tv_mec_confirmation_cod_msg, 8);
    }

    private final View.OnClickListener callback;
    private final ScrollView scrollView;
    private long mDirtyFlags = -1L;

    @Override
    public void setFragment(MECPaymentConfirmationFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Only bit 2 is set, and executeBindings tests bit 4 alone, so this rebind leaves the
            // button untouched.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.fragment);
        super.requestRebind();
    }


    public PaymentConfirmationBindingImpl(DataBindingComponent dataBindingComponent,
                                          View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PaymentConfirmationBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (LinearLayout) bindings[1]
                , (ProgressBarBinding) bindings[3]
                , (Label) bindings[4]
                , (Label) bindings[5]
                , (Label) bindings[6]
                , (Label) bindings[7]
                , (Label) bindings[8]);
        this.submitButton.setTag((Object) null);
        this.orderContainer.setTag((Object) null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag((Object) null);
        this.setContainedBinding(this.progressBarLayout);
        setRootTag(root);
        // listeners
        this.callback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included progress bar counts.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.progressBarLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        // The child is invalidated too, so a full rebind also redraws the progress bar layout.
        this.progressBarLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void notifyClick(int viewId, View view) {
        MECPaymentConfirmationFragment fragment = this.fragment;
        // A click before setFragment, or after the fragment is set to null, does nothing.
        if (fragment != null) {
            fragment.onConfirmed();
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            dirtyFlag = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Set only on a full invalidate, which the constructor triggers; the bit 2 from
        // setFragment does not pass this mask.
        if ((dirtyFlag & 4L) != 0) {
            this.submitButton.setOnClickListener(this.callback);
        }

        // Runs the child's pending bindings on every pass, whether or not this binding's own flags
        // were set.
        executeBindingsOn(progressBarLayout);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (app.resources4.BindingVariables.fragment == variableId) {
            // Passing a value that is not an MECPaymentConfirmationFragment for the fragment id
            // throws ClassCastException.
            setFragment((MECPaymentConfirmationFragment) variable);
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
