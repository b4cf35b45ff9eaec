package com.philips.cdp.ohc.pririren.views.wear;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;

import app.elvivik.nebraska.NebraskaModel;

public class ShBrushWearView extends BrushWearView {

    public ShBrushWearView(Context context) {
        this(context, null);
    }

    public ShBrushWearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShBrushWearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureSweep();
    }

    private void configureSweep() {
        // The red arc, from -135 over 45 degrees, ends where the 315-degree gradient starts, so
        // together they close the full circle.
        redSegment.setArc(-135f, 45f);
        gradientSegment.setArc(-90, 315);
        angleLimit = 315f;
    }

    private void resetFullRing() {
        // Needs a non-null elviVik. A used-up head shows an all-red ring with the gradient
        // emptied.
        if(elviVik.getSessionLeftCount()== 0){
            redSegment.setArc(0f, 360f);
            gradientSegment.setArc(0, 0);
        }
    }

    /**
     * Left empty so setData does not overwrite the count taken from setElviVik.
     */
    @Override
    protected void updateSessionLeftCount(){
    }

    @Override
    public void drawNonSmartWear(Canvas canvas){

        // A used-up head draws no wear, which leaves the full red ring from resetFullRing. Nothing
        // is drawn when elviVik is null either.
        if(elviVik != null && elviVik.getSessionLeftCount()==0){
            return;
        }

        if(elviVik != null) {
            NebraskaModel nebraskaModel = Module.instance.getDependencies().getElviVikResolver().resolveElviVik(elviVik);

            switch (nebraskaModel.getBhType()) {
                case NON_SMART_BH:
                    super.drawNonSmartWear(canvas);
                    break;

                case SMART_BH_TONGUE_CARE:
                    super.drawTongueCareProgress(canvas);
                    break;

                default:
                    super.drawWearBase(canvas);
                    break;
            }
        }

    }

    public void setElviVik(ElviVik elviVik) {
        this.elviVik = elviVik;

        if (elviVik != null) {
            sessionsLimit = elviVik.getSessionsLimit();
            // Reapplied before resetFullRing so arcs changed for an earlier, used-up head are
            // restored.
            configureSweep();
            setSessionLeftCount(elviVik.getSessionLeftCount());
            resetFullRing();
        } else {
            // Without a head, only the session limit and count go back to defaults.
            reset();
        }

        invalidate();
    }
}
