/*
 * Abstract binding for the mec_retailers_fragment layout. It exposes the root and content layouts,
 * the title label, the list container and the RecyclerView of retailers. It also declares two
 * variables, an ECSRetailerList and an ItemClickListener, which subclasses set through the
 * abstract setters. The static helpers inflate the layout into an optional parent with the default
 * binding component.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;

import com.philips.platform.ecs.microService.model.retailer.ECSRetailerList;
import com.philips.platform.mec.common.ItemClickListener;
import com.philips.platform.uid.view.widget.Label;

public abstract class RetailersFragmentBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;
    public final Label titleLabel;
    public final RelativeLayout listContainer;
    public final RecyclerView retailersRecyclerView;
    /**
     * Both variables start null and change only through the subclass setters.
     */
    protected ItemClickListener itemClickListener;
    protected ECSRetailerList retailerList;

    protected RetailersFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout rootLayout
            , LinearLayout contentLayout
            , Label titleLabel
            , RelativeLayout listContainer
            , RecyclerView retailersRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleLabel = titleLabel;
        this.listContainer = listContainer;
        this.retailersRecyclerView = retailersRecyclerView;
    }

    public abstract void setItemClickListener(ItemClickListener itemClickListener);

    public abstract void setRetailerList(ECSRetailerList retailerList);


    /**
     * With a null root the view is inflated without parent layout parameters and is not attached
     * anywhere.
     */
    public static RetailersFragmentBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root, boolean attachToRoot) {
        return RetailersFragmentBinding.inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RetailersFragmentBinding inflateInternal(LayoutInflater inflater,
                                                           ViewGroup root, boolean attachToRoot, Object component) {
        return (RetailersFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_retailers_fragment, root, attachToRoot
                , component);
    }
}
