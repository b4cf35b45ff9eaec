/*
 * Collects typed references for a CoordinatorLayout screen: two XButtons, a cancel frame,
 * connection and title labels, an image, a LiveBrushingPelveRixWrapperView and an included bottom
 * sheet. bind checks each id in turn. At the first one not found it leaves the labeled block and
 * throws with that id's resource name. The root also serves as contentContainer. The bottom sheet
 * is kept as a BottomSheetBinding, so its own child views are reached through that object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.XButton;
import com.philips.cdp.ohc.pririren.views.pelverix.LiveBrushingPelveRixWrapperView;

public final class PreBrushBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final XButton addFocusArea;

    /**
     * The same object as rootView; bind takes it from the root by cast rather than by lookup.
     */
    @NonNull
    public final CoordinatorLayout contentContainer;

    @NonNull
    public final XButton editStartingPoint;

    /**
     * A nested binding rather than a view, built by BottomSheetBinding.bind from the view whose id
     * is hcBottomSheet.
     */
    @NonNull
    public final BottomSheetBinding hcBottomSheet;

    @NonNull
    public final FrameLayout preBrushCancel;

    @NonNull
    public final Label preBrushConnectionDesc;

    @NonNull
    public final LiveBrushingPelveRixWrapperView preBrushPelveRixView;

    @NonNull
    public final ImageView preBrushNurturing;

    @NonNull
    public final Label preBrushTitle;

    private PreBrushBinding(@NonNull CoordinatorLayout rootView,
                            @NonNull XButton addFocusArea,
                            @NonNull CoordinatorLayout contentContainer,
                            @NonNull XButton editStartingPoint,
                            @NonNull BottomSheetBinding hcBottomSheet,
                            @NonNull FrameLayout preBrushCancel,
                            @NonNull Label preBrushConnectionDesc,
                            @NonNull LiveBrushingPelveRixWrapperView preBrushPelveRixView,
                            @NonNull ImageView preBrushNurturing, @NonNull Label preBrushTitle) {
        this.rootView = rootView;
        this.addFocusArea = addFocusArea;
        this.contentContainer = contentContainer;
        this.editStartingPoint = editStartingPoint;
        this.hcBottomSheet = hcBottomSheet;
        this.preBrushCancel = preBrushCancel;
        this.preBrushConnectionDesc = preBrushConnectionDesc;
        this.preBrushPelveRixView = preBrushPelveRixView;
        this.preBrushNurturing = preBrushNurturing;
        this.preBrushTitle = preBrushTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreBrushBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        missingId: {
            id = R.id.add_focus_area;
            XButton addFocusArea = ViewBindings.findChildViewById(rootView, id);
            if (addFocusArea == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches only below the root, so the root itself is
            // taken by cast. A root that is not a CoordinatorLayout throws ClassCastException
            // here, before any of the later lookups.
            CoordinatorLayout contentContainer = (CoordinatorLayout) rootView;

            id = R.id.edit_starting_point;
            XButton editStartingPoint = ViewBindings.findChildViewById(rootView, id);
            if (editStartingPoint == null) {
                break missingId;
            }

            id = R.id.hcBottomSheet;
            View hcBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (hcBottomSheet == null) {
                break missingId;
            }
            // The bottom sheet is found as a plain View and then bound separately. If
            // BottomSheetBinding.bind fails on one of its own ids, that failure comes from this
            // call, not from the missingId exit below.
            BottomSheetBinding binding_hcBottomSheet = BottomSheetBinding.bind(hcBottomSheet);

            id = R.id.pre_brush_cancel;
            FrameLayout preBrushCancel = ViewBindings.findChildViewById(rootView, id);
            if (preBrushCancel == null) {
                break missingId;
            }

            id = R.id.pre_brush_connection_desc;
            Label preBrushConnectionDesc = ViewBindings.findChildViewById(rootView, id);
            if (preBrushConnectionDesc == null) {
                break missingId;
            }

            id = R.id.pre_brush_pelveRixView;
            // Like every lookup, the result is cast to the declared type at assignment. A view
            // with this id but of another class throws ClassCastException instead of taking the
            // missing-id path.
            LiveBrushingPelveRixWrapperView preBrushPelveRixView = ViewBindings.findChildViewById(rootView, id);
            if (preBrushPelveRixView == null) {
                break missingId;
            }

            id = R.id.pre_brush_nurturing;
            ImageView preBrushNurturing = ViewBindings.findChildViewById(rootView, id);
            if (preBrushNurturing == null) {
                break missingId;
            }

            id = R.id.pre_brush_title;
            Label preBrushTitle = ViewBindings.findChildViewById(rootView, id);
            if (preBrushTitle == null) {
                break missingId;
            }

            return new PreBrushBinding((CoordinatorLayout) rootView, addFocusArea, contentContainer,
                    editStartingPoint, binding_hcBottomSheet, preBrushCancel,
                    preBrushConnectionDesc, preBrushPelveRixView, preBrushNurturing,
                    preBrushTitle);
        }
        // Reached only through a break, with id holding the last id that was set. For example, if
        // pre_brush_title is missing, the message ends in id/pre_brush_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
