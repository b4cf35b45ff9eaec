/*
 * Four-float value that keeps the same numbers under two names: x, y and z mirror r, g and b, and
 * a is shared. The set methods write both names at once, while the copy constructor, add, clone,
 * toString and vals read only x, y, z and a.
 */
package com.philips.cdp.ohc.pririren.mouthgl.model;

public class Vec4 {
    public float    x = 0;
    public float    y = 0;
    public float    z = 0;
    /**
     * Alpha defaults to 1, so a new Vec4 is 0,0,0,1.
     */
    public float    a = 1;

    /**
     * Direct writes to x, y, z or to r, g, b are not mirrored; only the set methods keep the two
     * names equal.
     */
    public float    r = 0;
    public float    g = 0;
    public float    b = 0;

    public Vec4() {
    }

    public void     set(float red, float green, float blue, float alpha) {
        this.r = x = red;
        this.g = y = green;
        this.b = z = blue;
        this.a = alpha;
    }

    public Vec4(Vec4 clone ) { this(clone.x, clone.y, clone.z, clone.a);  }

    /**
     * Arrays shorter than four leave every field unchanged.
     */
    public void     set(float[] val4) {
        if ( val4.length > 3 ) {
            r = x = val4[0];
            g = y = val4[1];
            b = z = val4[2];
            a = val4[3];
        }
    }

    public Vec4(float r, float g, float b, float a) { set(r, g, b, a); }

    public void     add( Vec4 other ) { set(other.x + x, other.y + y, other.z + z, other.a + a);  }
    public void     clone( Vec4 other) { set(other.x, other.y, other.z, other.a); }

    @Override public String toString() {
        return "[ v4: " + x + ", " + y + ", " + z + ", " + a + " ]";
    }

    public float[]  vals() {
        return new float[] { x, y, z, a };
    }
}
