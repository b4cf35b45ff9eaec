/*
 * A jaw group with a separate bone transform whose rotation is added to the group transform at
 * draw time and copied into each mesh. rotate limits the bone to the class constants, while
 * additiveRotation moves bone x and group y, with y bounded by the per-jaw jawMin and jawMax.
 * snapToGrid moves the bone to one of a 3×3 set of poses. xMagnetSnap and yMagnetSnap scale an
 * input by a factor taken from the current bone angle.
 */
package com.philips.cdp.ohc.pririren.mouthgl.loaders;

import com.philips.cdp.ohc.pririren.mouthgl.model.Group;
import com.philips.cdp.ohc.pririren.mouthgl.model.Mesh;
import com.philips.cdp.ohc.pririren.mouthgl.model.Transform;
import com.philips.cdp.ohc.pririren.mouthgl.model.Vec3;
import com.philips.cdp.ohc.pririren.utils.GeometryUtil;

import javax.microedition.khronos.opengles.GL10;

public class Jaw extends Group {

	// These are the max and min bone rotations, we will not go past these values
	public static final float MAX_X_BONE_ROTATION = 25.00f;
	public static final float MAX_Y_BONE_ROTATION = 30.00f;

	public static final float MIN_X_BONE_ROTATION = -25.00f;
	public static final float MIN_Y_BONE_ROTATION = -25.50f;

	private float maxDampen = 0.1f;


	/**
	 * The bin chosen is the last index whose bound lies below the rotation.
	 */
	private float[] xGridBounds = { -25.0f, -8.3f, 8.3f };
	private float[] yGridBounds = { -22.5f, -7.5f, 7.5f };

	/**
	 * Snap targets per bin; the outer ones equal the min and max bone rotation constants.
	 */
	private float[] xGridSnap = { -25.0f, 0.0f, 25.0f };
	private float[] yGridSnap = { -25.5f, 0.0f, 30.0f };


	private Transform bone = new Transform();

	/**
	 * Limits for the group's y rotation, checked only in additiveRotation.
	 */
	private float jawMin;
	private float jawMax;

	public Jaw(float jawMin, float jawMax) {
		this.jawMin = jawMin;
		this.jawMax = jawMax;
	}

	/**
	 * A step that would overshoot is rejected outright, not clamped. For example, bone x 24 plus 2
	 * gives 26 > 25, so x stays at 24. Here x moves the bone but y moves the group transform.
	 */
	public void additiveRotation(float xrdif, float yrdif) {
		float nxr = bone.rotation.x + xrdif;
		float nyr = transform.rotation.y + yrdif;

		if (nxr <= MAX_X_BONE_ROTATION && nxr >= MIN_X_BONE_ROTATION) {
			bone.rotation.x += xrdif;
		}

		if (nyr <= jawMax && nyr >= jawMin) {
			transform.rotation.y += yrdif;
		}
	}

	public void destroy() {
		for (Mesh mesh : meshes) {
			mesh.destroy();
		}
	}

	public Transform getBone() {
		return bone;
	}

	@Override
	public void onDraw(GL10 gl) {
		gl.glLoadIdentity();

		synchronized (meshes) {
			// Combines the group transform with the bone rotation and applies it to each mesh just
			// before drawing, holding the meshes lock while iterating.
			Transform shallowClone = new Transform(transform);
			shallowClone.rotation.add(bone.rotation);

			for (Mesh mesh : meshes) {
				mesh.getTransform().clone(shallowClone);
				mesh.onDraw(gl);
			}
		}
	}

	/**
	 * The same reject-on-overshoot rule applies here, with bone y limited to -25.5..30.
	 */
	public void rotate(float xrdif, float yrdif) {

		float nxr = bone.rotation.x + xrdif;
		float nyr = bone.rotation.y + yrdif;

		if (nxr <= MAX_X_BONE_ROTATION && nxr >= MIN_X_BONE_ROTATION) {
			bone.rotation.x += xrdif;
		}

		if (nyr <= MAX_Y_BONE_ROTATION && nyr >= MIN_Y_BONE_ROTATION) {
			bone.rotation.y += yrdif;
		}
	}

	/**
	 * For example, x 10 exceeds all three bounds, giving bin 2 and 25. x -10 exceeds only -25,
	 * giving bin 0 and -25, and x -30 exceeds none and also lands on -25. y 5 exceeds -22.5 and
	 * -7.5, giving bin 1 and 0.
	 */
	public void snapToGrid() {
		int xbin = 0;
		int ybin = 0;

		for (int i = 0; i < xGridBounds.length; i++) {
			if (bone.rotation.x > xGridBounds[i]) {
				xbin = i;
			}
			if (bone.rotation.y > yGridBounds[i]) {
				ybin = i;
			}
		}

		bone.rotation.x = xGridSnap[xbin];
		bone.rotation.y = yGridSnap[ybin];
	}

	/**
	 * Within 1.11111 of zero the aim passes unchanged. Beyond 23.88889, x falls linearly to 0 at
	 * 25, e.g. 24.5 gives 0.45. In between, x is the angle divided by 1.11111, and dampen
	 * interpolates from 0 toward maxDampen by x.
	 */
	public float xMagnetSnap(float aim) {
		float dampen = 1f;

		float divisor = 1.11111f;
		float edge = 23.88889f;
		if (Math.abs(bone.rotation.x) > edge) {
			float x = 1f - (Math.abs(bone.rotation.x) - Math.abs(edge)) / divisor;

			dampen = GeometryUtil.lerp(0f, maxDampen, x);
		}
		else if (Math.abs(bone.rotation.x) > divisor) {
			float x = Math.abs(bone.rotation.x) / divisor;

			dampen = GeometryUtil.lerp(0f, maxDampen, x);
		}


		return aim * dampen;
	}

	/**
	 * Same scheme for y: at or below 1 the aim is unchanged. Between 1 and 29, x equals the angle,
	 * and above 29, x is 1 minus the excess, e.g. 29.5 gives 0.5.
	 */
	public float yMagnetSnap(float aim) {
		float dampen = 1f;

		float divisor = 29.0f;
		float divisor1 = 1f;
		if (Math.abs(bone.rotation.y) > divisor) {
			float x = 1f - (Math.abs(bone.rotation.y) - Math.abs(divisor));

			dampen = GeometryUtil.lerp(0f, maxDampen, x);
		}
		else if (Math.abs(bone.rotation.y) > divisor1) {
			float x = Math.abs(bone.rotation.y) / divisor1;

			dampen = GeometryUtil.lerp(0f, maxDampen, x);
		}

		return aim * dampen;
	}


}
