/*
 * Turns raw touch events into four callbacks for subclasses. A pointer going down records the
 * first pointer's position, and the second's when there is one. Each move reports the first
 * pointer's old and new position to onMove; with two pointers it also compares their old and new
 * spacing to pick onZoom or onPinch. Any pointer going up, or a cancel, calls onDone.
 */
package com.philips.cdp.ohc.pririren.mouthgl.opengl;

import android.view.MotionEvent;
import android.view.View;

import com.philips.cdp.ohc.pririren.utils.GeometryUtil;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public abstract class MultiTouchListener implements View.OnTouchListener
{
    abstract void   onDone();
    abstract void   onMove(float prevX, float prevY, float x, float y);
    abstract void   onPinch();
    abstract void   onZoom();
    /**
     * Set when a pointer goes down and updated on ACTION_MOVE.
     */
    protected float prevY1, prevX1;
    protected float prevX2, prevY2;

    private void    handleError(Throwable e) {
        PririrenLog.e( "MultiTouch", e.toString() );
    }

    /**
     * Returns true for every event except up, pointer-up and cancel, which return false.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        switch ( event.getActionMasked() )
        {
            default: return true;

            case MotionEvent.ACTION_DOWN: case MotionEvent.ACTION_POINTER_DOWN:
                prevX1 = event.getX();
                prevY1 = event.getY();
                if ( event.getPointerCount() > 1 ) {
                    prevX2 = event.getX ( 1 );
                    prevY2 = event.getY ( 1 );
                }
                return true;

            case MotionEvent.ACTION_MOVE: {
                float x1 = event.getX(), y1 = event.getY();
                onMove(prevX1, prevY1, x1, y1);

                if ( event.getPointerCount() > 1 ) {
                    try {
                        float x2 = event.getX ( 1 ), y2 = event.getY ( 1 );
                        // Spacing that grew calls onZoom; spacing that shrank or stayed equal
                        // calls onPinch.
                        if (GeometryUtil.distance ( prevX1, prevY1, prevX2, prevY2 ) < GeometryUtil.distance ( x1, y1, x2, y2 ))
                            onZoom();
                        else
                            onPinch();

                        prevX2 = x2;
                        prevY2 = y2;
                    }
                    catch (Exception ex) { handleError(ex); }
                }

                prevX1 = x1;
                prevY1 = y1;
            } break;
            case MotionEvent.ACTION_UP: case MotionEvent.ACTION_POINTER_UP: case MotionEvent.ACTION_CANCEL:
                onDone(); return false;
        }

        return true;
    }
}
