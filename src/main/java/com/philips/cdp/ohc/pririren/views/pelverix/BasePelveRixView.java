package com.philips.cdp.ohc.pririren.views.pelverix;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.StyleableAttrs;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Custom view that draws a two-part mouth map from base drawables, with labels, a segment selector
 * and focus areas. Layout runs once from the first global layout; measuring through finishMeasure
 * can run it earlier.
 */
public class BasePelveRixView extends View implements ViewTreeObserver.OnGlobalLayoutListener {
    protected float scaleX;
    protected float scaleY;
    protected int topOffset = 0;
    protected int segmentSpacing;
    /**
     * Dimension resource for the default padding of the label above the upper segment.
     */
    protected int textUpperPaddingTop = R.dimen.mm_text_upper_padding_top_default;
    /**
     * Dimension resource for the default padding of the label below the upper segment.
     */
    protected int textLowerPaddingBottom = R.dimen.mm_text_lower_padding_bottom_default;
    /**
     * The context
     */
    protected Context context;
    private int segmentSelectorAlpha;
    private ResizeListener resizeListener;
    private boolean touchDown;
    private ValueAnimator fadeAnimator;
    /**
     * Set once the layout is complete; drawing waits for it when base drawables are used.
     */
    private boolean layoutReady = false;
    protected Paint textPaint = null;
    private int textSize = 0; // Actual text size in pixel
    private int drawableAlpha = 255;
    /**
     * Extra scale applied to the mouth map drawables.
     */
    private float drawableScale;
    /**
     * Resource ids of the mouth map base drawables.
     */
    private int[] drawableIds = null;
    private Drawable[] drawables = null;
    private Rect[] drawableBounds = null;
    private int labelOffset;
    /**
     * Labels on view.
     */
    private String[] labels = null;
    /**
     * Label text color
     */
    private int textColor = Color.WHITE;
    /**
     * Left and right text horizontal offset
     */
    private int textHorizontalPadding = 0;
    /**
     * Vertical bottom offset for the first label.
     */
    private int labelBottomOffset = 0;
    /**
     * Vertical offset of the third label below the upper segment.
     */
    private int labelTopOffset = 0;
    /**
     * Drawables for each segment to be drawn when selected
     */
    private int[] selectorDrawableIds = null;
    private Drawable selectorDrawable = null;
    /**
     * The current selected segment.
     */
    private int selectedSegment = 0;
    /**
     * Height of the first mouth map segment.
     */
    protected int segmentHeight = 0;
    protected int secondSegmentHeight = 0;
    /**
     * Width of the first mouth map segment.
     */
    protected int pelveRixWidth = 0;
    /**
     * Viewport center point
     */
    protected Point center = new Point();
    /**
     * Whether touch is enabled for mouth map
     */
    private boolean touchEnabled = false;
    /**
     * Rectangles that represents the bounds of individual tooth
     */
    protected List<Rect> segments = new ArrayList<>();
    /**
     * Bounds of the cavity drawable for each tooth.
     */
    protected List<Rect> cavityBounds = null;
    /**
     * Drawable ids for the plaque, bleeding and gum focus areas, indexed by segment.
     */
    private int[] plaqueIds = null;
    private int[] bleedingIds = null;
    private int[] gumIds = null;
    /**
     * Drawable id for cavity drawable
     */
    private int cavityDrawableId = 0;
    /**
     * Radius of the cavity drawable.
     */
    private int cavityRadius = 0;
    /**
     * Cavity offset used when laying out the tooth rectangles.
     */
    private int cavityOffset = 0;
    /**
     * Dentition active focus areas
     */
    private ArrayList<FocusArea> activeFocusAreas = null;

    public BasePelveRixView(Context context) {
        super(context);
        // With only a context, readAttributes is skipped. All drawable ids stay null, and sizes
        // keep their field value 0, which applyDefaultDimensions does not treat as unset.
        init(context);
    }

    public void setPelveRixBaseDrawableIds(int resourceId) {
        setPelveRixBaseDrawableIds(resourceId, 255);
    }

    public void setPelveRixBaseDrawableIds(int resourceId, int defaultAlpha) {
        int[] ids = loadDrawableIds(resourceId);
        if (ids != null) {
            clearDrawables();
            drawableIds = ids;
            drawableAlpha = defaultAlpha;
            // Only slots whose bounds an earlier layout stored are rebuilt, so the new drawables
            // reuse the old bounds instead of being measured again.
            restoreDrawables();
            invalidate();
        }
    }

