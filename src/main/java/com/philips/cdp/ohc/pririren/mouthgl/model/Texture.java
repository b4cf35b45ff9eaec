/*
 * Wraps one drawable resource as a GL texture. The bitmap is decoded when the object is built but
 * uploaded only on the first enable call, which must come from the thread that owns the GL
 * context. load then frees the bitmap and marks the texture as loaded and shown. enable binds the
 * texture and its coordinate array only when it is loaded, shown and has a resource id other than
 * -1, and disable unbinds it and turns texturing off.
 */
package com.philips.cdp.ohc.pririren.mouthgl.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
    private Bitmap bitmap;
    private int    resId;

    private boolean mShouldLoad = true;
    private boolean mShow = false;
    /**
     * Read only inside load, so changing it after the upload has no effect on the existing
     * texture.
     */
    private boolean wrap = false;

    protected int[] textureId = new int[1];

    public Texture(Context context, int resId) {
        this.resId = resId;
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    protected boolean canDraw() {
        return resId != -1 && !mShouldLoad && mShow;
    }

    public synchronized void disable(GL10 gl) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);

        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    public synchronized void enable(GL10 gl, ByteBuffer texture) {
        if ( shouldLoad() )
            load(gl);

        if ( canDraw() ) {
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );

            // Modulate mode multiplies each texel by the incoming fragment colour, so the material
            // colour tints the texture.
            gl.glTexEnvf( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE );
            gl.glTexEnvfv( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, new float[] { 0f, 0f, 0f, 0f }, 0 );

            // Two floats per vertex, tightly packed, in the same vertex order as the mesh's
            // positions.
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);
        }
    }

    /**
     * Uses the decoded bitmap and then recycles and nulls it, so it can run once per Texture;
     * clearing mShouldLoad here is what keeps enable from calling it again.
     */
    public synchronized void load(GL10 gl) {
        gl.glGenTextures(1, textureId, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);

        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, wrap ? GL10.GL_REPEAT: GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, wrap ? GL10.GL_REPEAT: GL10.GL_CLAMP_TO_EDGE);

        // The raw pixel bytes go to glTexImage2D as RGBA unsigned bytes, so the bitmap's byte
        // layout has to match that format.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bitmap.getByteCount());
        buffer.order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(buffer);
        ((Buffer) (buffer)).position(0);

        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bitmap.getWidth(), bitmap.getHeight(), 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);

        bitmap.recycle();
        setShouldLoad(false);
        show(true);

        ((Buffer) (buffer)).clear();

        bitmap = null;
    }

    public void setShouldLoad(boolean should) {
        mShouldLoad = should;
    }

    public boolean shouldLoad() {
        return resId != -1 && mShouldLoad;
    }

    public void show(boolean show) {
        mShow = show;
    }

    public void wrap(boolean wrap) {
        this.wrap = wrap;
    }
}
