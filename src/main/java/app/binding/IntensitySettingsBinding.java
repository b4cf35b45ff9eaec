/*
 * Concrete data binding for an intensity settings layout that has no variables or expressions, so
 * its work is collecting views and tracking dirty state. A static table maps each child id to an
 * array slot, and mapBindings fills 23 slots from the inflated tree. The private constructor hands
 * those slots to the HcSettingBinding constructor by index and keeps slot 0 as the root. Dirty
 * state lives in one long guarded by the instance lock: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.cdp.ohc.pririren.handle_controls.ui.IntensityTab;
import com.philips.cdp.ohc.pririren.handle_controls.ui.StatusOverlay;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.Switch;

public class IntensitySettingsBinding extends HcSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // These ids take slots 1 to 22. Slot 0 is not listed, and the constructor reads it as the
        // root LinearLayout, which is why mapBindings is asked for 23 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_no_connection_status, 1);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_intensity_title, 2);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tabLayout, 3);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_intensity_desc, 4);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.overlay_intensity, 5);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_mode_title, 6);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.lyt_mode_select, 7);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_mode, 8);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.img_mode_selection_arrow, 9);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_duration_title, 10);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_duration_desc, 11);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_adaptive_intensity_title, 12);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_adaptive_intensity_desc, 13);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_how_it_work_intensity, 14);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.switch_adaptive_intensity, 15);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.overlay_adaptive_intensity, 16);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_scrubbing_feedback_title, 17);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_scrubbing_feedback_desc, 18);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.tv_how_it_work_scrubbing, 19);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.switch_scrubbing_feedback, 20);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.overlay_scrubbing_feedback, 21);
        viewsWithIds.put(com.philips.cdp.ohc.pririren.R.id.overlay_disconnected, 22);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 rather than 0, so hasPendingBindings reports true even before invalidateAll or
     * the first executeBindings run.
     */
    private long dirtyFlags = -1L;

    public IntensitySettingsBinding(@NonNull DataBindingComponent root, @NonNull View rootView) {
        this(root, rootView, mapBindings(root, rootView, 23, bindingIncludes, viewsWithIds));
    }

    private IntensitySettingsBinding(@NonNull DataBindingComponent root, @NonNull View rootView, @NonNull Object[] bindings) {
        // Arguments are picked from bindings by slot, not in slot order. For example, bindings[9],
        // the view mapped from img_mode_selection_arrow, comes first and is cast to
        // AppCompatImageButton. Changing a slot number in viewsWithIds without changing the
        // matching index here hands the wrong view to a cast. The local field count is 0 because
        // nothing observable is bound.
        super(root, rootView, 0, (AppCompatImageButton) bindings[9], (CardView) bindings[7], (StatusOverlay) bindings[16], (View) bindings[22], (StatusOverlay) bindings[5], (StatusOverlay) bindings[21], (Switch)  bindings[15], ( Switch)bindings[20], (IntensityTab) bindings[3], (Label) bindings[13], (Label) bindings[12], (Label) bindings[11], (Label) bindings[10], (Label) bindings[14], (Label) bindings[19], (Label) bindings[4], (Label) bindings[2], (Label) bindings[8], (Label)bindings[6], (Label) bindings[1], (Label) bindings[18], (Label) bindings[17]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried from inflation. setRootTag then stores this binding on
        // the root view so the library can find the binding from that view later.
        this.rootLayout.setTag(null);
        View view = rootView;
        setRootTag(view);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    // The layout has no bound expressions, so only the dirty flags are reset.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called after the synchronized block has set the flag, so the scheduled pass sees the new
        // value.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
