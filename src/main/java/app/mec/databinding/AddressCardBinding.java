/*
 * Declares the typed view fields and the address variable for the address card layout, and leaves
 * setAddress to a concrete subclass. Both inflate overloads call inflateInternal with no parent
 * and attachToRoot false. The caller must therefore add the returned root to a view hierarchy
 * itself.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.philips.platform.ecs.microService.model.common.Address;
import com.philips.platform.uid.view.widget.Label;

import app.resources4.LayoutIds;

public abstract class AddressCardBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Protected so the subclass's setAddress can store the value; no getter is declared here.
     */
    protected Address mAddress;
    public final RelativeLayout rootLayout;
    public final CardView cardView;
    public final Label nameLabel;
    public final Label addressLabel;
    protected AddressCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , CardView cardView
        , Label nameLabel
        , Label addressLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.nameLabel = nameLabel;
        this.addressLabel = addressLabel;
    }
    public abstract void setAddress(Address address);
    public static AddressCardBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, so the deprecated overload is reached with
        // that component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddressCardBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent means no parent layout params are applied to the card root at inflation
        // time.
        return (AddressCardBinding) inflateInternal(inflater, LayoutIds.mec_address_card, null, false, component);
    }
}