    public BasePelveRixView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePelveRixView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        // readAttributes must run first, because setupFocusAreas checks the focus area ids it
        // loads.
        init(context);
    }

    /**
     * Init focus area
     */
    protected void setupFocusAreas() {
        // The list is created only when a focus area source is configured; every focus area method
        // is a no-op while it stays null.
        if (hasFocusAreaSources()) {
            activeFocusAreas = new ArrayList<>();
        }
    }

    /**
     * Compute the tooth rectangles and, when focus areas are used, the cavity bounds.
     */
    private void computeSegments() {
        // Tooth rectangles start below the upper half's bottom edge, which includes topOffset, so
        // this must run after segmentHeight and topOffset are final.
        segments = ToothLayouts.toothRects(this, pelveRixWidth, segmentHeight + topOffset, segmentSpacing, scaleX, cavityOffset);
        if (hasFocusAreaSources()) {
            // Cavity bounds follow the tooth rectangles one-to-one, so a cavity's 1-based subIndex
            // maps to entry subIndex - 1.
            cavityBounds = ToothLayouts.toSquareRects(segments, cavityRadius);
        }
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/centralesansbook.ttf");
        textPaint.setTypeface(typeFace);
    }

    private void onFadeAnimationUpdate(ValueAnimator animation) {
        if (selectorDrawable == null) {
            return;
        }
        // The animator runs ofInt(0, 255), so the animated value is an Integer alpha in that
        // range.
        int currentAlpha = (Integer) animation.getAnimatedValue();
        selectorDrawable.setAlpha(currentAlpha);
        invalidate();
    }

    private static int compareAreaType(FocusArea left, FocusArea right) {
        // Ordinals are small, so the subtraction cannot overflow; the sort draws areas in enum
        // order, later types on top.
        return left.areaType.ordinal() - right.areaType.ordinal();
    }

    /**
     * Create drawables for mouth map views.
     */
    private void createDrawables() {
        if (drawableIds == null) {
            return;
        }

        // Only null slots are created, so drawables that already exist keep their bounds and
        // alpha.
        float scale = 1.0f;
        int lastBottom = 0;
        for (int i = 0; i < drawableIds.length; i++) {
            if (drawables[i] == null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), drawableIds[i]).mutate();
                if (i == 0) {
                    // Fits the first drawable into the full width and half the measured height;
                    // the smaller ratio keeps its aspect. Example: 1000x800 measured, 500x200
                    // intrinsic gives min(2.0, 2.0) = 2.0.
                    scale = computeScale(getMeasuredWidth(), getMeasuredHeight() / 2, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                int width = (int) (drawable.getIntrinsicWidth() * scale * drawableScale);
                int height = (int) (drawable.getIntrinsicHeight() * scale * drawableScale);
                if (i == 0) {
                    // topOffset is rescaled in place by the first drawable's scale. Example:
                    // intrinsic height 400 drawn at 200 gives ratio 0.5, so topOffset 40 becomes
                    // 20.
                    float ratio = (float) height / drawable.getIntrinsicHeight();
                    topOffset = (int) (topOffset * ratio);
                }
                // First drawable: top = topOffset. Second: top = first height + topOffset +
                // segmentSpacing. Example: height 100, topOffset 10, spacing 20 places them at 10
                // and 130.
                lastBottom += topOffset + i * segmentSpacing;
                drawable.setBounds(0, lastBottom, width, height + lastBottom);
                drawable.setAlpha(drawableAlpha);
                // lastBottom holds only the previous drawable's height, not its bottom edge; the
                // next iteration adds the offsets on top of it.
                lastBottom = drawable.getBounds().height();
                drawables[i] = drawable;
            }
        }
    }

    private void recycleFocusAreas() {
        if (activeFocusAreas == null) {
            return;
        }
        for (FocusArea focusArea : activeFocusAreas) {
            focusArea.clearDrawable();
        }
    }

    /**
     * Resize the view to the drawables and notify the listener once the new layout is done.
     */
    private void applyViewDimension() {
        Pair<Integer, Integer> dimension = getViewDimension();
        // getLayoutParams must be non-null here, so the view has to be attached to a parent when
        // this runs.
        getLayoutParams().width = dimension.first;
        getLayoutParams().height = dimension.second;
        // One-shot listener: it fires on the layout that follows requestLayout, marks the view
        // drawable, then notifies the subclass and the resize listener with the new size.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutReady = true;
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                invalidate();
                onViewResizeComplete();
                if (resizeListener != null) {
                    resizeListener.onResize(getMeasuredWidth(), getMeasuredHeight());
                }
            }
        });
        requestLayout();
    }

    private void updateFocusArea(int index, int segmentIndex, FocusAreaType contentType,
                                 int updateIndex, int updateFlag) {
        // At most three areas are held; once three are active, adds are ignored and only removals
        // (flag 4) still work.
        if (activeFocusAreas == null || (activeFocusAreas.size() == 3 && updateFlag == 0)) {
            return;
        }
        // Flag values match View.VISIBLE (0) and View.INVISIBLE (4), so visibility can be passed
        // straight through. Any other value, such as View.GONE, changes nothing.
        if (updateIndex < 0 && updateFlag == 0) {
            Drawable drawable = getFocusAreaDrawable(index, contentType);
            FocusArea area = new FocusArea(index, segmentIndex, contentType, drawable);
            // The drawable is looked up again by segment index, replacing the one looked up by
            // index; every public caller passes the same value for both.
            area.drawable = getFocusAreaDrawable(segmentIndex, contentType);
            // Before layout, bounds are not known yet; updateLayout sets them later through
            // updateAllFocusAreaBounds.
            if (layoutReady) {
                setFocusAreaDrawableBound(area);
            }
            activeFocusAreas.add(area);
            Collections.sort(activeFocusAreas, (left, right) -> compareAreaType(left, right));
        } else if (updateIndex >= 0 && updateFlag == 4) {
            activeFocusAreas.remove(updateIndex);
        }
    }

    private void updateAllFocusAreaBounds() {
        if (activeFocusAreas == null) {
            return;
        }
        for (FocusArea area : activeFocusAreas) {
            setFocusAreaDrawableBound(area);
        }
    }

    /**
     * Update bounds of the selected segment
     */
    private void updateSelectorBounds() {
        if (selectorDrawable != null) {
            setSegmentSelectorDrawableBound(selectedSegment);
        }
    }

    private void restoreDrawables() {
        // Requires drawables and drawableBounds to be at least as long as drawableIds.
        if (drawables == null) {
            drawables = new Drawable[drawableIds.length];
        }
        if (drawableBounds == null) {
            drawableBounds = new Rect[drawableIds.length];
        }
        for (int i = 0; i < drawableIds.length; i++) {
            if (drawables[i] == null && drawableBounds[i] != null) {
                drawables[i] = ContextCompat.getDrawable(getContext(), drawableIds[i]).mutate();
                drawables[i].setBounds(drawableBounds[i]);
                drawables[i].setAlpha(drawableAlpha);
            }
        }
    }

    /**
     * Set the base drawables; only drawables whose bounds are already known get bounds and alpha.
     */
    protected void setPelveRixBaseDrawables(Drawable[] source) {
        // The caller's array is stored as is, not copied. drawableBounds must already exist and be
        // at least as long as source.
        drawables = source;
        drawableAlpha = 255;
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null && drawableBounds[i] != null) {
                drawables[i].setBounds(drawableBounds[i]);
                drawables[i].setAlpha(drawableAlpha);
            }
        }
        invalidate();
    }

    /**
     * Set Pelverix resize complete listener
     *
     * @param listener Pelverix resize complete listener to register
     */
    public void setPelveRixResizeCompleteListener(ResizeListener listener) {
        resizeListener = listener;
    }

    /**
     * Get scaled height of the drawable based on the current scaleY
     *
     * @param drawable Drawable to compute height with
     * @return The scaled height of the drawable
     */
    protected int getScaledHeight(Drawable drawable) {
        return (int) (drawable.getIntrinsicHeight() * scaleY);
    }


    /**
     * Get scaled width of the drawable based on the current scaleX
     *
     * @param drawable Drawable to compute width with
     * @return The scaled width of the drawable
     */
    protected int getScaledWidth(Drawable drawable) {
        return (int) (drawable.getIntrinsicWidth() * scaleX);
    }

    /**
     * Read values from XML attributes and store them locally.
     *
     * @param context The context of the view
     * @param attrs   XML attributes
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                StyleableAttrs.BasePelveRixView);
        // A size of -1 marks a value as unset; applyDefaultDimensions later swaps it for a scaled
        // default.
        topOffset = typedArray.getDimensionPixelSize(20, 0);
        segmentSpacing = typedArray.getDimensionPixelSize(16, 0);
        labelOffset = typedArray.getDimensionPixelSize(3, 0);
        drawableScale = typedArray.getFloat(17, 1.0f);
        // The drawables and drawableBounds arrays are sized here, so later id changes must keep
        // the same count.
        drawableIds = loadDrawableIds(typedArray.getResourceId(0, 0));
        if (drawableIds != null) {
            drawables = new Drawable[drawableIds.length];
            drawableBounds = new Rect[drawableIds.length];
        }
        drawableAlpha = typedArray.getInt(1, drawableAlpha);
        int labelId = typedArray.getResourceId(5, 0);
        if (labelId != 0) {
            labels = context.getApplicationContext().getResources().getStringArray(labelId);
        }
        textColor = typedArray.getColor(6, Color.WHITE);
        textSize = typedArray.getDimensionPixelSize(9, -1);
        textHorizontalPadding = typedArray.getDimensionPixelSize(4, -1);
        labelBottomOffset = typedArray.getDimensionPixelSize(8, -1);
        labelTopOffset = typedArray.getDimensionPixelSize(7, -1);
        int segmentSelectorsId = typedArray.getResourceId(18, 0);
        if (segmentSelectorsId != 0) {
            selectorDrawableIds = loadDrawableIds(segmentSelectorsId);
        }
        segmentSelectorAlpha = typedArray.getInt(19, 255);
        int plaqueId = typedArray.getResourceId(15, 0);
        if (plaqueId != 0) {
            plaqueIds = loadDrawableIds(plaqueId);
        }
        int bleedingId = typedArray.getResourceId(10, 0);
        if (bleedingId != 0) {
            bleedingIds = loadDrawableIds(bleedingId);
        }
        int gumId = typedArray.getResourceId(14, 0);
        if (gumId != 0) {
            gumIds = loadDrawableIds(gumId);
        }
        cavityDrawableId = typedArray.getResourceId(11, 0);
        cavityRadius = typedArray.getDimensionPixelSize(12, -1);
        cavityOffset = typedArray.getDimensionPixelSize(13, 0);
        touchEnabled = typedArray.getBoolean(2, false);
        typedArray.recycle();
    }

    /**
     * Replace unset (-1) dimensions with scaled default values.
     */
    protected void applyDefaultDimensions() {
        // Must run after scaleX and scaleY are set, because the defaults are scaled by them.
        if (labelTopOffset == -1) {
            labelTopOffset = getScaledDimension(textLowerPaddingBottom, false);
        }
        if (labelBottomOffset == -1) {
            labelBottomOffset = getScaledDimension(textUpperPaddingTop, false);
        }
        if (textHorizontalPadding == -1) {
            textHorizontalPadding = getScaledDimension(R.dimen.mm_text_left_right_padding_left_right_default, false);
        }
        if (textSize == -1) {
            textSize = getScaledDimension(R.dimen.mm_txt_font_size_default, false);
        }
        if (cavityRadius == -1) {
            cavityRadius = getScaledDimension(R.dimen.focus_area_cavity_radius_default, false);
        }
    }

    /**
     * Create the drawables, resize the view and update the layout.
     */
    protected void refreshLayout() {
        createDrawables();
        // Removing this listener first stops onGlobalLayout from calling refreshLayout again on
        // the layout pass that the resize triggers.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        applyViewDimension();
        // Expects every base drawable to be created, since updateLayout reads each slot's bounds.
        updateLayout();
    }

    /**
     * Load drawable ids from XML array.
     *
     * @param resourceId The resource id of the array.
     * @return The list of drawable Ids
     */
    protected int[] loadDrawableIds(int resourceId) {
        // 0 means "no resource" and gives null rather than an empty array. Entries that are not
        // resources become 0.
        if (resourceId == 0) {
            return null;
        }
        TypedArray ta = getResources().obtainTypedArray(resourceId);
        int[] result = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            result[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        return result;
    }

    /**
     * Pause the fade animation if it is running
     */
    public void pauseFade() {
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.pause();
        }
    }

    protected void cancelFade() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    /**
     * Clear drawables used in this class
     */
    protected void clearDrawables() {
        if (drawableIds == null) {
            return;
        }
        // drawableBounds is kept, so restoreDrawables can rebuild the same layout later.
        for (int i = 0; i < drawableIds.length; i++) {
            if (drawables[i] != null) {
                drawables[i] = null;
            }
        }
    }

    protected void releaseResources() {
        clearDrawables();
        recycleFocusAreas();
        selectorDrawable = null;
        // Cancelling also runs onAnimationEnd, which clears the animator and the selector and
        // drops the hardware layer.
        cancelFade();
    }

    /**
     * Resume animation previously paused
     */
    public void resumeFade() {
        if (fadeAnimator != null && fadeAnimator.isPaused()) {
            fadeAnimator.resume();
        }
    }

    /**
     * Add a focus area if it is not already active.
     *
     * @param drawableIndex drawable index of the focus area
     * @param areaId        area (pelverix segment index)
     * @param areaType      area type
     */
    protected void addFocusArea(int drawableIndex, int areaId, FocusAreaType areaType) {
        int removeIndex = indexOfFocusArea(areaId, areaType);
        updateFocusArea(drawableIndex, areaId, areaType, removeIndex, 0);
    }

    /**
     * Remove the focus area if it is active, otherwise add it.
     *
     * @param drawableId drawable index of the focus area.
     * @param areaId     area (pelverix segment index).
     * @param areaType   area type.
     */
    protected void replaceFocusArea(int drawableId, int areaId, FocusAreaType areaType) {
        int removeIndex = indexOfFocusArea(areaId, areaType);
        updateFocusArea(drawableId, areaId, areaType, removeIndex, removeIndex >= 0 ? 4 : 0);
    }

    /**
     * Remove focus area from client
     *
     * @param areaId       area (pelverix segment index)
     * @param contentType content type
     */
    public void removeFocusArea(int areaId, FocusAreaType contentType) {
        // The area id doubles as the drawable index. Removes the area if it is active; otherwise
        // adds it, as replaceFocusArea toggles.
        replaceFocusArea(areaId, areaId, contentType);
    }

    /**
     * Select a segment for the dentition.
     *
     * @param segmentId The segment index being pressed.
     */
    public void setSelectedSegment(int segmentId) {
        selectSegment(segmentId, 0);
    }

    /**
     * Select a segment and optionally fade its selector in and out.
     *
     * @param segmentId segment index from 1 to 6; any other value clears the selection
     * @param fadeTimes number of fade repeats, 0 for none
     */
    public void selectSegment(int segmentId, int fadeTimes) {
        // Values outside 1 to 6 hide the selector but keep selectedSegment unchanged. A valid id
        // needs at least that many selector ids.
        if (selectorDrawableIds == null || selectorDrawableIds.length == 0 || segmentId < 1 || segmentId > 6) {
            selectorDrawable = null;
        } else {
            selectedSegment = segmentId;
            selectorDrawable = ContextCompat.getDrawable(context, selectorDrawableIds[segmentId - 1]).mutate();
            selectorDrawable.setAlpha(segmentSelectorAlpha);
            // Before layout this returns early; updateSelectorBounds positions the selector once
            // updateLayout has run.
            setSegmentSelectorDrawableBound(segmentId);
            if (fadeTimes > 0) {
                // Each fade starts from alpha 0, overriding segmentSelectorAlpha for its duration.
                startFadeAnimation(fadeTimes);
            }
        }
        invalidate();
    }

    /**
     * Create a animator to show and hide a drawable
     *
     * @param fadeTimes number of animation repeats
     */
    private void startFadeAnimation(int fadeTimes) {
        // With REVERSE, the alpha goes up and down fadeTimes + 1 times, 600 ms each. Example:
        // fadeTimes 1 goes 0 to 255 to 0 in 1200 ms.
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator.cancel();
        }
        fadeAnimator = ValueAnimator.ofInt(0, 255).setDuration(600);
        fadeAnimator.addUpdateListener(animation -> onFadeAnimationUpdate(animation));
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                PririrenLog.d("BasePelveRixView", "onAnimationCancel");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeAnimator = null;
                // When the fade ends or is cancelled, the selector is hidden, so a faded selection
                // never stays visible.
                selectorDrawable = null;
                setLayerType(LAYER_TYPE_NONE, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                PririrenLog.d("BasePelveRixView", "onAnimationRepeat");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setLayerType(LAYER_TYPE_HARDWARE, null);
            }
        });
        fadeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        fadeAnimator.setRepeatCount(fadeTimes);
        fadeAnimator.start();
    }

    /**
     * Get the view size based on the drawables
     *
     * @return The designed view size.
     */
    private Pair<Integer, Integer> getViewDimension() {
        int height, width;
        if (drawableIds != null) {
            height = width = 0;
            for (int i = 0; i < drawableIds.length; i++) {
                if (i == 0) {
                    // Needs every base drawable created. Width comes from the first; heights add
                    // up. Example: heights 100 and 120, spacing 20, topOffset 10 give a height of
                    // 250.
                    width = drawables[i].getBounds().width();
                }
                height += drawables[i].getBounds().height();
            }
        } else {
            height = getMeasuredHeight();
            width = getMeasuredWidth();
        }
        return new Pair<>(width, height + segmentSpacing + topOffset);
    }

    /**
     * Get focus area list
     *
     * @return The active focus area list, or null when no focus area sources are set
     */
    public List<FocusArea> getActiveFocusAreaList() {
        return activeFocusAreas;
    }

    /**
     * Get mouth map base drawables
     */
    protected Drawable[] getPelveRixBaseDrawables() {
        if (drawableIds == null) {
            return new Drawable[0];
        }
        // Runs the full layout lazily when the first drawable is missing. The copy is a new array
        // sharing the same drawable objects.
        if (drawables[0] == null) {
            refreshLayout();
        }
        return Arrays.copyOf(drawables, drawableIds.length);
    }

    /**
     * Get mouth map height
     */
    protected int getPelveRixHeight() {
        return segmentHeight + secondSegmentHeight + segmentSpacing;
    }

    private boolean hasFocusAreaSources() {
        return cavityDrawableId > 0 || (plaqueIds != null && plaqueIds.length > 0) ||
                (bleedingIds != null && bleedingIds.length > 0) || (gumIds != null && gumIds.length > 0);
    }

    /**
     * Draw drawables of the tooth selector
     *
     * @param canvas The canvas used to draw drawables
     */
    private void drawSelector(Canvas canvas) {
        if (selectorDrawable != null) {
            selectorDrawable.draw(canvas);
        }
    }

    /**
     * Draw labels of the mouth map.
     *
     * @param canvas The canvas to draw the labels on
     */
    private void drawLabels(Canvas canvas) {
        if (labels == null) {
            return;
        }
        Rect bounds = new Rect();
        // Needs at least four labels. drawText takes the baseline, so label 0 sits above the upper
        // half's bottom edge, minus labelBottomOffset.
        String text = labels[0];
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, (pelveRixWidth - bounds.width()) / 2.0f,
                segmentHeight + topOffset - labelBottomOffset, textPaint);
        text = labels[2];
        textPaint.getTextBounds(text, 0, text.length(),
                bounds);
        canvas.drawText(text,
                (pelveRixWidth - bounds.width()) / 2.0f,
                segmentHeight + topOffset + segmentSpacing + labelTopOffset,
                textPaint);
        text = labels[1];
        textPaint.getTextBounds(text, 0, text.length(),
                bounds);
        // Labels 1 and 3 share a baseline near mid-height and are centred on textHorizontalPadding
        // from the right and left edges.
        int bottom = topOffset + getPelveRixHeight() / 2 + bounds.height() + labelOffset;
        canvas.drawText(text, pelveRixWidth - textHorizontalPadding - bounds.width() / 2.0f,
                bottom, textPaint);
        text = labels[3];
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, textHorizontalPadding - bounds.width() / 2.0f, bottom, textPaint);
    }

    /**
     * Draw the mouth map base drawables
     *
     * @param canvas The canvas to draw on
     */
    protected void drawBaseDrawables(Canvas canvas) {
        if (drawables == null) {
            return;
        }
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                drawables[i].draw(canvas);
            }
        }
    }

    /**
     * Draw the active focus areas on the mouth map
     *
     * @param canvas The canvas to draw on
     */
    protected void drawFocusAreas(Canvas canvas) {
        if (activeFocusAreas == null) {
            return;
        }
        for (FocusArea activeFocusArea : activeFocusAreas) {
            if (activeFocusArea.drawable != null) {
                activeFocusArea.drawable.draw(canvas);
            }
            drawSelectedFocusSegmentCircles(canvas, activeFocusArea);
        }
    }

    /**
     * Draw a circle on the selected segment for a focus area
     *
     * @param canvas         the canvas to draw segment circle
     * @param focusArea the content indicator to draw
     */
    protected void drawSelectedFocusSegmentCircles(Canvas canvas, FocusArea focusArea) {
        PririrenLog.d("BasePelveRixView", "drawSelectedFocusSegmentCircles: Canvas - "
                + canvas + ", ActiveFocusArea: " + focusArea);
    }

    protected void drawSubSegments(Canvas canvas) {
        PririrenLog.d("BasePelveRixView", "drawSubSegments: " + canvas);
    }

    /**
     * Update the focus area drawable bounds
     *
     * @param activeFocusArea The active focus area
     */
    protected void setFocusAreaDrawableBound(FocusArea activeFocusArea) {
        Drawable contentDrawable = activeFocusArea.drawable;
        if (contentDrawable == null) {
            return;
        }
        if (activeFocusArea.areaType == FocusAreaType.FOCUS_AREA_CAVITY) {
            // Cavity areas use the per-tooth squares; subIndex is 1-based.
            contentDrawable.setBounds(cavityBounds.get(activeFocusArea.subIndex - 1));
        } else {
            int top = topOffset;
            // Sub-indexes 1 to 3 sit on the upper half, higher ones on the lower half; both are
            // left-aligned at x = 0.
            if (activeFocusArea.subIndex > 3) {
                top += segmentHeight + segmentSpacing;
            }
            contentDrawable.setBounds(0, top, getScaledWidth(contentDrawable), top + getScaledHeight(activeFocusArea.drawable));
        }
    }

    /**
     * Update the tooth selector drawable bounds
     *
     * @param newSelectedSegment The current segment index selected
     */
    private void setSegmentSelectorDrawableBound(int newSelectedSegment) {
        if (pelveRixWidth == 0 || segmentHeight == 0 || newSelectedSegment == 0) {
            return;
        }
        int left = getScaledDimension(R.dimen.mm_segment_1_3_left_right_offset, true);
        int topBottomOffset = getScaledDimension(R.dimen.mm_segment_1_3_4_6_top_bottom_offset, false);
        // The shift toward the gap is dropped when the gap is smaller than it, so selectors never
        // reach across into the other half.
        if (segmentSpacing < topBottomOffset) {
            topBottomOffset = 0;
        }
        int left4 = getScaledDimension(R.dimen.mm_segment_4_left_offset, true);
        int right6 = getScaledDimension(R.dimen.mm_segment_6_right_offset, true);
        int top2 = getScaledDimension(R.dimen.mm_segment_2_TopOffset, false);
        int top = topOffset;
        // 1 and 3 sit at the bottom of the upper half, right and left; 2 sits above its top
        // centre. 4 and 6 sit at the top of the lower half, left and right; 5 sits at the bottom
        // centre.
        switch (newSelectedSegment) {
            case 1:
                left = pelveRixWidth - left - getScaledWidth(selectorDrawable);
                top += segmentHeight - getScaledHeight(selectorDrawable) + topBottomOffset;
                break;
            case 2:
                left = (pelveRixWidth - getScaledWidth(selectorDrawable)) / 2;
                top -= top2;
                break;
            case 3:
                top += segmentHeight - getScaledHeight(selectorDrawable) + topBottomOffset;
                break;
            case 4:
                top += segmentHeight + segmentSpacing - topBottomOffset;
                left = left4;
                break;
            case 5:
                left = (pelveRixWidth - getScaledWidth(selectorDrawable)) / 2;
                top += getPelveRixHeight() - getScaledHeight(selectorDrawable);
                break;
            case 6:
                left = pelveRixWidth - right6 - getScaledWidth(selectorDrawable);
                top += segmentHeight + segmentSpacing - topBottomOffset;
                break;
            default:
                left = 0;
                break;
        }
        selectorDrawable.setBounds(left, top, left + getScaledWidth(selectorDrawable), top + getScaledHeight(selectorDrawable));
    }

    /**
     * Determine which segment of the mouth map the tooth belongs to.
     *
     * @param toothIndex The index of a tooth to determine which segment belongs to.
     * @return The index of the segment of the mouth map
     */
    public static int getSegmentForTooth(int toothIndex) {
        int segment = 0;
        // Mapping: below 6 gives 1 (negatives too), 6-11 gives 2, 12-16 gives 3, 17-21 gives 4,
        // 22-27 gives 5, 28-32 gives 6, and anything higher gives 0.
        if (toothIndex < 6) {
            segment = 1;
        } else if (toothIndex >= 6 && toothIndex < 12) {
            segment = 2;
        } else if (toothIndex >= 12 && toothIndex < 17) {
            segment = 3;
        } else if (toothIndex >= 17 && toothIndex < 22) {
            segment = 4;
        } else if (toothIndex >= 22 && toothIndex < 28) {
            segment = 5;
        } else if (toothIndex >= 28 && toothIndex < 33) {
            segment = 6;
        }
        return segment;
    }


    /**
     * Interface that must be implemented and provided when client needs update once the resize is complete
     */
    public interface ResizeListener {
        void onResize(int width, int height);
    }

    /**
     * Indicate what area of the view has been clicked.
     *
     * @param x area x position
     * @param y area y position
     */
    private void onTouchAt(int x, int y) {
        int toothIndex = -1;
        int segmentIndex = 0;
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).contains(x, y)) {
                // Tooth indexes are 1-based here, so the first rectangle counts as tooth 1.
                toothIndex = i + 1;
                segmentIndex = getSegmentForTooth(toothIndex);
                break;
            }
        }
        if (segmentIndex != 0) {
            onTeethClick(segmentIndex, toothIndex);
        }
    }

    /**
     * Initialize the view after construction
     *
     * @param context The context of the view
     */
    private void init(Context context) {
        this.context = context;
        // The first global layout calls refreshLayout, which builds the drawables and sizes the
        // view.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        setupFocusAreas();
    }

    /**
     * Update sizes, scales, default dimensions, segments, paint and bounds from the laid out drawables.
     */
    protected void updateLayout() {
        // At least two base drawables are required, because the second slot's height is read.
        if (drawableIds != null) {
            for (int i = 0; i < drawableIds.length; i++) {
                drawableBounds[i] = drawables[i].getBounds();
            }
            // mouth map width and height
            segmentHeight = drawableBounds[0].height();
            secondSegmentHeight = drawableBounds[1].height();
            pelveRixWidth = drawableBounds[0].width();
        } else {
            segmentHeight = getMeasuredHeight() / 2;
            secondSegmentHeight = getMeasuredHeight() / 2;
            pelveRixWidth = getMeasuredWidth();
        }
        // Viewport center
        center = new Point(pelveRixWidth / 2, (getPelveRixHeight() + topOffset) / 2);
        // Scales
        if (drawableBounds != null) {
            // The scale is the drawn size over the intrinsic size of the first drawable. Example:
            // drawn 600 wide, intrinsic 300, gives scaleX 2.0.
            scaleX = (float) drawableBounds[0].width() / drawables[0].getIntrinsicWidth();
            scaleY = (float) drawableBounds[0].height() / drawables[0].getIntrinsicHeight();
        } else {
            scaleX = scaleY = 1;
        }
        // Order matters: defaults need the scales, segments need cavityRadius, focus bounds need
        // the cavity bounds, and paint needs textSize.
        applyDefaultDimensions();
        computeSegments();
        updateAllFocusAreaBounds();
        initPaint();
        updateSelectorBounds();
    }

    /**
     * Check whether the mouth map is playing an animation
     */
    protected boolean isAnimating() {
        return fadeAnimator != null;
    }

    protected void finishMeasure() {
        // Lays everything out during measure and marks the view ready without waiting for a global
        // layout. Removing the listener stops refreshLayout from running later.
        createDrawables();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        updateLayout();
        layoutReady = true;
        Pair<Integer, Integer> dimensions = getViewDimension();
        setMeasuredDimension(dimensions.first, dimensions.second);
    }

    protected void onTeethClick(int segmentIndex, int toothIndex) {
        PririrenLog.d("BasePelveRixView", "onTeethClick: segmentIndex - " + segmentIndex + ", teethIndex: " + toothIndex);
    }

    protected void onViewResizeComplete() {
        PririrenLog.d("BasePelveRixView", "onViewResizeComplete");
    }

    /**
     * Method is used to get indexOf of focus area
     *
     * @param areaId      segment index to search
     * @param contentType content type
     * @return found index of focus area (-1 if not found).
     */
    private int indexOfFocusArea(int areaId, FocusAreaType contentType) {
        int index = -1;
        if (activeFocusAreas == null) {
            return index;
        }

        for (int i = 0; i < activeFocusAreas.size(); i++) {
            FocusArea activeFocusArea = activeFocusAreas.get(i);
            if (activeFocusArea.subIndex == areaId &&
                    activeFocusArea.areaType == contentType) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Get drawable for focus area to show for specific drawable index
     *
     * @param drawableId  1-based index into the drawable ids of the content type
     * @param contentType content type
     * @return the drawable, or null if none is configured
     */
    private Drawable getFocusAreaDrawable(int drawableId, FocusAreaType contentType) {
        int drawableOwnerId = 0;
        switch (contentType) {
            case FOCUS_AREA_PLAQUE: {
                drawableOwnerId = plaqueIds[drawableId - 1];
                break;
            }
            case FOCUS_AREA_BLEEDING: {
                drawableOwnerId = bleedingIds[drawableId - 1];
                break;
            }
            case FOCUS_AREA_GUM: {
                drawableOwnerId = gumIds[drawableId - 1];
                break;
            }
            case FOCUS_AREA_CAVITY: {
                drawableOwnerId = cavityDrawableId;
                break;
            }
            default: {
                break;
            }
        }
        // mutate lets each focus area change its bounds and alpha without affecting other
        // drawables loaded from the same resource.
        return drawableOwnerId > 0 ? ContextCompat.getDrawable(context, drawableOwnerId).mutate() : null;
    }

    /**
     * Set drawable alpha for mouth map base drawables
     *
     * @param alpha alpha value to apply
     */
    public void setBaseDrawableAlpha(int alpha) {
        if (drawableIds == null) {
            return;
        }
        // Stored so that drawables created or restored later get the same alpha.
        drawableAlpha = alpha;
        for (int i = 0; i < drawableIds.length; i++) {
            if (drawables[i] != null) {
                drawables[i].setAlpha(alpha);
            }
        }
        invalidate();
    }

    /**
     * Set a focus area from client
     *
     * @param areaId   is same as segmentIndex
     * @param areaType area type
     */
    public void setFocusArea(int areaId, FocusAreaType areaType) {
        addFocusArea(areaId, areaId, areaType);
    }

    public void setFocusAreaVisibility(int areaId, FocusAreaType areaType, int visibility) {
        updateFocusArea(areaId, areaId, areaType, indexOfFocusArea(areaId, areaType), visibility);
    }

    /**
     * Compute the smaller of the width and height scale ratios
     *
     * @param baseWidth  base width
     * @param baseHeight base height
     * @param width      width
     * @param height     height
     * @return scale with least value between width and height
     */
    private float computeScale(int baseWidth, int baseHeight, int width, int height) {
        return Math.min((float) baseWidth / width, (float) baseHeight / height);
    }

    /**
     * Scale the float dimension based on the view scale.
     *
     * @param dimenId      The dimension id to fetch
     * @param isHorizontal If it's scaled in horizontal axis
     * @return Scaled dimension
     */
    protected int getScaledDimension(int dimenId, boolean isHorizontal) {
        if (isHorizontal) {
            // Truncates after scaling. Example: 12 px times 1.5 gives 18, and times 1.25 gives 15.
            return (int) (getResources().getDimensionPixelSize(dimenId) * scaleX);
        }
        return (int) (getResources().getDimensionPixelSize(dimenId) * scaleY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (drawableIds != null) {
            restoreDrawables();
        }
        restoreFocusAreas();
        invalidate();
    }

    private void restoreFocusAreas() {
        if (activeFocusAreas == null) {
            return;
        }
        for (FocusArea area : activeFocusAreas) {
            if (area.drawable == null) {
                area.drawable = getFocusAreaDrawable(area.subIndex, area.areaType);
                if (layoutReady) {
                    setFocusAreaDrawableBound(area);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // remove global listener
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        releaseResources();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without base drawable ids, drawing starts at once; with them, it waits until layout has
        // produced a segment height.
        if (drawableIds == null || (segmentHeight > 0 && layoutReady)) {
            drawBaseDrawables(canvas);
            drawLabels(canvas);
            drawSubSegments(canvas);
            drawFocusAreas(canvas);
            drawSelector(canvas);
            drawOverlay(canvas);
        }
    }

    /**
     * Overlay drawing step; draws nothing here.
     *
     * @param canvas The canvas to draw overlay
     */
    private void drawOverlay(Canvas canvas) {
    }

    @Override
    public void onGlobalLayout() {
        refreshLayout();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Reports only the first ACTION_DOWN; only ACTION_UP or ACTION_CANCEL clears
                    // touchDown and allows the next hit. Returning true keeps the gesture's later events coming
                    // here.
                    if (!touchDown) {
                        onTouchAt((int) event.getX(), (int) event.getY());
                        touchDown = true;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchDown = false;
                    return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
