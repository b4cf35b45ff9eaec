/*
 * Stores one surface's lighting colors, shininess and an optional texture, and pushes them into
 * OpenGL ES 1.x fixed-function state. The setters change the held values, and enable applies the
 * color and every material parameter to both front and back faces. beginTexture and endTexture
 * wrap drawing with the texture, and they do nothing until setTexture has created one.
 */
package com.philips.cdp.ohc.pririren.mouthgl.model

import android.content.Context
import com.philips.cdp.ohc.pririren.mouthgl.utils.Overloaded
import java.nio.ByteBuffer
import javax.microedition.khronos.opengles.GL10

class Material {
    private val color = Vec4(0f, 0f, 0f, 1f)
    private val ambient = Vec4(1f, 1f, 1f, 1f)
    private val diffuse = Vec4(0.72549f, 0.72549f, 0.72549f, 1f)
    private val specular = Vec4(0f, 0f, 0f, 1f)
    private val emission = Vec4(0.2f, 0.2f, 0.2f, 1f)
    private var shininess = 5f

    private var texture: Texture? = null

    constructor()

    /**
     * The defaults above are set first, then the new instance is handed to overrides.constructor.
     */
    constructor(overrides: Overloaded<Material?>) {
        overrides.constructor(this)
    }

    fun ambient(vararg vals: Float) {
        ambient.set(vals)
    }

    fun beginTexture(gl: GL10?, image: ByteBuffer?) {
        // This is skipped when no texture was set or no image bytes are given, so callers can call
        // it every frame.
        if (texture != null && image != null) texture!!.enable(gl, image)
    }

    fun color(vararg vals: Float) {
        color.set(vals)
    }

    fun diffuse(vararg vals: Float) {
        diffuse.set(vals)
    }

    fun emmision(vararg vals: Float) {
        emission.set(vals)
    }

    fun enable(gl: GL10) {
        // GL_COLOR_MATERIAL is turned on so the glColor4f value takes part in lighting together
        // with the material values set below.
        gl.glEnable(GL10.GL_COLOR_MATERIAL)
        gl.glColor4f(color.r, color.g, color.b, color.a)
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, ambient.vals(), 0)
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, diffuse.vals(), 0)
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, specular.vals(), 0)
        // GL accepts shininess only in 0..128, and the default here is 5.
        gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, shininess)
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, emission.vals(), 0)
    }

    fun endTexture(gl: GL10?) {
        if (texture != null) texture!!.disable(gl)
    }

    fun setTexture(resourceId: Int, context: Context?) {
        texture = Texture(context, resourceId)
    }

    fun shininess(parametr: Float) {
        shininess = parametr
    }

    fun specular(vararg vals: Float) {
        specular.set(vals)
    }

    override fun toString(): String {
        return """
            Material{
            shininess=$shininess
            color=$color
            ambient=$ambient
            diffuse=$diffuse
            specular=${specular}emission=$emission}
            """.trimIndent()
    }
}
