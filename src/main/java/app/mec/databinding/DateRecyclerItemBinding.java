/*
 * Declares the views of a row bound to an OrdersByDate value: a nested RecyclerView, a label named
 * emptyLabel and the root layout, plus an ItemClickListener. Both setters are abstract and no
 * getters exist, so a subclass decides how the two values reach the views.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;

import com.philips.platform.mec.common.ItemClickListener;
import com.philips.platform.mec.screens.history.OrdersByDate;
import com.philips.platform.uid.view.widget.Label;

public abstract class DateRecyclerItemBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final Label emptyLabel;

    public final LinearLayout rootLayout;
    // variables
    protected ItemClickListener mListener;
    /**
     * mListener and mHistory are written only through the subclass setters and stay null until the
     * first call.
     */
    protected OrdersByDate mHistory;

    /**
     * Views arrive from the subclass in this parameter order and are held in final public fields.
     */
    protected DateRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.philips.platform.uid.view.widget.Label emptyLabel
        , android.widget.LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyLabel = emptyLabel;
        this.rootLayout = rootLayout;
    }
    public abstract void setListener(com.philips.platform.mec.common.ItemClickListener Listener);
    public abstract void setHistory(com.philips.platform.mec.screens.history.OrdersByDate History);

    public static DateRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DateRecyclerItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates mec_item_date_recycler with no parent and without attaching it, so the caller
        // adds the root view.
        return ViewDataBinding.<DateRecyclerItemBinding>inflateInternal(inflater, LayoutIds.mec_item_date_recycler, null, false, bindingComponent);
    }


}
