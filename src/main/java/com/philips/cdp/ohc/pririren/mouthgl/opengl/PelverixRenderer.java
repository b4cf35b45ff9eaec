/*
 * Renders the mouth model as two jaw groups and starts loading its meshes in the constructor.
 * Twelve numbered sub-meshes are split between the jaws by index, and two gum meshes get their own
 * textures and a fixed offset for their jaw. Each finished load bumps a shared counter, and the
 * registered onReady listener is called once all fourteen are in. Each frame draws the scene
 * setup, then the upper jaw, then the lower, and rotation and snapping calls are forwarded to both
 * jaws.
 */
package com.philips.cdp.ohc.pririren.mouthgl.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.mouthgl.loaders.BinaryLoad;
import com.philips.cdp.ohc.pririren.mouthgl.loaders.Jaw;
import com.philips.cdp.ohc.pririren.mouthgl.loaders.OnResult;
import com.philips.cdp.ohc.pririren.mouthgl.model.Mesh;
import com.philips.cdp.ohc.pririren.mouthgl.scene.Defaults;
import com.philips.cdp.ohc.pririren.mouthgl.scene.Scene;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PelverixRenderer implements GLSurfaceView.Renderer
{
    private OnResult<PelverixRenderer> onReady;

    private Defaults defs = new Defaults();
    private Jaw upper = new Jaw(0.0f, 60.0f), lower = new Jaw(-60.0f, 0.0f);
    /**
     * Counts finished mesh loads across the fourteen load callbacks.
     */
    private AtomicInteger atomic = new AtomicInteger(0);

    public Mesh[]   subs = new Mesh[12];

    PelverixRenderer(Context context) {
        // Gum textures are attached to the shared default materials before the gum meshes that use
        // them are loaded.
        defs.getUpperGums().setTexture(R.drawable.gums_top_uv, context);
        defs.getLowerGums().setTexture(R.drawable.gums_bottom_uv, context);

        loadWithBinary(context);
    }

    /**
     * getAndAdd returns the count from before the add, so the check passes on the fourteenth call,
     * when that count is 13. A listener registered after that point is not called.
     */
    private void    incrementReady() {
        if (atomic.getAndAdd(1) >= 13 && onReady != null )
            onReady.onResult(this, null);
    }

    private void    loadWithBinary(Context context) {
        for ( int i = 0; i < subs.length; ++i )
            BinaryLoad.load(context, ""+i, (mesh, ex) -> {
                mesh.setMaterial(defs.getBase());

                // The slot comes from the mesh's name, so the loader must name each mesh with the
                // string it was asked for, "0" to "11".
                int id = Integer.parseInt(mesh.getName());
                subs[id] = mesh;

                // Sub-meshes 0-2 and 6-8 belong to the upper jaw, the rest to the lower.
                switch ( id ) {
                    case 1: case 0: case 8: case 7: case 6: case 2:
                        upper.addObjectToScene(mesh); break;
                    default:
                        lower.addObjectToScene(mesh); break;
                }

                incrementReady();
            });

        BinaryLoad.load( context, "gums_top", (mesh, ex) -> {
            mesh.setMaterial(defs.getUpperGums());
            upper.addObjectToScene(mesh);
            // Sets the whole upper group's translation, which Group.onDraw copies into every upper
            // mesh, sub-meshes included.
            upper.getTransform().getTranslate().set(0.0f, 0.000102759f, 0.0f);
            incrementReady();
        });

        BinaryLoad.load( context, "gums_bottom", (mesh, ex) -> {
            mesh.setMaterial(defs.getLowerGums());
            lower.addObjectToScene(mesh);
            lower.getTransform().getTranslate().set(0.0f, -0.156f, 0.0f);
            incrementReady();
        });
    }

    public void     destroy() {
        // Expects every slot of subs to have been filled by loading.
        for ( Mesh m : subs )
            m.destroy();

        upper.destroy();
        lower.destroy();
    }

    /**
     *
     * @return The default materials and textures used by the model.
     */
    public Defaults getDefaults() { return defs; }
    public Jaw      getLower() { return lower; }
    /**
     *
     * @return The object that handles rendering the upper jaw.
     */
    public Jaw      getUpper() { return upper; }

    @Override public void onDrawFrame(GL10 gl) {
        Scene.onDraw(gl);

        // Each Group.onDraw starts from the identity matrix, so the two jaws do not inherit each
        // other's transforms.
        upper.onDraw(gl);
        lower.onDraw(gl);
    }

    @Override public void onSurfaceChanged(GL10 gl, int width, int height) { Scene.onChanged(gl, width, height); }
    @Override public void onSurfaceCreated(GL10 gl, EGLConfig config) { Scene.onCreated(gl); }

    /** Sets the listener that is called once all meshes have finished loading.
     *
     * @param onReady The listener to call back to.
     */
    public void registerOnReady(OnResult<PelverixRenderer> onReady) { this.onReady = onReady; }

    /**
     * Both jaws get the same step counts, so they turn together.
     */
    void            rotateAll(float x, float y) {
        lower.rotate(x, y);
        upper.rotate(x, y);
    }

    synchronized void rotateOpenMouth(float x, float upperAngle, float lowerAngle) {
        lower.additiveRotation(x, lowerAngle);
        upper.additiveRotation(x, upperAngle);
    }

    public void snapToGrid() {
        lower.snapToGrid();
        upper.snapToGrid();
    }
}
