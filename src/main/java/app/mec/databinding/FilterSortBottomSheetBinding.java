/*
 * Mirrors a ProductFilter in a bottom sheet. Three check boxes show which stock levels are in the
 * filter's stock level set, and five radio buttons show its sort type. setFilter stores the
 * filter, sets bit 1 under the lock and asks for a rebind. executeBindings then snapshots and
 * clears the flags and, when bit 1 or the invalidateAll bit 2 is set, recomputes and writes all
 * eight checked states together. The code here only writes checked states to the views and never
 * reads them back into the filter.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.BindingVariables;
import app.resources4.ViewIds;

import com.philips.platform.ecs.microService.model.filter.ECSSortType;
import com.philips.platform.ecs.microService.model.filter.ECSStockLevel;
import com.philips.platform.ecs.microService.model.filter.ProductFilter;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.CheckBox;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.RadioButton;

import java.util.HashSet;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class FilterSortBottomSheetBinding extends FilterFragmentBinding  {

    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        // Twelve views are found by id into slots 9 to 20; slots 0 to 8 hold the root and the
        // eight check boxes and radio buttons whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.design_bottom_sheet, 9);
        sViewsWithIds.put(ViewIds.mec_ll_sort, 10);
        sViewsWithIds.put(ViewIds.mec_lebel_sort_title, 11);
        sViewsWithIds.put(ViewIds.mec_ll_rg_Sort, 12);
        sViewsWithIds.put(ViewIds.mec_radiogroup, 13);
        sViewsWithIds.put(ViewIds.mec_ll_filter_title, 14);
        sViewsWithIds.put(ViewIds.mec_label_filter_title, 15);
        sViewsWithIds.put(ViewIds.ll_Stock, 16);
        sViewsWithIds.put(ViewIds.mec_divider, 17);
        sViewsWithIds.put(ViewIds.ll_button, 18);
        sViewsWithIds.put(ViewIds.mec_button_secondary, 19);
        sViewsWithIds.put(ViewIds.mec_apply_button, 20);
    }

    /**
     * Used only to clear its tag; no binding writes to it.
     */
    private final CoordinatorLayout mRoot;
    /**
     * Bit 1: filter changed; bit 2: invalidateAll. All bits are set at first, so a pass is pending
     * from the start.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setFilter(ProductFilter filter) {
        this.mFilter = filter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.filter);
        super.requestRebind();
    }


    public FilterSortBottomSheetBinding(DataBindingComponent dataBindingComponent, View root) {
        // 21 slots, indexes 0 to 20.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FilterSortBottomSheetBinding(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // Each cast index must match the view type at that slot, or the constructor throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[9]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[16]
                , (Button) bindings[20]
                , (Button) bindings[19]
                , (View) bindings[17]
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[7]
                , (CheckBox) bindings[8]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[4]
                , (Label) bindings[15]
                , (Label) bindings[11]
                , (LinearLayout) bindings[14]

                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[10]
                , (RadioGroup) bindings[13]);
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag((Object) null);
        this.firstCheckBox.setTag((Object) null);
        this.secondCheckBox.setTag((Object) null);
        this.thirdCheckBox.setTag((Object) null);
        this.firstRadioButton.setTag((Object) null);
        this.secondRadioButton.setTag((Object) null);
        this.thirdRadioButton.setTag((Object) null);
        this.fourthRadioButton.setTag((Object) null);
        this.fifthRadioButton.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the value drops a pending bit 1, but bit 2 alone still passes mask 3, so
            // the filter is re-read anyway.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            dirtyFlag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every checked state starts false, so a null filter, a null stock set or a null sort type
        // leaves the matching boxes or buttons unchecked.
        HashSet<ECSStockLevel> stockLevelList = null;

        ECSSortType sort = null;
        ProductFilter filter = this.mFilter;
        boolean inStockSelected = false;
        boolean lowStockSelected = false;
        boolean outOfStockSelected = false;
        boolean topRatingSelected = false;
        boolean lowhighSelected = false;
        boolean highLowSelected = false;
        boolean highDiscountSelected = false;
        boolean lowDiscountSelected = false;
        if ((dirtyFlag & 3L) != 0) {
            if (filter != null) {
                stockLevelList = filter.getStockLevelSet();
                sort = filter.getSortType();
            }

            if (stockLevelList != null) {
                // Each check box follows one enum value: first InStock, second LowStock, third
                // OutOfStock. Example: a set holding InStock and OutOfStock checks the first and
                // third boxes.
                inStockSelected = stockLevelList.contains(ECSStockLevel.InStock);

                lowStockSelected = stockLevelList.contains(ECSStockLevel.LowStock);

                outOfStockSelected = stockLevelList.contains(ECSStockLevel.OutOfStock);
            }
            // Each radio button follows one sort constant; a sort type equal to none of the five
            // leaves every radio button unchecked.
            if (sort != null) {
                highLowSelected = sort.equals(ECSSortType.priceDescending);

                highDiscountSelected = sort.equals(ECSSortType.discountPercentageAscending);

                lowhighSelected = sort.equals(ECSSortType.priceAscending);

                lowDiscountSelected = sort.equals(ECSSortType.discountPercentageDescending);

                topRatingSelected = sort.equals(ECSSortType.topRated);
            }
        }
        if ((dirtyFlag & 3L) != 0) {
            // Radio order: first topRated, second priceAscending, third priceDescending, fourth
            // discountPercentageAscending, fifth discountPercentageDescending. setChecked skips
            // the write when the view already has that state.
            CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, inStockSelected);
            CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, lowStockSelected);
            CompoundButtonBindingAdapter.setChecked(this.thirdCheckBox, outOfStockSelected);
            CompoundButtonBindingAdapter.setChecked(this.firstRadioButton, topRatingSelected);
            CompoundButtonBindingAdapter.setChecked(this.secondRadioButton, lowhighSelected);
            CompoundButtonBindingAdapter.setChecked(this.thirdRadioButton, highLowSelected);
            CompoundButtonBindingAdapter.setChecked(this.fourthRadioButton, highDiscountSelected);
            CompoundButtonBindingAdapter.setChecked(this.fifthRadioButton, lowDiscountSelected);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (app.resources4.BindingVariables.filter == variableId) {
            // Passing a non-ProductFilter value for the filter id throws ClassCastException.
            setFilter((ProductFilter) variable);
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
