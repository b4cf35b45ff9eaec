/*
 * Keeps an ordered list of meshes that are drawn with one shared transform. Meshes are added,
 * removed and found by case-insensitive name, and onDraw resets the modelview matrix before
 * drawing them. Before each mesh is drawn, the group's rotation, scale and translation are copied
 * into that mesh's own transform, so values set on a mesh's transform are overwritten every frame.
 * Lookup and drawing hold the list's lock while iterating.
 */
package com.philips.cdp.ohc.pririren.mouthgl.model;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Group
{
    protected Transform     transform = new Transform();
    protected Vector<Mesh>  meshes = new Vector<>();
    public void             addObjectToScene(Mesh obj) { meshes.add(obj); }
    /**
     * Returns the first mesh whose name matches, or null if none does.
     */
    public Mesh       findByName(String name)
    {
        synchronized (meshes) {
            for (Mesh m : meshes)
                if (m.getName().equalsIgnoreCase(name))
                    return m;
            return null;
        }
    }
    public Vector<Mesh>      getMeshes() { return meshes; }
    public Transform        getTransform() { return transform; }
    public void             onDraw(GL10 gl) {
        gl.glLoadIdentity();
        synchronized (meshes) {
            for (Mesh m : meshes) {
                m.getTransform().rotation.clone(transform.rotation);
                m.getTransform().getScale().clone(transform.getScale());
                m.getTransform().getTranslate().clone(transform.getTranslate());
                m.onDraw(gl);
            }
        }
    }
    public void             removeObjectFromScene(Mesh obj) { meshes.remove(obj); }
}
