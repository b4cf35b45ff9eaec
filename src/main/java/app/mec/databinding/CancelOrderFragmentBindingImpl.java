/*
 * Fills the cancel-order screen from two inputs: contact details drive the call button text, the
 * weekday and Saturday hours labels and whether the hours block shows, while the order number
 * drives one label. Each setter stores its value, sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears the bits under a lock and recomputes only the
 * views whose inputs are marked. The 0x4 bit set by invalidateAll forces every view to be written,
 * which is how the first pass after construction fills the whole screen.
 */
package app.mec.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.BindingVariables;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class CancelOrderFragmentBindingImpl extends CancelOrderFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 and 7 of the bindings array go to two views found by their view ids. The private
        // constructor casts slot 6 to cancelOrderLabel and slot 7 to orderRefLabel, so these
        // numbers and those casts must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_cancel_order, 6);
        sViewsWithIds.put(ViewIds.mec_cancel_order_ref, 7);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout hoursLayout;

    public CancelOrderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 8 views, one per slot 0 to 7, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CancelOrderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.philips.platform.uid.view.widget.Button) bindings[5]
            , (com.philips.platform.uid.view.widget.Label) bindings[7]
            , (com.philips.platform.uid.view.widget.Label) bindings[4]
            , (com.philips.platform.uid.view.widget.Label) bindings[3]
            , (com.philips.platform.uid.view.widget.Label) bindings[6]
            , (com.philips.platform.uid.view.widget.Label) bindings[1]
            );
        // rootLayout and hoursLayout are kept only in this class. hoursLayout is the view whose
        // visibility follows the phone number.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Resets the tag that let mapBindings locate each view, for every view this binding writes
        // to.
        this.rootLayout.setTag(null);
        this.hoursLayout = (android.widget.LinearLayout) bindings[2];
        this.hoursLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.saturdayHoursLabel.setTag(null);
        this.weekdayHoursLabel.setTag(null);
        this.orderNumberLabel.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones start value with just
        // the 0x4 bit, and the first executeBindings refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Because 0x4 lies in both masks, 0x5 and 0x6, this
                // bit alone makes both update blocks run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any setter or invalidateAll call has not yet been followed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDetails(com.philips.cdp.prxclient.datamodels.cdls.CDLSDetails Details) {
        this.mDetails = Details;
        // The lock guards only the flag word, because executeBindings reads and clears it in its
        // own locked step.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.details);
        // Only schedules executeBindings. Several setter calls made before it runs are merged into
        // one pass.
        super.requestRebind();
    }
    @Override
    public void setOrderNumber(java.lang.String OrderNumber) {
        this.mOrderNumber = OrderNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.orderNumber);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and zeroing them in one locked step means a setter that runs during
        // this pass marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // details
        com.philips.cdp.prxclient.datamodels.cdls.CDLSDetails details = mDetails;
        // orderNumber
        java.lang.String orderNumber = mOrderNumber;
        // details.getPhoneNumber()
        java.lang.String detailsGetPhoneNumber = null;
        // details != null
        boolean detailsNotNull = false;
        // details.getPhoneNumber() != null
        boolean detailsGetPhoneNumberNotNull = false;
        // cancelButton.getResources().getString(R.string.mec_call) + cancelButton.getResources().getString(R.string.mec_empty_space) + details.getPhoneNumber()
        java.lang.String cancelButtonGetResourcesGetStringMecCallDetailsGetPhoneNumber = null;
        // call text == null
        boolean cancelButtonCallTextNull = false;
        // details.getPhoneNumber() != null ? View.VISIBLE : View.GONE
        int hoursLayoutVisibility = 0;
        // call text == null ? "" : call text
        java.lang.String cancelButtonText = null;
        // orderNumberLabel.getResources().getString(R.string.mec_cancel_order_number) + orderNumberLabel.getResources().getString(R.string.mec_empty_space) + orderNumber
        java.lang.String orderNumberLabelGetResourcesGetStringMecCancelOrderNumberOrderNumberLabelGetResourcesGetStringMecEmptySpaceOrderNumber = null;
        // details.getOpeningHoursWeekdays()
        java.lang.String detailsGetOpeningHoursWeekdays = null;
        // details.getOpeningHoursSaturday()
        java.lang.String detailsGetOpeningHoursSaturday = null;
        // details != null ? details.getOpeningHoursWeekdays() : null
        java.lang.String weekdayHoursText = null;
        // details != null ? details.getOpeningHoursSaturday() : null
        java.lang.String saturdayHoursText = null;

        // Mask 0x5 means details changed or a full refresh. Example: after only setOrderNumber the
        // flags are 0x2. Then 0x2 & 0x5 is 0, so this block and all details views are skipped,
        // while 0x2 & 0x6 is 2, so the order label is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

                if (details != null) {
                    // read details.getPhoneNumber()
                    detailsGetPhoneNumber = details.getPhoneNumber();
                }

                // read details != null
                detailsNotNull = (details) != (null);
            // Bits 0x40 and 0x100 are set only when details is non-null, and they alone let the
            // Saturday and weekday hours be read further down. With null details, 0x20 and 0x80
            // are set instead and both hours texts end up null.
            if((dirtyFlags & 0x5L) != 0) {
                if(detailsNotNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

            cancelButtonGetResourcesGetStringMecCallDetailsGetPhoneNumber = (cancelButton.getResources().getString(StringIds.mec_call)) + (cancelButton.getResources().getString(StringIds.mec_empty_space)) + (detailsGetPhoneNumber);

                // read details.getPhoneNumber() != null
                detailsGetPhoneNumberNotNull = (detailsGetPhoneNumber) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(detailsGetPhoneNumberNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                cancelButtonCallTextNull = (cancelButtonGetResourcesGetStringMecCallDetailsGetPhoneNumber) == (null);
                // The hours block shows only when details exists and its phone number is non-null.
                // Otherwise it is GONE and takes no space in the layout.
                hoursLayoutVisibility = ((detailsGetPhoneNumberNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(cancelButtonCallTextNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // Joins the mec_cancel_order_number string, the mec_empty_space string and the
                // order number. Java string concatenation writes a null order number as the text
                // null.
                orderNumberLabelGetResourcesGetStringMecCancelOrderNumberOrderNumberLabelGetResourcesGetStringMecEmptySpaceOrderNumber = (orderNumberLabel.getResources().getString(StringIds.mec_cancel_order_number)) + (orderNumberLabel.getResources().getString(StringIds.mec_empty_space)) + (orderNumber);
        }

        if ((dirtyFlags & 0x5L) != 0) {

                cancelButtonText = ((cancelButtonCallTextNull) ? ("") : (cancelButtonGetResourcesGetStringMecCallDetailsGetPhoneNumber));
        }

        // Each getter is called only when the matching non-null bit was set above, so a pass
        // without a details change never reads the opening hours.
        if ((dirtyFlags & 0x100L) != 0) {

                if (details != null) {
                    // read details.getOpeningHoursWeekdays()
                    detailsGetOpeningHoursWeekdays = details.getOpeningHoursWeekdays();
                }
        }

        if ((dirtyFlags & 0x40L) != 0) {

                if (details != null) {
                    // read details.getOpeningHoursSaturday()
                    detailsGetOpeningHoursSaturday = details.getOpeningHoursSaturday();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

                saturdayHoursText = ((detailsNotNull) ? (detailsGetOpeningHoursSaturday) : (null));
                weekdayHoursText = ((detailsNotNull) ? (detailsGetOpeningHoursWeekdays) : (null));
        }
        // Views are written only after every value is computed, so each pass sets them from one
        // snapshot of mDetails and mOrderNumber.
        if ((dirtyFlags & 0x5L) != 0) {

            this.hoursLayout.setVisibility(hoursLayoutVisibility);
            TextViewBindingAdapter.setText(this.cancelButton, cancelButtonText);
            TextViewBindingAdapter.setText(this.saturdayHoursLabel, saturdayHoursText);
            TextViewBindingAdapter.setText(this.weekdayHoursLabel, weekdayHoursText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.orderNumberLabel, orderNumberLabelGetResourcesGetStringMecCancelOrderNumberOrderNumberLabelGetResourcesGetStringMecEmptySpaceOrderNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): orderNumber
        flag 2 (0x4L): null
        flag 3 (0x8L): call text == null ? "" : call text -> false
        flag 4 (0x10L): call text == null ? "" : call text -> true
        flag 5 (0x20L): details != null ? details.getOpeningHoursSaturday() : null -> false
        flag 6 (0x40L): details != null ? details.getOpeningHoursSaturday() : null -> true
        flag 7 (0x80L): details != null ? details.getOpeningHoursWeekdays() : null -> false
        flag 8 (0x100L): details != null ? details.getOpeningHoursWeekdays() : null -> true
        flag 9 (0x200L): details.getPhoneNumber() != null ? View.VISIBLE : View.GONE -> false
        flag 10 (0x400L): details.getPhoneNumber() != null ? View.VISIBLE : View.GONE -> true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Routes a value by its binding variable id. Any id other than details or orderNumber is
        // ignored and false is returned, and a value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (app.resources4.BindingVariables.details == variableId) {
            setDetails((com.philips.cdp.prxclient.datamodels.cdls.CDLSDetails) variable);
        }
        else if (app.resources4.BindingVariables.orderNumber == variableId) {
            setOrderNumber((java.lang.String) variable);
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
