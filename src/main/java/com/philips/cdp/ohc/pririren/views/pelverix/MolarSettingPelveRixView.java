/*
 * Lets the user choose the starting molar segment in edit mode, and draws the brushing path arrows
 * for that choice. A choice arrives either from setSelectedSegmentIndex or from a tap routed to
 * onTeethClick. Taps are ignored outside edit mode, and only segments 1, 3, 4 and 6 that are not
 * already selected are accepted. Accepting a choice updates the base highlight and the arrow
 * direction, then redraws. onDraw layers the base drawing, then the path arrows, then the edit
 * icons; the icons are built from the segment bounds whenever edit mode is switched.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.philips.cdp.ohc.pririren.R;

public class MolarSettingPelveRixView extends BasePelveRixView {
    private Drawable[] editIcons;
    /**
     * 0 means no selection yet; it can never be passed back in, because isSelectableSegment
     * rejects values below 1.
     */
    private int selectedIndex = 0;
    private int pathType = 2; //1 for Default path and 2 for anticlock path
    private boolean editMode = false;
    private SegmentClickListener segmentClickListener = null;

    public MolarSettingPelveRixView(final Context context) {
        super(context);
    }

    public MolarSettingPelveRixView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MolarSettingPelveRixView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    private void drawPaths(Canvas canvas, int pathType) {
        Drawable upperPath = ContextCompat.getDrawable(context, R.drawable.upper_path).mutate();
        int extraYtopForUpperPath = getScaledDimension(R.dimen.mm_top_arrow_padding, false);
        int extraYBottomForUpperPath = getScaledDimension(R.dimen.mm_bottom_arrow_padding, false);
        // Centres the arrows horizontally, using the upper arrow's scaled width for both rows.
        // upperY lifts the upper arrow above the first row's bottom edge; lowerY pushes the lower
        // arrow below the gap between the rows.
        int x = (pelveRixWidth - getScaledWidth(upperPath)) / 2;
        int upperY = segmentHeight + topOffset - extraYtopForUpperPath;
        int lowerY = segmentHeight + topOffset + segmentSpacing + extraYBottomForUpperPath;
        // Any pathType other than 1 or 2 draws no arrows.
        switch (pathType){
            case 1: // default path
                drawResource(canvas, R.drawable.upper_path, x, upperY);
                drawResource(canvas, R.drawable.lower_path, x, lowerY);
                break;
            case 2: // anticlock path for special segment 1 and 4
                drawResource(canvas, R.drawable.upper_path_anticlock, x, upperY);
                drawResource(canvas, R.drawable.lower_path_anticlock, x, lowerY);
                break;
        }
    }

    private void drawResource(Canvas canvas, int resourceId, int x, int y) {
        drawDrawableAt(canvas, ContextCompat.getDrawable(context, resourceId).mutate(), x, y);
    }

    private void drawDrawableAt(Canvas canvas, Drawable drawable, int x, int y) {
        if (drawable == null) return;
        drawable.setBounds(x, y, x + getScaledWidth(drawable), y + getScaledHeight(drawable));
        drawable.draw(canvas);
    }

    private void drawEditIcons(Canvas canvas) {
        if (editIcons == null) return;

        for (Drawable drawable : editIcons) {
            drawable.draw(canvas);
        }
    }

    /**
     * Centres the icon inside the segment rect at segmentIndex. Example: left 100, width 80, icon
     * width 40 gives x = 100 + 20 = 120. The segments collection must already hold that index, so
     * the view must be measured before edit mode is switched on.
     */
    private Drawable createEditIcon(int res, int segmentIndex) {
        int x;
        int y;
        Drawable drawingIcon = ContextCompat.getDrawable(context, res).mutate();
        Rect segmentBounds = segments.get(segmentIndex);
        x = segmentBounds.left + (segmentBounds.width() - getScaledWidth(drawingIcon)) / 2;
        y = segmentBounds.top + (segmentBounds.height() - getScaledHeight(drawingIcon)) / 2;

        drawingIcon.setBounds(
                x,
                y,
                x + getScaledWidth(drawingIcon),
                y + getScaledHeight(drawingIcon)
        );

        return drawingIcon;
    }

    /**
     * Accepts only 1, 3, 4 and 6, and never the current selection, so re-selecting the same
     * segment causes no listener call and no redraw.
     */
    private boolean isSelectableSegment(int segment) {
        return selectedIndex != segment && (segment > 0 && segment <= 6 && segment != 2 && segment != 5);
    }

    /**
     * Turning edit mode off drops the icons. Turning it on rebuilds all four from the current
     * segment bounds, so they do not follow a later layout change until edit mode is set again.
     */
    private void updateEditIcons() {
        if (!editMode) {
            editIcons = null;
        } else {
            editIcons = new Drawable[4];
            editIcons[0] = createEditIcon(R.drawable.any_molar_edit_icn_ur, 2);
            editIcons[1] = createEditIcon(R.drawable.any_molar_edit_icn_ul, 13);
            editIcons[2] = createEditIcon(R.drawable.any_molar_edit_icn_ll, 18);
            editIcons[3] = createEditIcon(R.drawable.any_molar_edit_icn_lr, 29);

        }
    }

    /**
     * Segments 1 and 4 use the anticlockwise arrows; 3, 6 and the initial 0 use the default ones.
     */
    private void updatePathType() {
        switch (selectedIndex){
            case 1:
            case 4:
                pathType = 2;
                break;
            default:pathType = 1;
                break;

        }
    }

    @Override
    protected void onTeethClick(final int clickedId, final int selectedId) {
        if (!editMode) return;

        // The listener hears about the tap before the selection is applied.
        // setSelectedSegmentIndex then re-checks the same rule, which still passes.
        if (isSelectableSegment(clickedId)) {
            if (segmentClickListener != null)
                segmentClickListener.onSegmentClick(clickedId);
            setSelectedSegmentIndex(clickedId);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawPaths(canvas,pathType);
        if (editMode) drawEditIcons(canvas);
    }

    /**
     * The icon array is rebuilt before invalidate so the next onDraw sees the new state.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        updateEditIcons();
        invalidate();
    }

    public void setSegmentClickListener(SegmentClickListener listener) {
        segmentClickListener = listener;
    }

    public void setSelectedSegmentIndex(int segmentId) {
        if (isSelectableSegment(segmentId)) {
            selectedIndex = segmentId;
            setSelectedSegment(segmentId);
            updatePathType();
            invalidate();
        }
    }

    public interface SegmentClickListener {
        void onSegmentClick(int segmentId);
    }
}
