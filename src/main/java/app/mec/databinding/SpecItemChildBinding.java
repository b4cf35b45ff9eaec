/*
 * Declares the abstract data binding for one specification entry, the mec_spec_item_child layout.
 * It exposes a LinearLayout container and a CsItemItem variable set through the abstract setItem.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.philips.cdp.prxclient.datamodels.specification.CsItemItem;

import app.resources4.LayoutIds;

public abstract class SpecItemChildBinding extends ViewDataBinding {

    protected CsItemItem mItem;
    @NonNull
    public final android.widget.LinearLayout container;

    protected SpecItemChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public abstract void setItem(@Nullable CsItemItem Item);
    @NonNull
    public static SpecItemChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SpecItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the result is detached, and the
        // layout parameters on its root element are not applied until a parent adds it.
        return (SpecItemChildBinding)inflateInternal(inflater, LayoutIds.mec_spec_item_child, null, false, component);
    }

}
