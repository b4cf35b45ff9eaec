/*
 * Static GL10 callbacks for a renderer. onCreated sets one-time state, onChanged rebuilds the
 * viewport, projection and lights for a new surface size, and onDraw clears the buffers before
 * each frame.
 */
package com.philips.cdp.ohc.pririren.mouthgl.scene;

import android.opengl.GLU;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import javax.microedition.khronos.opengles.GL10;

public class Scene {
    private Scene() {
        PririrenLog.i("Scene", "Scene");
    }

    public static void onChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Uses a 45 degree vertical field of view, near 0.1 and far 1000. A height of 0 gives an
        // infinite or NaN aspect rather than an exception.
        GLU.gluPerspective(gl, 45f, (float) width / (float) height, 0.1f, 1000f);
        // gluLookAt is multiplied into the projection matrix here, placing the eye 15.1893 units
        // along +z and looking at the origin.
        GLU.gluLookAt(gl, 0, 0, 15.1893f, 0, 0, 0, 0f, 1f, 0f);
        Lighting.attachLights(gl);

        // Leaves modelview as the current mode, loaded with identity, so the glLoadIdentity in
        // onDraw resets the modelview matrix.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    public static void onCreated(GL10 gl) {
        // enabling backface culling (culling done wrt viewing position)
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_RESCALE_NORMAL);
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_LIGHTING);

        gl.glDisable(GL10.GL_DITHER);
        // LEQUAL, together with a clear depth of 1, lets fragments exactly at the far plane still
        // pass.
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glDisable(GL10.GL_COLOR_MATERIAL);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        // A source factor of ONE with ONE_MINUS_SRC_ALPHA expects colors that are already
        // multiplied by their alpha.
        gl.glEnable(GL10.GL_BLEND);
        // set the source and destination transparency value
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    public static void onDraw(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
    }
}
