/*
 * A translucent GL view that draws the mouth model through its renderer and turns touches into
 * rotations. The constructor picks an 8-bit RGBA config with a 16-bit depth buffer and installs a
 * touch listener. One-finger drags inside an elliptical zone rotate both jaws, two-finger spreads
 * and pinches turn the jaws in opposite directions, and more than two fingers are ignored. During
 * a gesture the parent is told not to intercept touches, each handled touch asks for one redraw,
 * and onLayout sizes the touch zone.
 */
package com.philips.cdp.ohc.pririren.mouthgl.opengl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.philips.cdp.ohc.pririren.mouthgl.loaders.OnResult;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ClosedGLView extends GLTextureView {
    /**
     * Only paddingY starts at -1; onLayout overwrites all four, so the touch zone is valid only
     * after the first layout.
     */
    private float paddingX, paddingY = -1.0f, radiusX, radiusY;
    private PelverixRenderer mouth;
    private ViewGroup parent;
    private OnResult<Boolean> touched;

    public ClosedGLView(Context context) {
        this(context, null);
    }

    public ClosedGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        setEGLContextClientVersion(1);

        setEGLConfigChooser(new EGLConfigChooser() {
            private static final int EGL_OPENGL_BIT = 4;

            private int[] base = {EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_BIT, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_NONE};

            @Override
            public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
                int[] num_config = new int[1];
                EGLConfig[] configs = new EGLConfig[1];

                // Asks EGL for at most one matching config and returns whichever it wrote into the
                // single slot.
                egl.eglChooseConfig(display, base, configs, 1, num_config);

                return configs[0];
            }
        });

        setPreserveEGLContextOnPause(false);
        mouth = new PelverixRenderer(context);
        setRenderer(mouth);

        // Mode 0 goes with the requestRender calls in the listener, which ask for a frame after
        // each handled touch.
        setRenderMode(0);
        setOnTouchListener(new MultiTouchListener() {
            @Override
            void onZoom() {
                mouth.rotateOpenMouth(0.0f, -1.5f, 1.5f);
            }

            @Override
            @SuppressLint("ClickableViewAccessibility") public boolean onTouch(View v, MotionEvent event) {
                // Runs before any filtering, so the parent stops intercepting and the touched
                // listener fires even for touches rejected below.
                interceptParent(true);

                if ( touched != null )
                    touched.onResult(true, null);

                if ( event.getPointerCount() > 2 )
                    return false;

                // Two-finger gestures skip the ellipse test, so a pinch can start anywhere in the
                // view.
                if ( event.getPointerCount() > 1 ) {
                    final boolean ret = super.onTouch(v, event);
                    requestRender();
                    return ret;
                }

                if ( !overrideTouch(event) )
                    return false;

                final boolean ret = super.onTouch(v, event);

                requestRender();

                return ret;
            }

            @Override
            void onPinch() {
                mouth.rotateOpenMouth(0.0f, 1.5f, -1.5f);
            }

            @Override
            void onMove(float x, float y, float moveX, float moveY) {
                // Each 16 pixels of drag is one step, rounded away from zero: a 20-pixel move
                // gives 1.25 and so 2 steps, -5 gives -1, and 0 stays 0.
                float xDist = (moveX - x) / 16.0f;
                float yDist = (moveY - y) / 16.0f;
                float xSteps = xDist > 0.0F ? (float)Math.ceil(xDist) : (float) Math.floor(xDist);
                float ySteps = yDist > 0.0F ? (float)Math.ceil(yDist) : (float) Math.floor(yDist);

                mouth.rotateAll(xSteps, ySteps);
            }

            @Override
            void onDone() {
                interceptParent(false);
            }
        });
    }

    private float   ellipse(float x, float radius) { return x * x / (radius * radius); }
    private void    interceptParent(boolean b) { getParentOverride().requestDisallowInterceptTouchEvent(b);  }
    /**
     * Accepts a point when, after the padding is removed, both coordinates are non-negative and
     * (x/radiusX)² + (y/radiusY)² is at most 1. That makes a quarter-ellipse centred on the padded
     * top-left corner. In an 800 by 600 view, a touch at 400,300 becomes 300,250, giving 0.25 +
     * 0.25 = 0.5, which is inside.
     */
    private boolean overrideTouch(MotionEvent event) {
        boolean noExceptions = true;

        float x = -1.0f, y = -1.0f;
        try {
            x = event.getX() - paddingX;
            y = event.getY() - paddingY;
        }
        catch (ArrayIndexOutOfBoundsException e) { noExceptions = false; }

        if ( x < 0 || y < 0 )
            noExceptions = false;

        // & binds looser than <=, so the result is noExceptions combined with whether the ellipse
        // sum is at most 1.
        return noExceptions & ellipse(x, radiusX) + ellipse(y, radiusY) <= 1;
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret;
        try {
            // An ArrayIndexOutOfBoundsException raised while dispatching is logged, and the event
            // is reported as unhandled.
            ret = super.dispatchTouchEvent(ev);
        }
        catch (ArrayIndexOutOfBoundsException e) {
            PririrenLog.printStackTrace(e);
            ret = false;
        }
        return ret;
    }

    private ViewGroup getParentOverride() { return parent == null ? (ViewGroup) getParent(): parent; }

    /**
     * @return The object that renders the GL View's content.
     */
    public PelverixRenderer getRenderer() { return mouth; }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Padding is one eighth of the width and one twelfth of the height, and each radius is
        // what is left after padding both sides. For example, 800 wide gives paddingX 100 and
        // radiusX 600.
        radiusX = right - left;
        radiusY = bottom - top;
        paddingX = radiusX / 8.0f;
        paddingY = radiusY / 12.0f;
        radiusX -= paddingX * 2;
        radiusY -= paddingY * 2;
    }

    public void setOnTouchResultListener(OnResult<Boolean> touched) { this.touched = touched ; }

    public void setParentOverride(ViewGroup parent ) { this.parent = parent; }
}
