/*
 * Draws a set of tooth sub-segments over the base view, each with its own opacity. Each entry
 * pairs a 1-based index into segmentDrawableIds with an alpha. Its drawable is loaded only when
 * the alpha becomes positive and is dropped when the alpha falls to zero or below, so transparent
 * entries cost nothing to draw. Bounds are recomputed after measuring and after layout refreshes.
 * drawSubSegments paints every entry that currently holds a drawable. segmentDrawableIds comes
 * from the styled attributes in readAttributes, which must run before any alpha is raised.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.philips.cdp.ohc.pririren.StyleableAttrs;

import java.util.ArrayList;

public class ProgressBasePelveRixView extends BasePelveRixView {

    /**
     * Bounds cover the full view width and the height of the row the index belongs to.
     */
    class SubSegment {
        /**
         * Segment index
         */
        private int index;
        protected Drawable drawable;
        private int alpha;

        public SubSegment(int i, Drawable d, int a) {
            index = i;
            drawable = d;
            computeBounds();
            setAlpha(a);
        }

        public SubSegment(int i, int a) {
            index = i;
            setAlpha(a);
        }

        private int getAlpha(){
            return alpha;
        }
        /**
         * Values above 255 are clamped; values of zero or below release the drawable but are
         * stored as given, so getSubSegmentAlpha can return a negative number.
         */
        private void setAlpha(int value) {
            if (value > 255) value = 255;
            // Skipping unchanged values avoids reloads and redraws. It also means a new entry
            // created with alpha 0 never loads a drawable, since the field already starts at 0.
            if (alpha == value) return;
            Rect bounds = null;
            if (value > 0) {
                if (drawable == null) {
                    // Index 1 maps to the first id in the array, so indexes must lie between 1 and
                    // the array length.
                    drawable = ContextCompat.getDrawable(context, segmentDrawableIds[index - 1]).mutate();
                    this.computeBounds();
                }
                drawable.setAlpha(value);
                bounds = drawable.getBounds();
            } else if (drawable != null) {
                bounds = drawable.getBounds();
                drawable = null;
            }
            // Redraw only when a drawable was shown or removed.
            if (bounds != null) invalidate();
            alpha = value;
        }

        private void computeBounds() {
            int top, bottom;
            // Returns early until the view has been measured; finishMeasure calls back in through
            // refreshSubSegments once sizes exist.
            if (pelveRixWidth <= 0 || segmentHeight <= 0 || secondSegmentHeight <= 0) return;
            // Indexes 1 to 3 and 7 to 9 sit in the upper row; all others fill from below the gap
            // down to the full height.
            if (index <= 3 || (index >= 7 && index <= 9)) {
                top = topOffset;
                bottom = topOffset + segmentHeight;
            } else {
                top = topOffset + segmentHeight + segmentSpacing;
                bottom = topOffset + getPelveRixHeight();
            }
            drawable.setBounds(0, top, pelveRixWidth, bottom);
        }

        public void releaseDrawable(){
            drawable = null;
        }
    }

    protected int[] segmentDrawableIds;

    private ArrayList<SubSegment> subSegments = new ArrayList<>();


    public ProgressBasePelveRixView(final Context context) {
        super(context);
    }

    public ProgressBasePelveRixView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBasePelveRixView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Drops drawables before emptying the list. clearSubSegments only empties it.
     */
    private void releaseSubSegments(){
        for(SubSegment subSegment :subSegments)
            subSegment.releaseDrawable();
        subSegments.clear();
    }

    private void refreshSubSegments(){
        for (SubSegment subSegment : subSegments)
            if (subSegment.drawable!=null) subSegment.computeBounds();
    }

    @Override
    protected void finishMeasure() {
        super.finishMeasure();
        refreshSubSegments();
    }

    @Override
    protected void refreshLayout() {
        super.refreshLayout();
        refreshSubSegments();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        releaseSubSegments();
    }

    protected void clearSubSegments(){
        subSegments.clear();
    }

    /**
     * Returns the first entry with a matching index, or -1 when there is none.
     */
    protected int getSubSegmentAlpha(int index){
        for(SubSegment subSegment : subSegments){
            if(subSegment.index==index)
                return subSegment.getAlpha();
        }
        return -1;
    }

    /**
     * Skips the whole call, adding nothing, when the drawables are null or their count differs
     * from the index count. Each entry starts fully opaque with the supplied drawable.
     */
    protected void addSubSegments(final int[] indexes, final Drawable[] subSegmentDrawables) {
        if (subSegmentDrawables == null || indexes.length != subSegmentDrawables.length)
            return;

        int i = 0;

        for (int index : indexes) {
            subSegments.add(new SubSegment(index, subSegmentDrawables[i], 255));
            i++;
        }
    }

    /**
     * Only the first entry with this index is changed.
     */
    protected void setSubSegmentAlpha(int index, int value) {
        for(SubSegment subSegment : subSegments){
            if(subSegment.index==index){
                subSegment.setAlpha(value);
                break;
            }
        }
    }

    @Override
    protected void drawSubSegments(final Canvas canvas) {
        for(SubSegment subSegment : subSegments) {
            if (subSegment.drawable != null) subSegment.drawable.draw(canvas);
        }
    }

    /**
     * Always discards the current entries first, so a null or empty index array leaves nothing
     * drawn. alphas is read by position and must be at least as long as indexes; null means fully
     * opaque.
     */
    public void setSubSegmentVisibleIndexes(final int[] indexes, int[] alphas) {
        releaseSubSegments();
        if (indexes == null || indexes.length <= 0)                 return;
        int i = 0;
        int defaultAlpha = 255;
        for (int index : indexes) {
            int alpha = defaultAlpha;
            if(alphas != null)  alpha = alphas[i];
            subSegments.add(new SubSegment(index, alpha));
            i++;
        }
    }

    @Override
    protected void readAttributes(final Context context, final AttributeSet attrs) {
        super.readAttributes(context, attrs);
        // The segment drawable array is read from the first attribute of the set; when it is
        // absent, 0 is passed to loadDrawableIds.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ProgressBasePelveRixView);
        int segmentResId = typedArray.getResourceId(0, 0);
        segmentDrawableIds = loadDrawableIds(segmentResId);
        typedArray.recycle();
    }
}
