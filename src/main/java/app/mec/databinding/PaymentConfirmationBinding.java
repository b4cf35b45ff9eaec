/*
 * Abstract binding for the mec_payment_confirmation layout. It exposes the submit button, the
 * order container, the child binding of an included progress bar layout and five labels, plus a
 * fragment variable that a subclass stores through setFragment. Its inflate helper takes a parent
 * and an attach flag and passes both through to ViewDataBinding.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import com.philips.platform.mec.screens.payment.MECPaymentConfirmationFragment;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;

public abstract class PaymentConfirmationBinding extends ViewDataBinding {

    public final Button submitButton;
    public final LinearLayout orderContainer;
    /**
     * A child binding of an included layout rather than a view; the subclass invalidates it,
     * checks it for pending work and executes it along with this binding.
     */
    public final ProgressBarBinding progressBarLayout;
    public final Label thankYouLabel;
    public final Label orderNumberLabel;
    public final Label orderNumberValue;
    public final Label confirmationEmailLabel;
    public final Label codLabel;
    /**
     * The subclass reads this at click time, so replacing it takes effect without setting the
     * listener again.
     */
    protected MECPaymentConfirmationFragment fragment;

    protected PaymentConfirmationBinding(Object bindingComponent, View root, int localFieldCount
            , Button submitButton
            , LinearLayout orderContainer
            , ProgressBarBinding progressBarLayout
            , Label thankYouLabel, Label orderNumberLabel, Label orderNumberValue, Label confirmationEmailLabel, Label codLabel) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.orderContainer = orderContainer;
        this.progressBarLayout = progressBarLayout;
        this.thankYouLabel = thankYouLabel;
        this.orderNumberLabel = orderNumberLabel;
        this.orderNumberValue = orderNumberValue;
        this.confirmationEmailLabel = confirmationEmailLabel;
        this.codLabel = codLabel;
    }

    public abstract void setFragment(MECPaymentConfirmationFragment fragment);


    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    public static PaymentConfirmationBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        return PaymentConfirmationBinding.inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentConfirmationBinding inflateInternal(LayoutInflater inflater,
                                                             ViewGroup root, boolean attachToRoot, Object component) {
        return (PaymentConfirmationBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutIds.mec_payment_confirmation, root,
                attachToRoot, component);
    }
}
