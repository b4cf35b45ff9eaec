/*
 * Fills one retailer row and turns a tap on the row into ItemClickListener.onItemClick with the
 * current retailer. setRetailer and setListener store their values and mark bits 0x1 and 0x2.
 * executeBindings rewrites name, logo, availability and description only for the retailer bit or
 * the full-refresh bit 0x4, and attaches the click listener only on a full refresh. The click path
 * reads mListener and mRetailer at tap time, so a listener set later takes effect without a
 * rebind.
 */
package app.mec.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.RetailerBindingAdapters;
import mec.ui.helpers.MecBindingAdapters;
import listeners.IndexedClickListener;
import app.resources4.BindingVariables;
import app.resources4.ViewIds;

public class RetailerItemBindingImpl extends RetailerItemBinding implements IndexedClickListener.ClickCallback  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 7 are found by view id. The constructor casts slot 5 to retailerLayout, slot
        // 6 to descriptionLayout and slot 7 to separator, so these numbers and the casts must
        // change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.rLayout, 5);
        sViewsWithIds.put(ViewIds.mec_retailerItem_description_layout, 6);
        sViewsWithIds.put(ViewIds.mec_separator, 7);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Created once in the constructor and reused. It is handed to the root layout during a
     * full-refresh pass.
     */
    private final android.view.View.OnClickListener clickListener;

    public RetailerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RetailerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.philips.platform.uid.view.widget.Label) bindings[4]
            , (com.android.volley.toolbox.NetworkImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.philips.platform.uid.view.widget.Label) bindings[3]
            , (com.philips.platform.uid.view.widget.Label) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameLabel.setTag(null);
        this.logoImage.setTag(null);
        this.availabilityLabel.setTag(null);
        this.descriptionLabel.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Sets only 0x4, so the first pass both writes the views and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setListener(com.philips.platform.mec.common.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.itemClickListener);
        super.requestRebind();
    }
    @Override
    public void setRetailer(com.philips.platform.ecs.microService.model.retailer.ECSRetailer Retailer) {
        this.mRetailer = Retailer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.retailer);
        super.requestRebind();
    }

    /**
     * Reads both fields when the tap happens, not from the last pass. A null listener makes the
     * tap do nothing, while a null retailer is still passed to onItemClick.
     */
    @Override
    public final void notifyClick(int flag, android.view.View sender) {
                // retailer
                com.philips.platform.ecs.microService.model.retailer.ECSRetailer retailer = mRetailer;
                // listener
                com.philips.platform.mec.common.ItemClickListener listener = mListener;
            // listener.onItemClick(retailer)
            boolean listenerNotNull = false;
            // listener != null
            listenerNotNull = (listener) != (null);
            if (listenerNotNull) {
                listener.onItemClick(retailer);
            }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags in one locked step keeps a concurrent setter's bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String descriptionString = null;
        // localize variables for thread safety
        // retailer.getAvailability()
        java.lang.String retailerGetAvailability = null;
        // retailer.getName() == null
        boolean retailerGetNameNull = false;
        // retailer.getLogoURL()
        java.lang.String retailerGetLogoURL = null;
        // retailer.getName()
        java.lang.String retailerGetName = null;
        // retailer
        com.philips.platform.ecs.microService.model.retailer.ECSRetailer retailer = mRetailer;

        // Mask 0x5 means the retailer changed or a full refresh. A listener change alone (0x2)
        // skips every view write, because the listener is read only in notifyClick.
        if ((dirtyFlags & 0x5L) != 0) {



                if (retailer != null) {
                    // read retailer.getAvailability()
                    retailerGetAvailability = retailer.getAvailability();
                    // read retailer.getLogoURL()
                    retailerGetLogoURL = retailer.getLogoURL();
                    // read retailer.getName()
                    retailerGetName = retailer.getName();
                }


                // read retailer.getName() == null
                retailerGetNameNull = (retailerGetName) == (null);
            // Bit 0x10 marks a null name and 0x8 a non-null one, and this block always sets
            // exactly one of them. Together they pick the description text below.
            if((dirtyFlags & 0x5L) != 0) {
                if(retailerGetNameNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Example: a retailer named Shop sets 0x8 and the description becomes Shop, while a null
        // retailer or null name sets 0x10 and the description is empty. If neither bit is set, the
        // description stays null, but it is not written because the 0x5 block below is skipped.
        if ((dirtyFlags & 0x10L) != 0) {

            descriptionString = "";
        }
        else if ((dirtyFlags & 0x8L) != 0) {

            descriptionString = retailerGetName;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full refresh, which after construction is the first pass, so the
            // listener is attached once and not again when the retailer changes.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setName and setAvailability receive the raw values, possibly null, and handle them
            // themselves. Only the description text has a null name replaced by an empty string.
            RetailerBindingAdapters.setName(this.nameLabel, retailerGetName);
            MecBindingAdapters.loadNetworkImage(this.logoImage, retailerGetLogoURL);
            RetailerBindingAdapters.setAvailability(this.availabilityLabel, retailerGetAvailability);
            TextViewBindingAdapter.setText(this.descriptionLabel, descriptionString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retailer
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
        flag 3 (0x8L): retailer.getName() == null ? "" : retailer.getName() -> false
        flag 4 (0x10L): retailer.getName() == null ? "" : retailer.getName() -> true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The listener is matched by the itemClickListener id. Any other id besides retailer
        // returns false, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (app.resources4.BindingVariables.itemClickListener == variableId) {
            setListener((com.philips.platform.mec.common.ItemClickListener) variable);
        }
        else if (app.resources4.BindingVariables.retailer == variableId) {
            setRetailer((com.philips.platform.ecs.microService.model.retailer.ECSRetailer) variable);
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
