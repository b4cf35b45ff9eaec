/*
 * Binds the product catalog screen, whose layout holds one included progress-bar layout and twenty
 * other tracked views. The static tables tell mapBindings where each view goes in a 22-slot array,
 * and the constructor hands those slots to the parent binding. executeBindings does no work of its
 * own beyond passing the rebind on to the included binding. Dirty state is a single long guarded
 * by the binding's own lock: invalidateAll sets it, executeBindings clears it, and no variables
 * can be set.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.ProgressBar;
import com.philips.platform.uid.view.widget.SearchBox;

public class ProductCatalogBinding extends CatalogFragmentBinding {

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until its first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includeMap;
    private static final SparseIntArray viewIdToIndex;

    static {
        String[] includeNames = new String[]{"mec_progress_bar"};
        // Slot 0 is the root, and the include named mec_progress_bar sits inside it at slot 1;
        // slots 2 to 21 come from the id table below, 22 in all.
        includeMap = new ViewDataBinding.IncludedLayouts(22);
        includeMap.setIncludes(0, includeNames, new int[]{1}, new int[]{LayoutIds.mec_progress_bar});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.mecCatalogParentLayout, 2);
        viewIdToIndex.put(ViewIds.mec_ll_layout, 3);
        viewIdToIndex.put(ViewIds.mec_list, 4);
        viewIdToIndex.put(ViewIds.mec_grid, 5);
        viewIdToIndex.put(ViewIds.mec_filter, 6);
        viewIdToIndex.put(ViewIds.mec_search_box, 7);
        viewIdToIndex.put(ViewIds.mec_empty_result, 8);
        viewIdToIndex.put(ViewIds.tv_empty_list_found, 9);
        viewIdToIndex.put(ViewIds.tv_empty_list_msg, 10);
        viewIdToIndex.put(ViewIds.mec_progress_layout, 11);
        viewIdToIndex.put(ViewIds.mec_privacyLayout, 12);
        viewIdToIndex.put(ViewIds.mecPrivacy, 13);
        viewIdToIndex.put(ViewIds.mec_separator, 14);
        viewIdToIndex.put(ViewIds.progressBar, 15);
        viewIdToIndex.put(ViewIds.view, 16);
        viewIdToIndex.put(ViewIds.product_catalog_recycler_view, 17);
        viewIdToIndex.put(ViewIds.mec_productCatalog_emptyText_label, 18);
        viewIdToIndex.put(ViewIds.mec_empty_filter_result, 19);
        viewIdToIndex.put(ViewIds.tv_empty_filter_list_found, 20);
        viewIdToIndex.put(ViewIds.tv_empty_filter_list_msg, 21);
    }

    public ProductCatalogBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 22-element array indexed by the slots
        // above, which the private constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includeMap, viewIdToIndex));
    }

    private ProductCatalogBinding(DataBindingComponent bindingComponent, View root
            , Object[] binds) {
        // Each argument is an array entry cast to its view type, so the layout's view at each slot
        // must match the cast or construction throws ClassCastException.
        super(bindingComponent, root, 1
                , (LinearLayout) binds[0]
                , (RelativeLayout) binds[2]
                , (ProgressBarBinding) binds[1]
                , (LinearLayout) binds[19]
                , (LinearLayout) binds[8]
                , (Label) binds[6]
                , (Label) binds[5]
                , (Label) binds[4]
                , (LinearLayout) binds[3]
                , (Label) binds[13]
                , (LinearLayout) binds[12]
                , (Label) binds[18]
                , (LinearLayout) binds[11]
                , (SearchBox) binds[7]
                , (View) binds[14]
                , (RecyclerView) binds[17]
                , (ProgressBar) binds[15]
                , (Label) binds[20]
                , (Label) binds[21]
                , (Label) binds[9]
                , (Label) binds[10]
                , (View) binds[16]
        );
        catalogLayout.setTag(null);
        // Registers the included binding as contained by this one before the first invalidateAll,
        // which also invalidates it.
        setContainedBinding(includedToolbar);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

        // Nothing here reads variables, so a rebind only clears the flags and runs any pending
        // bindings of the include.
        ViewDataBinding.executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so a caller checking this binding sees the
        // include's state too.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags; 0x4 is the only bit this class ever sets.
            dirtyFlags = 0x4L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variable id is recognised, so this returns false for every id and the value is
        // ignored.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
