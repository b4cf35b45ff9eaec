/*
 * Declares the views of one collection-point row and the single bound CollectionPoint value, with
 * the setter left abstract for the concrete subclass. inflate builds the layout
 * mec_item_collection_points without a parent and without attaching it, so the caller must add the
 * returned binding's root itself.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import com.philips.platform.ecs.microService.model.collectionPoints.CollectionPoint;
import com.philips.platform.uid.view.widget.Label;

public abstract class CollectionPointItemBinding extends ViewDataBinding {

    public final Label iconLocation;

    public final LinearLayout collectionPointLayout;

    public final LinearLayout rootLayout;

    public final Label addressLabel;

    public final Label distanceLabel;

    public final Label addressLine;

    public final Label pointDetails;
    // variables
    protected CollectionPoint mCollectionPoint;

    /**
     * Receives views already located by the subclass and keeps them in final public fields, so the
     * references never change for the life of the binding. Four parameters are Labels and two are
     * LinearLayouts, so their order must match the subclass's casts.
     */
    protected CollectionPointItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.philips.platform.uid.view.widget.Label iconLocation
        , android.widget.LinearLayout collectionPointLayout
        , android.widget.LinearLayout rootLayout
        , com.philips.platform.uid.view.widget.Label addressLabel
        , com.philips.platform.uid.view.widget.Label distanceLabel
        , com.philips.platform.uid.view.widget.Label addressLine
        , com.philips.platform.uid.view.widget.Label pointDetails
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLocation = iconLocation;
        this.collectionPointLayout = collectionPointLayout;
        this.rootLayout = rootLayout;
        this.addressLabel = addressLabel;
        this.distanceLabel = distanceLabel;
        this.addressLine = addressLine;
        this.pointDetails = pointDetails;
    }
    /**
     * No getter is declared. The subclass reads mCollectionPoint directly when it rebinds.
     */
    public abstract void setCollectionPoint(com.philips.platform.ecs.microService.model.collectionPoints.CollectionPoint CollectionPoint);

    public static CollectionPointItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CollectionPointItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Because the parent is null, layout parameters from a parent are not applied when the
        // view is inflated.
        return ViewDataBinding.<CollectionPointItemBinding>inflateInternal(inflater, LayoutIds.mec_item_collection_points, null, false, bindingComponent);
    }


}
