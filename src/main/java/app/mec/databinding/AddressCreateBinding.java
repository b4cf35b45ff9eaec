/*
 * Holds the views and variables for the address-create layout. The views are final references set
 * once in the constructor and valid for the life of the binding. They include two nested
 * AddressInputBinding form sections, an included ProgressBarBinding, a checkbox, a save button and
 * two labels. Six bindable variables sit beside them: two field-map containers, two addresses, a
 * viewModel and a presenter. Callers get an instance from inflate, then assign those variables
 * through the abstract setters, which a concrete subclass implements to update the views.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.mec.screens.address.AddressFieldMapContainer;
import com.philips.platform.mec.screens.address.AddressFormHelper;

import app.resources4.LayoutIds;
import mec.ui.helpers.AddressFieldKeys;

public abstract class AddressCreateBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AddressInputBinding firstFormSection;
    @NonNull
    public final com.philips.platform.uid.view.widget.CheckBox sameAsShippingCheckBox;
    @NonNull
    public final com.philips.platform.uid.view.widget.Button saveButton;
    @NonNull
    public final AddressInputBinding secondFormSection;
    @NonNull
    public final LinearLayout layoutA;
    @NonNull
    public final LinearLayout layoutB;
    @NonNull
    public final LinearLayout layoutC;
    @NonNull
    public final LinearLayout layoutD;
    @NonNull
    public final ProgressBarBinding addressSelector;
    @NonNull
    public final RelativeLayout addressContainer;
    @NonNull
    public final com.philips.platform.uid.view.widget.Label titleLabel;
    @NonNull
    public final com.philips.platform.uid.view.widget.Label subtitleLabel;
    /**
     * This class never assigns these variables itself, so each getter below returns null until a
     * subclass setter or subclass code has stored a value.
     */
    @Bindable
    protected AddressFieldMapContainer firstFieldMap;
    @Bindable
    protected AddressFieldMapContainer secondFieldMap;
    /**
     * viewModel and presenter have no getter here, so only code inside the binding hierarchy can
     * read them back.
     */
    @Bindable
    protected AddressFieldKeys viewModel;
    @Bindable
    protected Address savedAddress;
    @Bindable
    protected Address editedAddress;
    @Bindable
    protected AddressFormHelper presenter;

    /**
     * The subclass resolves every view before calling this; _localFieldCount tells the
     * ViewDataBinding base how many observable slots to track.
     */
    protected AddressCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ScrollView scrollView
            , AddressInputBinding firstFormSection
            , com.philips.platform.uid.view.widget.CheckBox sameAsShippingCheckBox
            , com.philips.platform.uid.view.widget.Button saveButton
            , AddressInputBinding secondFormSection
            , LinearLayout layoutA
            , LinearLayout layoutB
            , LinearLayout layoutC
            , LinearLayout layoutD
            , ProgressBarBinding addressSelector
            , RelativeLayout addressContainer
            , com.philips.platform.uid.view.widget.Label titleLabel
            , com.philips.platform.uid.view.widget.Label subtitleLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.firstFormSection = firstFormSection;
        this.sameAsShippingCheckBox = sameAsShippingCheckBox;
        this.saveButton = saveButton;
        this.secondFormSection = secondFormSection;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
        this.addressSelector = addressSelector;
        this.addressContainer = addressContainer;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the inflated layout is
     * added to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static AddressCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddressCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this type, which holds only if LayoutIds.mec_address_create is
        // bound to a subclass of AddressCreateBinding; otherwise the cast throws
        // ClassCastException.
        return (AddressCreateBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_address_create, root, attachToRoot, bindingComponent);
    }

    /**
     * Returns whatever value was last stored, null included.
     */
    @Nullable
    public AddressFieldMapContainer getSecondFieldMap() {
        return secondFieldMap;
    }

    @Nullable
    public AddressFieldMapContainer getFirstFieldMap() {
        return firstFieldMap;
    }

    @Nullable
    public Address getEditedAddress() {
        return editedAddress;
    }

    @Nullable
    public Address getSavedAddress() {
        return savedAddress;
    }

    public abstract void setSecondFieldMap(@Nullable AddressFieldMapContainer secondFieldMap);

    public abstract void setFirstFieldMap(@Nullable AddressFieldMapContainer firstFieldMap);

    public abstract void setViewModel(@Nullable AddressFieldKeys viewModel);

    public abstract void setSavedAddress(@Nullable Address savedAddress);

    public abstract void setEditedAddress(@Nullable Address editedAddress);

    public abstract void setPresenter(@Nullable AddressFormHelper presenter);
}
