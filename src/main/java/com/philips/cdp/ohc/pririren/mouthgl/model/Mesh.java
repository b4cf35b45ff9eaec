/*
 * Holds one indexed triangle mesh with a material and a transform. Positions, normals, texture
 * coordinates and 16-bit indices are stored as native-order direct buffers. onDraw pushes the
 * matrix, applies the transform and points GL at the position and normal arrays. It then lets the
 * material set colour and texture coordinates, draws the indices and undoes that state in reverse
 * order. destroy drops the buffers, after which onDraw draws nothing.
 */
package com.philips.cdp.ohc.pririren.mouthgl.model;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

public class Mesh {
    private Material material = new Material();

    private ByteBuffer vector;
    private ByteBuffer normal;
    private ByteBuffer texture;
    private ByteBuffer order;

    private String    name;
    private int       orderCount;

    private Transform transform = new Transform();

    /**
     * Copies each array into a direct buffer sized at 4 bytes per float and 2 per short, then
     * rewinds it to position 0 so GL reads from the first element. For 36 indices the index buffer
     * is 72 bytes and orderCount is 36. The material colour is set to 1,0,0,1.
     */
    public Mesh( String name, float[] vector, float[] normal, float[] texture, short[] order ) {
        this.name = name;
        material.color(1,0,0,1);
        synchronized (this) {
            this.vector = ByteBuffer.allocateDirect(vector.length * 4).order(ByteOrder.nativeOrder());
            for (float aVector : vector)
                this.vector.putFloat(aVector);
            ((Buffer) this.vector).position( 0 );

            this.normal = ByteBuffer.allocateDirect(normal.length * 4).order(ByteOrder.nativeOrder());
            for (float aNormal : normal)
                this.normal.putFloat(aNormal);
            ((Buffer) this.normal).position( 0 );

            this.texture = ByteBuffer.allocateDirect(texture.length * 4).order(ByteOrder.nativeOrder());
            for (float aTexture : texture)
                this.texture.putFloat(aTexture);
            ((Buffer) this.texture).position( 0 );

            orderCount = order.length;
            this.order = ByteBuffer.allocateDirect(order.length * 2).order(ByteOrder.nativeOrder());
            for (short anOrder : order)
                this.order.putShort(anOrder);
            ((Buffer) this.order).position( 0 );
        }
    }

    /**
     * Takes the buffers as they are, so the caller must supply them in native order with position
     * at the first element. orderCount is the number of indices, not bytes, and no material colour
     * is set here.
     */
    public Mesh( String name, ByteBuffer vector, ByteBuffer normal, ByteBuffer texture, ByteBuffer order, int orderCount ) {
        this.name   = name;
        this.vector = vector;
        this.normal = normal;
        this.texture= texture;
        this.order  = order;
        this.orderCount = orderCount;
    }

    /**
     * Clears each buffer's position and limit and nulls the field; onDraw checks these fields, so
     * a destroyed mesh is skipped rather than drawn.
     */
    public void     destroy() {
        if ( vector != null )
            ((Buffer) ( vector ) ).clear();
        vector = null;

        if ( normal != null )
            ((Buffer) ( normal) ).clear();
        normal = null;

        if ( texture != null )
            ((Buffer) ( texture ) ).clear();
        texture = null;

        if ( order != null )
            ((Buffer) ( order ) ).clear();
        order = null;
    }

    public Material getMaterial() {  return material; }
    public String   getName() { return name; }
    public Transform  getTransform() { return transform; }

    public void     onDraw(GL10 gl) {
        // Texture coordinates may be null; only positions, normals and indices are required to
        // draw.
        if ( vector != null && normal != null && order != null )
        {
            // Push and pop keep this mesh's transform from leaking into the next mesh drawn.
            gl.glPushMatrix();
            // Counter-clockwise triangles count as front faces and back faces are culled, so index
            // order decides which side of each triangle is visible.
            gl.glFrontFace(GL10.GL_CCW);
            gl.glEnable(GL10.GL_CULL_FACE);
            gl.glCullFace(GL10.GL_BACK);

            transform.transform(gl);

            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);

            // Three floats per vertex with stride 0, so the array must hold tightly packed x, y, z
            // triples; normals use the same layout.
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vector);
            gl.glNormalPointer(GL10.GL_FLOAT, 0, normal);

            material.enable(gl);
            material.beginTexture(gl, texture);

            // Every three indices form one triangle, and indices are read as unsigned shorts, so a
            // mesh can address at most 65536 vertices.
            gl.glDrawElements(GL10.GL_TRIANGLES, orderCount, GL10.GL_UNSIGNED_SHORT, order);

            material.endTexture(gl);

            gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

            gl.glDisable(GL10.GL_CULL_FACE);
            gl.glPopMatrix();
        }
    }

    public void     setMaterial(Material mat) {
        material = mat;
    }
}
