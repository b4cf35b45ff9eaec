/*
 * Holds rotation angles, translation and scale and applies them to the current GL matrix in the
 * order translate, scale, rotate, so vertices are in effect rotated, then scaled, then moved.
 * Angles are in degrees: rotation.z turns about the z axis, rotation.x about the y axis and
 * rotation.y about the x axis.
 */
package com.philips.cdp.ohc.pririren.mouthgl.model;

import javax.microedition.khronos.opengles.GL10;

public class Transform {
    public Transform() { }
    public Transform( Transform clone ) { clone(clone); }

    /**
     * Builds new Vec3 objects, so this transform shares no vectors with the source afterwards.
     */
    public void         clone( Transform clone ) {
        rotation = new Vec3(clone.rotation);
        translate = new Vec3(clone.translate);
        scale = new Vec3(clone.scale);
    }

    public Vec3       getScale() { return scale; }
    public Vec3       getTranslate() { return translate; }
    public void         transform(GL10 gl) {
        gl.glTranslatef(translate.x, translate.y, translate.z);

        gl.glScalef(scale.x, scale.y, scale.z);

        gl.glRotatef(rotation.z, 0, 0, 1);
        gl.glRotatef(rotation.x, 0, 1, 0);
        gl.glRotatef(rotation.y, 1, 0, 0);
    }

    public Vec3   rotation = new Vec3();

    private Vec3 translate = new Vec3();
    private Vec3 scale = new Vec3(1,1,1);
}
