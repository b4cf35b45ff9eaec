/*
 * Turns on fixed-function lighting with a dim gray global ambient and one-sided lighting, then
 * adds two gray spotlights that contribute diffuse light only. OpenGL transforms the positions and
 * directions by the modelview matrix that is current when this method runs.
 */
package com.philips.cdp.ohc.pririren.mouthgl.scene;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import javax.microedition.khronos.opengles.GL10;

public class Lighting {
    private Lighting() {
        PririrenLog.i("Lighting", "Lighting");
    }

    public static void attachLights(GL10 gl) {
        gl.glEnable(GL10.GL_LIGHTING);
        // A fourth component of 1 makes both lights positional, and only positional lights are
        // affected by the spot direction and cutoff settings below.
        float[] v = {0, -3.633184f, 6.87363f, 1f};
        float[] s = {0, 1.741993f, 6.87363f, 1};

        float[] l0Direction = {-2.878f, -3.17f, 0f};
        float[] l1Direction = {4.65f, 1.018f, 0f};

        // Each light's ambient is all zero, so per-light ambient adds nothing beyond the global
        // ambient set below.
        float[] spcLight = {0, 0, 0, 0};

        float[] materialDiffuse = {0.2f, 0.2f, 0.2f, 1.0f};
        float[] diffuseLight = {0.235294f, 0.235294f, 0.235294f, 1f};

        gl.glLightModelfv(GL10.GL_LIGHT_MODEL_AMBIENT, materialDiffuse, 0);
        gl.glLightModelx(GL10.GL_LIGHT_MODEL_TWO_SIDE, 0);

        gl.glEnable(GL10.GL_LIGHT0);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, spcLight, 0);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, diffuseLight, 0);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, v, 0);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPOT_DIRECTION, l0Direction, 0);
        gl.glLightf(GL10.GL_LIGHT0, GL10.GL_SPOT_EXPONENT, 2.0F);
        // A cutoff of 90 degrees lights the whole half-space facing the spot direction, and
        // exponent 2 dims the light away from that axis.
        gl.glLightf(GL10.GL_LIGHT0, GL10.GL_SPOT_CUTOFF, 90);

        gl.glEnable(GL10.GL_LIGHT1);
        gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_AMBIENT, spcLight, 0);
        gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_DIFFUSE, diffuseLight, 0);
        gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_POSITION, s, 0);
        gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_SPOT_DIRECTION, l1Direction, 0);
        gl.glLightf(GL10.GL_LIGHT1, GL10.GL_SPOT_EXPONENT, 2.0F);
        gl.glLightf(GL10.GL_LIGHT1, GL10.GL_SPOT_CUTOFF, 90);

    }

}
