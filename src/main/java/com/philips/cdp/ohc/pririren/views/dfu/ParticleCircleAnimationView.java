/*
 * Draws an animation around the view's center with two layers. The first is many small bitmap
 * particles that drift outward and fade. The second is five rings of three circles each, plus a
 * filled center dot, whose rings fade in and out. The view owns one ParticleAnimator and one
 * CircleAnimator. Each one runs its own ValueAnimator, changes its own state in the listener
 * callbacks and requests a redraw, and onDraw then asks each to paint. Both need the center that
 * onLayout supplies, so startAnimations waits until the first layout has happened.
 */
package com.philips.cdp.ohc.pririren.views.dfu;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.StyleableAttrs;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class ParticleCircleAnimationView extends View {
	/**
	 * Set when startAnimations is called before the first layout; onLayout clears it and starts
	 * the animations once the center is known.
	 */
	private boolean pendingStart = false;
	private ParticleAnimator particleAnimator = new ParticleAnimator();
	private CircleAnimator circleAnimator = new CircleAnimator();
	/**
	 * Becomes true on the first onLayout and never goes back to false.
	 */
	private boolean laidOut = false;

	public ParticleCircleAnimationView(Context context) {
		this(context, null);
	}

	public ParticleCircleAnimationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Attribute index 1 is the particle image and index 0 is the particle count. Without
	 * attributes the image id stays 0, so loadBitmap keeps no bitmap and drawParticles draws
	 * nothing.
	 */
	public ParticleCircleAnimationView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		int particleImageRes = 0;
		int particleCount = 100;

		if (attrs != null) {
			TypedArray a = getResources().obtainAttributes(attrs,
					StyleableAttrs.ParticleCircleView);
			particleImageRes =  a.getResourceId(1, R.drawable.particle);
			particleCount = a.getInteger(0, 100);
			a.recycle();
		}

		circleAnimator.attach(this);
		particleAnimator.attach(this, particleCount, particleImageRes);
	}

	public void pauseAnimations() {
		particleAnimator.pause();
		circleAnimator.pause();
	}

	public void resumeAnimations() {
		particleAnimator.resume();
		circleAnimator.resume();
	}

	/**
	 * The particle animator runs a 6-second repeating cycle and the circle animator a 700 ms
	 * repeating cycle; both repeat without end.
	 */
	public void startAnimations() {
		if (laidOut) {
			particleAnimator.start(6000L, true);
			circleAnimator.start(700L, true);
		} else {
			// Started again from onLayout once the view size is known.
			pendingStart = true;
		}
	}

	public void stopAnimations() {
		particleAnimator.stop();
		circleAnimator.stop();
	}

	/**
	 * Ending the animators here keeps their update callbacks from posting invalidations to a view
	 * that has left the window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAnimations();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Particles are drawn first, so the rings and center dot are painted over them.
		particleAnimator.drawParticles(canvas);
		circleAnimator.drawSparks(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Both centers must be set before startAnimations runs, because animation start resets the
		// particle groups from this center.
		particleAnimator.setCenter(getWidth() / 2.0f, getHeight() / 2.0f);
		if (circleAnimator != null) {
			circleAnimator.setCenter(getWidth() / 2.0f, getHeight() / 2.0f);
		}

		laidOut = true;

		if (pendingStart) {
			pendingStart = false;
			startAnimations();
		}
	}

	/**
	 * Owns 5 rings of arcCount sparks each, where arcCount is 3. Only the rings in activeIndices
	 * change alpha during a cycle of the 0..6 integer animation. Each repeat swaps the fade
	 * direction and picks another ring.
	 */
	class CircleAnimator implements Animator.AnimatorListener,
			ValueAnimator.AnimatorUpdateListener {

		/**
		 * Holds one circle: its position, radius, alpha (0..255 as given to Paint.setAlpha),
		 * whether it is fading in (active), and whether it is the outermost circle of its ring
		 * (tail).
		 */
		class Spark {
			private float radiusX, radiusY;
			private boolean tail, active;
			private int alpha, radius;

			static int getAlpha(final Spark spark) {
				return spark.alpha;
			}

			static boolean isActive(final Spark spark) {
				return spark.active;
			}

			static int getRadius(final Spark spark) {
				return spark.radius;
			}

			static boolean isTail(final Spark spark) {
				return spark.tail;
			}

			static float getX(final Spark spark) {
				return spark.radiusX;
			}

			static float getY(final Spark spark) {
				return spark.radiusY;
			}

			static void setAlpha2(final Spark spark, final int alpha) {
				spark.alpha = alpha;
			}

			static void setActive(final Spark spark, final boolean active) {
				spark.active = active;
			}

			static void setRadius(final Spark spark, final int radius) {
				spark.radius = radius;
			}

			static void setTail(final Spark spark, final boolean tail) {
				spark.tail = tail;
			}

			static void setX(final Spark spark, final float x) {
				spark.radiusX = x;
			}

			static void setY(final Spark spark, final float y) {
				spark.radiusY = y;
			}
		}

		private int arcCount;
		private int[] arcSweeps;
		private int[] arcRadii;
		private int[] arcAlphas;
		private int centerRadius;
		private ValueAnimator animator;
		private float centerX = 0.0f;
		private float centerY = 0.0f;
		private Paint[] arcPaints;
		private Paint strokePaint;
		private Paint fillPaint;
		private Random random = new Random();

		private View view = null;
		private int currentFrame = -1;
		private int ringCount = 5;
		private int activeCount = 1;

		/**
		 * Shares its array with activeIndices after advanceRing, so the picker rejects the ring
		 * chosen last time.
		 */
		private int[]  previousActive = null;
		private int[] activeIndices = new int[activeCount];
		private final ArrayList<Vector<Spark>> rings = new ArrayList<>(ringCount);

		/**
		 * Fills activeIndices by drawing random ring indices and skipping any value already in
		 * previousActive or activeIndices. With 5 rings, nextInt(4) gives 0..3, so ring 4 is never
		 * drawn.
		 */
		private void pickActiveIndices() {
			for (int i = 0; i < activeCount;) {
				final int next = random.nextInt(rings.size() - 1);
				if (!contains(previousActive, next) && !contains(activeIndices, next)) {
					activeIndices[i++] = next;
				}
			}
		}

		private int[] toPixelSizes(final int[] sizes) {
			final int[] pixels = new int[sizes.length];
			for (int i = 0; i < sizes.length; ++i) {
				pixels[i] = view.getResources().getDimensionPixelSize(sizes[i]);
			}
			return pixels;
		}

		/**
		 * Places each ring's sparks along a ray from the center. The first ray is at 90 degrees,
		 * and each next ray adds 360/5 = 72 degrees. Because startY equals centerY, the rotation
		 * reduces to an offset d = arcSweeps[i]/2 along that angle. For example, at 90 degrees
		 * with d = 40, the spark lands at (centerX, centerY + 40), straight below the center on
		 * screen. Every spark is left inactive at full alpha.
		 */
		private void layoutParticles() {

			float startY = centerY;

			float ringStep = 360.0f / ringCount;
			double ringDegrees = 90;

			for (final Vector<Spark> ring : rings) {
				int agc = 0;

				for (final Spark spark : ring) {
					final float augmentedRadius = centerX + arcSweeps[agc] / 2.0f;

					Spark.setRadius(spark, arcRadii[agc]);
					final double radians = (Math.PI * ringDegrees) / 180.0;

					// Rotate the arc position around the center by the ring's angle.
					Spark.setX(spark, (float) (centerX + ((augmentedRadius - centerX) * Math.cos(radians) + (centerY - startY) * Math.sin(radians))));
					Spark.setY(spark, (float) (centerY + ((startY - centerY) * Math.cos(radians) + (augmentedRadius - centerX) * Math.sin(radians))));

					Spark.setAlpha2(spark, arcAlphas[agc]);
					Spark.setActive(spark, false);

					// Only the last circle of a ring is flagged, and drawSparks adds a stroked
					// outline to it.
					if (agc == arcCount - 1) {
						Spark.setTail(spark, true);
					}

					++agc;
				}
				ringDegrees += ringStep;
			}
		}

		/**
		 * A null array counts as containing nothing, which covers previousActive before the first
		 * repeat.
		 */
		private boolean contains(final int[] arr, final int i) {
			if (arr == null) {
				return false;
			}
			for (int j = 0; j < arr.length; ++j) {
				if (arr[j] == i) {
					return true;
				}
			}
			return false;
		}

		private void createSparks() {
			for (int i = 0; i < ringCount; ++i) {
				final Vector<Spark> ring = new Vector<>();
				for (int j = 0; j < arcCount; ++j) {
					ring.add(new Spark());
				}
				rings.add(ring);
			}
		}

		/**
		 * The paint at index 1 uses a radial gradient centered on the current center, with a
		 * radius of a quarter of the view width. The paints therefore have to be rebuilt whenever
		 * the center moves, which setCenter does.
		 */
		private void initPaints() {
			fillPaint = new Paint();
			fillPaint.setColor(Color.WHITE);
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setAntiAlias(true);

			strokePaint = new Paint();
			strokePaint.setColor(Color.WHITE);
			strokePaint.setStrokeWidth(5);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setAntiAlias(true);

			for (int i = 0; i < arcPaints.length; i++) {
				final Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				if (i == 1) {
					final Shader shader = new RadialGradient(centerX, centerY,
							view.getWidth() / 4.0f, 0xFF00FFFF, 0xFFFFFFFF,
							Shader.TileMode.MIRROR);
					paint.setShader(shader);
				} else {
					paint.setColor(Color.WHITE);
				}

				arcPaints[i] = paint;
			}
		}

		/**
		 * Runs on each repeat. Sparks that have faded to 0 become active so they fade back in, and
		 * all others will fade out. A new ring is then chosen. Resetting currentFrame makes the
		 * next update apply even if it reports the same frame number as the last one.
		 */
		private void advanceRing() {
			for (final Vector<Spark> ring : rings) {
				for (final Spark spark : ring) {
					Spark.setActive(spark, Spark.getAlpha(spark) <= 0);
				}
				previousActive = activeIndices;
			}

			pickActiveIndices();
			currentFrame = -1;
		}

		/**
		 * Skips repeated frame numbers, because the integer animator reports the same value on
		 * several consecutive updates.
		 */
		private void updateFrame(final int frame) {
			if (currentFrame == frame) {
				return;
			}
			currentFrame = frame;

			for (int i = 0; i < activeIndices.length; ++i) {
				final Vector<Spark> ring = rings.get(activeIndices[i]);
				int agc = 0;

				for (final Spark spark : ring) {
					updateSparkAlpha(frame, agc++, spark);
				}
			}
		}

		/**
		 * Steps alpha in fifths of the target value. For example, with a target of 200 the step is
		 * 40. An active spark at frame 3 shows 120, and at frame 6 it would show 240, which is
		 * capped at 200. An inactive spark at frame 2 shows 120 and reaches 0 at frame 5.
		 */
		private void updateSparkAlpha(final int frame, final int agc,
				final Spark spark) {
			final int sparkFrameSteps = Math.round(arcAlphas[agc] / 5.0f);

			if (Spark.isActive(spark)) {
				Spark.setAlpha2(spark, frame * sparkFrameSteps);
				if (Spark.getAlpha(spark) > arcAlphas[agc]) {
					Spark.setAlpha2(spark, arcAlphas[agc]);
				}
			} else {
				Spark.setAlpha2(spark, arcAlphas[agc] - frame * sparkFrameSteps);
				if (Spark.getAlpha(spark) < 0) {
					Spark.setAlpha2(spark, 0);
				}
			}
		}

		/**
		 * Loads sizes from resources and creates the sparks. It does not build paints or
		 * positions, because those need the center from setCenter. arcCount comes from the three
		 * sweep dimensions, so alphaForCircleOnArcArray and the radius list must each have at
		 * least three entries.
		 */
		public void attach(final View view) {
			this.view = view;

			centerRadius = view.getResources().getDimensionPixelSize(
					R.dimen.particleCircleCenterRadius);

			int[] arcSweepSizes = new int[] { R.dimen.particleCircleArcOne,
					R.dimen.particleCircleArcTwo,
					R.dimen.particleCircleArcThree };
			arcSweeps = toPixelSizes(arcSweepSizes);

			arcRadii = toPixelSizes(new int[] { R.dimen.particleCircleRadiusOne,
					R.dimen.particleCircleRadiusTwo,
					R.dimen.particleCircleRadiusThree });

			arcAlphas = view.getResources().getIntArray(R.array.alphaForCircleOnArcArray);

			arcCount = arcSweepSizes.length;
			arcPaints = new Paint[arcCount];

			createSparks();
		}

		/**
		 * Draws from the outermost arc index inward, so the inner circles are painted over the
		 * outer ones. Each arc index shares one Paint whose alpha is set again for every spark.
		 * The center dot is drawn last, on top.
		 */
		protected void drawSparks(final Canvas canvas) {

			for (int i = arcCount - 1; i >= 0; --i) {
				for (final Vector<Spark> ring : rings) {
					final Spark spark = ring.get(i);

					arcPaints[i].setAlpha(Spark.getAlpha(spark));
					canvas.drawCircle(Spark.getX(spark), Spark.getY(spark),
							Spark.getRadius(spark), arcPaints[i]);

					if (Spark.isTail(spark)) {
						// The outline is drawn 10 alpha units fainter than the fill, and never
						// below 0.
						strokePaint.setAlpha(Math.max(Spark.getAlpha(spark)
								- 10, 0));
						canvas.drawCircle(Spark.getX(spark),
								Spark.getY(spark), Spark.getRadius(spark),
								strokePaint);
					}
				}
			}
			canvas.drawCircle(centerX, centerY, centerRadius, fillPaint);
		}

		public void pause() {
			if (animator != null) {
				animator.pause();
			}
		}

		public void resume() {
			if (animator != null) {
				animator.resume();
			}
		}

		/**
		 * Only the first call creates the animator; later calls resume or restart it and ignore
		 * duration and repeat.
		 */
		public final void start(long duration, boolean repeat) {
			if (animator != null) {
				if (animator.isStarted()) {
					animator.resume();
				} else {
					animator.start();
				}
			} else {
				animator = ValueAnimator.ofInt(0, 6).setDuration(duration);
				animator.addUpdateListener(this);
				animator.addListener(this);
				if (repeat) {
					animator.setRepeatCount(ValueAnimator.INFINITE);
				}
				animator.start();
			}
		}

		/**
		 * end() jumps the animator to its final value and fires onAnimationEnd. A later start()
		 * then finds an existing animator that is not running and restarts it.
		 */
		public void stop() {
			if (animator != null) {
				animator.end();
			}
		}

		/**
		 * Paints and positions are only built when the center differs from the stored one, which
		 * starts at (0,0). Until a layout reports a different center, arcPaints holds no Paint
		 * objects.
		 */
		public void setCenter(final float x, final float y) {
			if (centerX != x || centerY != y) {
				centerX = x;
				centerY = y;

				initPaints();
				layoutParticles();
			}
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			PririrenLog.d("CircleAnimation", "onAnimationCancel");
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			PririrenLog.d("CircleAnimation", "onAnimationEnd");
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
			advanceRing();
			view.postInvalidate();
		}

		/**
		 * The first active ring is picked when the animation starts. Every spark begins inactive
		 * at full alpha, so that ring fades out during the first cycle.
		 */
		@Override
		public void onAnimationStart(Animator animation) {
			pickActiveIndices();
			view.postInvalidate();
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			updateFrame((Integer) animation.getAnimatedValue());
			view.postInvalidate();
		}
	}

	/**
	 * Keeps 5 groups of particles, ordered from oldest to newest. Each animation frame pushes
	 * every particle outward and lowers its alpha by 0.01. When the oldest group reaches zero
	 * alpha, it is reset as a new group near the center.
	 */
	class ParticleAnimator implements Animator.AnimatorListener,
			ValueAnimator.AnimatorUpdateListener {

		private float[] sizes;
		private float[] alphas;
		private Rect bitmapBounds;
		private Paint paint;
		private Bitmap bitmap;
		private ValueAnimator animator;
		private View view;
		private int particleCount = 80;
		private float centerX = 0.0f;
		private float centerY = 0.0f;
		private ArrayList<Vector<Particle>> groups;

		private Random random = new Random();

		public ParticleAnimator() {

			groups = new ArrayList<>(5);
			// The two arrays are paired by group index. Group 0 starts far out (0.9) and faint
			// (0.1), while group 4 starts near the center (0.1) and strong (0.9).
			sizes = new float[] { 0.9f, 0.7f, 0.5f, 0.3f, 0.1f };
			alphas = new float[] { 0.1f, 0.3f, 0.5f, 0.7f, 0.9f };
		}

		/**
		 * Returns a destination rectangle centered on (x, y) and scaled from the bitmap size. For
		 * example, a 100x100 bitmap at scale 0.05 gives w = h = 5, and the integer halving makes
		 * the rectangle 4 pixels wide. With no bitmap it returns an empty rectangle.
		 */
		private Rect boundsAt(float x, float y, float scale) {
			if (bitmapBounds == null) {
				return new Rect(0, 0, 0, 0);
			} else {
				final int w = (int) (bitmapBounds.width() * scale);
				final int h = (int) (bitmapBounds.height() * scale);
				return new Rect((int) x - w / 2, (int) y - h / 2,
						(int) x + w / 2, (int) y + h / 2);
			}
		}

		// Once the first group has faded out, recycle it as the newest group.
		private void rotateGroups() {
			// Only the first particle is checked, because resetGroup and advanceGroup give every
			// particle in a group the same alpha.
			final Vector<Particle> group = groups.get(0);

			if (Particle.getAlpha(group.get(0)) <= 0.0f && groups.size() > 1) {
				groups.remove(group);
				groups.add(group);
				resetGroup(group, alphas[alphas.length - 1],
						sizes[alphas.length - 1]);
			}
		}

		public class Particle {
			private float angle, radius, baseSize;
			private float x, y, scale, age;
			private float alpha = 1.0f;

			static float getAlpha(final Particle particle) {
				return particle.alpha;
			}

			static float getAge(final Particle particle) {
				return particle.age;
			}

			static float getBaseSize(final Particle particle) {
				return particle.baseSize;
			}

			static float getX(final Particle particle) {
				return particle.x;
			}

			static float getY(final Particle particle) {
				return particle.y;
			}

			static float getRadius(final Particle particle) {
				return particle.radius;
			}

			static float getScale(final Particle particle) {
				return particle.scale;
			}

			static float getAngle(final Particle particle) {
				return particle.angle;
			}

			static void setAlpha3(final Particle particle, final float alpha) {
				particle.alpha = alpha;
			}

			static void setAge(final Particle particle, final float age) {
				particle.age = age;
			}

			static void setBaseSize(final Particle particle,
					final float baseSize) {
				particle.baseSize = baseSize;
			}

			static void setX(final Particle particle, final float x) {
				particle.x = x;
			}

			static void setY(final Particle particle, final float y) {
				particle.y = y;
			}

			static void setRadius(final Particle particle, final float radius) {
				particle.radius = radius;
			}

			static void setScale(final Particle particle, final float scale) {
				particle.scale = scale;
			}

			static void setAngle(final Particle particle, final float angle) {
				particle.angle = angle;
			}
		}

		protected float nextRandom() {
			return random.nextFloat();
		}

		public void attach(final View view, final int particleCount,
				final int particleImageRes) {
			this.view = view;
			this.particleCount = particleCount;

			createGroups();
			loadBitmap(particleImageRes);
		}

		/**
		 * Linear interpolation: a fraction of 0 gives start, 1 gives stop, and 0.5 gives the
		 * midpoint.
		 */
		protected float lerp(final float start, final float stop,
				final float fraction) {
			return start * (1 - fraction) + stop * fraction;
		}

		/**
		 * The float alpha (0..1) is scaled to 0..255 for the shared Paint, then set back to opaque
		 * after each bitmap.
		 */
		protected void drawParticles(final Canvas canvas) {
			if (bitmap == null) {
				return;
			}

			for (Vector<Particle> group : groups) {
				for (Particle particle : group) {
					paint.setAlpha((int) (particle.getAlpha(particle) * 255.0f));
					canvas.drawBitmap(bitmap, bitmapBounds,
							boundsAt(particle.getX(particle),
									particle.getY(particle),
									particle.getScale(particle)), paint);
					paint.setAlpha(255);
				}
			}
		}

		/**
		 * Scatters the group across a disc whose radius is 90% of the smaller center coordinate.
		 * Each particle gets a random angle in 0..2π and a random base distance, pulled in by
		 * size. For example, with center (540, 960) the limit is 486, so a base of 300 at size 0.1
		 * sits 30 pixels from the center. Age starts equal to size, so the particle's later growth
		 * continues from there.
		 */
		public void resetGroup(final Vector<Particle> pg, final float alpha,
				final float size) {
			final float maxRadius = Math.min(centerX, centerY) * 0.9f;
			for (final Particle particle : pg) {
				particle.setScale(particle, lerp(0.02f, 0.07f, nextRandom()));
				particle.setAngle(particle,
						lerp(0,  6.28318548f, nextRandom()));
				particle.setBaseSize(particle, lerp(0, maxRadius, nextRandom()));
				particle.setRadius(particle, particle.getBaseSize(particle)
						* size);
				particle.setAge(particle, size);

				particle.setX(particle,
						centerX + (float) (particle
								.getRadius(particle)
								* Math.cos(particle
										.getAngle(particle))));
				particle.setY(particle,
						centerY + (float) (particle
								.getRadius(particle)
								* Math.sin(particle
										.getAngle(particle))));

				particle.setAlpha3(particle, alpha);
			}
		}

		/**
		 * Age grows by the step, and the radius is then the base times (new age + step). For
		 * example, base 300 and age 0.1 become age 0.11 and radius 36. The alpha drops by the same
		 * step, so a group starting at 0.9 lasts about 90 updates.
		 */
		public void advanceGroup(final Vector<Particle> pg, final float age) {
			for (final Particle particle : pg) {

				particle.setAge(particle, particle.getAge(particle) + age);
				particle.setRadius(particle, particle.getBaseSize(particle)
						* (particle.getAge(particle) + age));

				particle.setAlpha3(particle, particle.getAlpha(particle) - age);

				particle.setX(particle,
						centerX + (float) (particle
								.getRadius(particle)
								* Math.cos(particle
										.getAngle(particle))));
				particle.setY(particle,
						centerY + (float) (particle
								.getRadius(particle)
								* Math.sin(particle
										.getAngle(particle))));
			}
		}

		public void pause() {
			if (animator != null) {
				animator.pause();
			}
		}

		/**
		 * Always 5 groups, which matches the length of sizes and alphas that onAnimationStart
		 * indexes by group.
		 */
		public void createGroups() {
			for (int i = 0; i < 5; ++i) {
				final Vector<Particle> group = new Vector<>(particleCount);
				for (int j = 0; j < particleCount; ++j) {
					group.add(new Particle());
				}
				groups.add(group);
			}
		}

		public void resume() {
			if (animator != null) {
				animator.resume();
			}
		}

		/**
		 * Resource id 0 means no image: bitmap, bounds and paint all stay null, and drawParticles
		 * returns early.
		 */
		public void loadBitmap(final int res) {
			if ((res == 0)) {
				return;
			}

			bitmap = BitmapFactory.decodeResource(view.getResources(), res);
			bitmapBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(true);
			paint.setDither(true);
		}

		public void start(long duration, boolean repeat) {
			if (animator != null) {
				if (animator.isStarted()) {
					animator.resume();
				} else {
					animator.start();
				}
			} else {
				// Only the start and repeat callbacks depend on this duration. onAnimationUpdate
				// ignores the animated value, so particle motion advances a fixed amount per frame
				// callback.
				animator = ValueAnimator.ofFloat(0, 0.95f).setDuration(duration);
				animator.addUpdateListener(this);
				animator.addListener(this);
				if (repeat) {
					animator.setRepeatCount(ValueAnimator.INFINITE);
				}
				animator.start();
			}
		}

		public void stop() {
			if (animator != null) {
				animator.end();
			}
		}

		/**
		 * Only stores the new center. Particles move to it on their next reset or advance, because
		 * both compute positions from centerX and centerY.
		 */
		public void setCenter(float x, float y) {
			if (centerX != x || centerY != y) {
				centerX = x;
				centerY = y;
			}
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			PririrenLog.d("ParticleAnimation", "onAnimationCancel");
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			PririrenLog.d("ParticleAnimation", "onAnimationEnd");
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
			PririrenLog.d("ParticleAnimation", "onAnimationRepeat");
		}

		/**
		 * Every group is reset to its starting size and alpha, so a restart after stop begins from
		 * the same staggered layout.
		 */
		@Override
		public void onAnimationStart(Animator animation) {
			int i = 0;
			for (Vector<Particle> group : groups) {
				resetGroup(group, alphas[i], sizes[i]);
				++i;
			}
			view.postInvalidate();
		}

		/**
		 * Moves every group one step and then recycles the oldest group if it has faded. The order
		 * matters: the recycled group is already reset when the redraw happens.
		 */
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			for (final Vector<Particle> group : groups) {
				advanceGroup(group, 0.01f);
			}
			rotateGroups();
			view.postInvalidate();
		}
	}
}
