/*
 * Declares the abstract data binding for the mec_delivery layout. It holds a final public
 * reference to each view with an id, plus a nested ProgressBarBinding for an included progress
 * bar, all passed in once by a subclass constructor. It also keeps an Address and an
 * MECDeliveryFragment variable that the abstract setters fill in a subclass. The static inflate
 * methods create the layout and return the generated binding, cast to this type.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

public abstract class DeliveryBinding extends ViewDataBinding {

    @NonNull
    public final com.philips.platform.uid.view.widget.Label addNewLabel;

    @NonNull
    public final android.widget.LinearLayout addressContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView addressList;

    @NonNull
    public final com.philips.platform.uid.view.widget.Label cityLabel;

    @NonNull
    public final android.widget.LinearLayout contentContainer;

    @NonNull
    public final com.philips.platform.uid.view.widget.Button continueButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView countryList;

    @NonNull
    public final com.philips.platform.uid.view.widget.Label emptyLabel;

    @NonNull
    public final com.philips.platform.uid.view.widget.Label errorLabel;

    @NonNull
    public final android.widget.LinearLayout footerContainer;

    @NonNull
    public final android.widget.LinearLayout listHeader;

    /**
     * Holds the binding of the included progress bar layout rather than a plain view.
     */
    @NonNull
    public final ProgressBarBinding progressBar;

    @NonNull
    public final com.philips.platform.uid.view.widget.Label postalCodeLabel;

    @NonNull
    public final android.widget.LinearLayout newAddressContainer;

    @NonNull
    public final android.widget.FrameLayout savedFrame;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView savedList;

    @NonNull
    public final com.philips.platform.uid.view.widget.Button saveButton;

    @NonNull
    public final com.philips.platform.uid.view.widget.Label subtitleLabel;

    @NonNull
    public final com.philips.platform.uid.view.widget.Label titleLabel;

    /**
     * getAddress returns whatever the subclass's setAddress stored here, or null before any call.
     */
    protected com.philips.platform.ecs.microService.model.common.Address mAddress;

    /**
     * Has no getter here and is changed only through the abstract setFragment.
     */
    protected com.philips.platform.mec.screens.address.MECDeliveryFragment mFragment;

    /**
     * The parameter order differs from the field declaration order, e.g. cityLabel comes second,
     * so subclasses must pass the views in exactly this order.
     */
    protected DeliveryBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            com.philips.platform.uid.view.widget.Label addNewLabel,
            com.philips.platform.uid.view.widget.Label cityLabel,
            android.widget.LinearLayout addressContainer,
            androidx.recyclerview.widget.RecyclerView addressList,
            android.widget.LinearLayout contentContainer,
            android.widget.LinearLayout footerContainer,
            com.philips.platform.uid.view.widget.Button continueButton,
            com.philips.platform.uid.view.widget.Label emptyLabel,
            android.widget.FrameLayout savedFrame,
            android.widget.LinearLayout listHeader,
            com.philips.platform.uid.view.widget.Label errorLabel,
            androidx.recyclerview.widget.RecyclerView countryList,
            android.widget.LinearLayout newAddressContainer,
            androidx.recyclerview.widget.RecyclerView savedList,
            ProgressBarBinding progressBar,
            com.philips.platform.uid.view.widget.Label postalCodeLabel,
            com.philips.platform.uid.view.widget.Button saveButton,
            com.philips.platform.uid.view.widget.Label subtitleLabel,
            com.philips.platform.uid.view.widget.Label titleLabel) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.addNewLabel = addNewLabel;
        this.cityLabel = cityLabel;
        this.addressContainer = addressContainer;
        this.addressList = addressList;
        this.contentContainer = contentContainer;
        this.footerContainer = footerContainer;
        this.continueButton = continueButton;
        this.emptyLabel = emptyLabel;
        this.savedFrame = savedFrame;
        this.listHeader = listHeader;
        this.errorLabel = errorLabel;
        this.countryList = countryList;
        this.newAddressContainer = newAddressContainer;
        this.savedList = savedList;
        this.progressBar = progressBar;
        this.postalCodeLabel = postalCodeLabel;
        this.saveButton = saveButton;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
    }

    @NonNull
    public static DeliveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeliveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates LayoutIds.mec_delivery and returns the binding created for it,
        // so the cast holds only while that layout is generated against this class.
        return (DeliveryBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_delivery, root, attachToRoot, component);
    }

    /**
     * Implementations store the address in mAddress, which is where getAddress reads it.
     */
    public abstract void setAddress(@Nullable com.philips.platform.ecs.microService.model.common.Address address);

    @Nullable
    public com.philips.platform.ecs.microService.model.common.Address getAddress() {
        return mAddress;
    }

    public abstract void setFragment(@Nullable com.philips.platform.mec.screens.address.MECDeliveryFragment fragment);

}
