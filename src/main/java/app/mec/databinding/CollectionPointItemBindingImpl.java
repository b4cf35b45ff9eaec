/*
 * Fills one collection-point row from a CollectionPoint. The address label and address line come
 * from its attributes' address, the distance label from its attributes' distance, and the details
 * label from the whole point. setCollectionPoint stores the value, marks bit 0x1 and requests a
 * rebind. When 0x1 or the full-refresh bit 0x2 is set, executeBindings walks the null-safe chain
 * from point to attributes to address and distance, then writes all four labels in one pass.
 */
package app.mec.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.BindingVariables;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class CollectionPointItemBindingImpl extends CollectionPointItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 and 6 are views found by id. The constructor casts slot 5 to
        // collectionPointLayout and slot 6 to iconLocation, so these numbers and the casts must
        // change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.ll_collection_point, 5);
        sViewsWithIds.put(ViewIds.iv_icon_location, 6);
    }

    public CollectionPointItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 7 slots: 0 to 4 for the bound views and 5 to 6 for the ids listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CollectionPointItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.philips.platform.uid.view.widget.Label) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.philips.platform.uid.view.widget.Label) bindings[2]
            , (com.philips.platform.uid.view.widget.Label) bindings[3]
            , (com.philips.platform.uid.view.widget.Label) bindings[1]
            , (com.philips.platform.uid.view.widget.Label) bindings[4]
            );
        // Resets the tag mapBindings used to find each view that this binding writes to.
        this.rootLayout.setTag(null);
        this.addressLabel.setTag(null);
        this.distanceLabel.setTag(null);
        this.addressLine.setTag(null);
        this.pointDetails.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with just 0x2, so the first pass writes every label
        // even if no point has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCollectionPoint(com.philips.platform.ecs.microService.model.collectionPoints.CollectionPoint CollectionPoint) {
        this.mCollectionPoint = CollectionPoint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.collectionPoint);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags together under the lock keeps a concurrent
            // setCollectionPoint from being lost; its bit waits for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // collectionPoint
        com.philips.platform.ecs.microService.model.collectionPoints.CollectionPoint collectionPoint = mCollectionPoint;
        // collectionPoint.attributes
        com.philips.platform.ecs.microService.model.collectionPoints.Attributes collectionPointAttributes = null;
        // collectionPoint.attributes.address
        com.philips.platform.ecs.microService.model.common.Address collectionPointAttributesAddress = null;
        // collectionPoint.attributes.distance.value
        java.lang.Object collectionPointAttributesDistanceValue = null;
        // collectionPoint.attributes.distance.unit
        java.lang.String collectionPointAttributesDistanceUnit = null;
        // collectionPoint.attributes.distance.value + empty_space + collectionPoint.attributes.distance.unit
        java.lang.String collectionPointAttributesDistanceValueDistanceLabelResourcesStringMecEmpty_spaceCollectionPointAttributesDistanceUnit = null;
        // collectionPoint.attributes.distance
        com.philips.platform.ecs.microService.model.collectionPoints.Distance collectionPointAttributesDistance = null;

        // Mask 0x3 covers the point bit and the full-refresh bit. Those are the only two flags, so
        // every pass with any flag set rewrites all four labels.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each step reads the next object only if the one before is non-null. A null
                // point, null attributes or null distance therefore leaves the later locals null
                // instead of throwing.
                if (collectionPoint != null) {
                    // read collectionPoint.attributes
                    collectionPointAttributes = collectionPoint.getAttributes();
                }


                if (collectionPointAttributes != null) {
                    // read collectionPoint.attributes.address
                    collectionPointAttributesAddress = collectionPointAttributes.getAddress();
                    // read collectionPoint.attributes.distance
                    collectionPointAttributesDistance = collectionPointAttributes.getDistance();
                }


                if (collectionPointAttributesDistance != null) {
                    // read collectionPoint.attributes.distance.value
                    collectionPointAttributesDistanceValue = collectionPointAttributesDistance.getValue();
                    // read collectionPoint.attributes.distance.unit
                    collectionPointAttributesDistanceUnit = collectionPointAttributesDistance.getUnit();
                }

            // Java turns a null operand into "null". Without a distance the text stays null,
            // so the label stays empty. For example, a value of 2.5 with separator s and
            // unit "km" gives "2.5" + s + "km".
            collectionPointAttributesDistanceValueDistanceLabelResourcesStringMecEmpty_spaceCollectionPointAttributesDistanceUnit = collectionPointAttributesDistance != null ? (collectionPointAttributesDistanceValue) + (distanceLabel.getResources().getString(StringIds.mec_empty_space))+ (collectionPointAttributesDistanceUnit) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The address adapters and bindLabel are called even when their input is null, so
            // those methods decide what a missing address or point shows.
            com.philips.platform.mec.screens.address.AddressViewModel.bindAddressLabel(this.addressLabel, collectionPointAttributesAddress);
            TextViewBindingAdapter.setText(this.distanceLabel, collectionPointAttributesDistanceValueDistanceLabelResourcesStringMecEmpty_spaceCollectionPointAttributesDistanceUnit);
            com.philips.platform.mec.screens.address.AddressViewModel.bindAddressLine(this.addressLine, collectionPointAttributesAddress);
            com.philips.platform.mec.screens.address.CollectionPointsViewModel.bindLabel(this.pointDetails, collectionPoint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): collectionPoint
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the collectionPoint id is accepted. Any other id returns false, and a value of
        // another type fails the cast.
        boolean variableSet = true;
        if (app.resources4.BindingVariables.collectionPoint == variableId) {
            setCollectionPoint((com.philips.platform.ecs.microService.model.collectionPoints.CollectionPoint) variable);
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
