/*
 * Mutable three-float vector whose copy constructor, add and clone all route through set(x, y, z).
 */
package com.philips.cdp.ohc.pririren.mouthgl.model;

public class Vec3 {
    public float    x = 0;
    public float    y = 0;
    public float    z = 0;

    public Vec3() {
    }

    public void     set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3(Vec3 clone ) { this(clone.x, clone.y, clone.z); }

    /**
     * Arrays shorter than three leave the vector unchanged; elements past the third are ignored.
     */
    public void     set(float[] val3) {
        if ( val3.length > 2 ) {
            x = val3[0];
            y = val3[1];
            z = val3[2];
        }
    }

    public Vec3(float x, float y, float z) { set(x, y, z); }

    public void     add( Vec3 other ) { set(other.x + x, other.y + y, other.z + z);  }
    public void     clone( Vec3 other) { set(other.x, other.y, other.z); }
    /**
     * Returns a fresh array, so changing it does not change the vector.
     */
    public float[]  vals() {
        return new float[] { x, y, z };
    }
}
