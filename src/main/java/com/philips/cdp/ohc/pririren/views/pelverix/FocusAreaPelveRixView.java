/*
 * Adds tap handling to the segment view: a tooth tap toggles a focus area of the currently
 * selected type, then notifies an optional listener and redraws. Cavity areas are keyed by tooth
 * index and the segment-type areas by segment index. Subclasses decide what removeFocusArea does
 * with that id.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

import android.content.Context;
import android.util.AttributeSet;

import com.philips.cdp.ohc.utility.log.PririrenLog;

public class FocusAreaPelveRixView extends BasePelveRixView {
    private FocusAreaType selectedFocusAreaType = FocusAreaType.FOCUS_AREA_NONE;
    private FocusAreaToggleListener focusAreaToggleListener = null;

    public FocusAreaPelveRixView(Context context) {
        this(context, null);
    }

    public FocusAreaPelveRixView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusAreaPelveRixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTeethClick(int index, int toothIndex) {
        // With FOCUS_AREA_NONE or any other unlisted type the tap is only logged and nothing is
        // toggled.
        switch (selectedFocusAreaType) {
            case FOCUS_AREA_CAVITY:
                removeFocusArea(toothIndex, selectedFocusAreaType);

                if (focusAreaToggleListener != null) {
                    focusAreaToggleListener.onToggle();
                }

                break;

            case FOCUS_AREA_PLAQUE:
            case FOCUS_AREA_BLEEDING:
            case FOCUS_AREA_GUM:
                removeFocusArea(index, selectedFocusAreaType);

                if (focusAreaToggleListener != null) {
                    focusAreaToggleListener.onToggle();
                }

                break;

            default:
                PririrenLog.i("OSNotification", "Default case: " + selectedFocusAreaType);
                break;
        }

        // Invalidates on every tap, whether or not anything changed.
        invalidate();
    }

    public void setFocusAreaToggleListener(FocusAreaToggleListener listener) {
        focusAreaToggleListener = listener;
    }

    public void setSelectedFocusAreaType(FocusAreaType type) {
        selectedFocusAreaType = type;
    }

    public interface FocusAreaToggleListener {
        void onToggle();
    }
}
