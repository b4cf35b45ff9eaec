/*
 * Binds a card layout that exposes a single CardView, and supplies static inflate helpers that
 * build the binding from the mec_address_create_card layout.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;

import app.resources4.LayoutIds;

public abstract class AddressCreateCardBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.cardview.widget.CardView cardView;

    protected AddressCreateCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
    public static AddressCreateCardBinding inflate(android.view.LayoutInflater inflater) {
        // Delegates to the overload below, passing the default binding component from
        // DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }    @Deprecated
    public static AddressCreateCardBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the card comes back detached; the
        // cast assumes the binding built for that layout is a subclass of this type.
        return (AddressCreateCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_address_create_card, null, false, component);
    }

}
