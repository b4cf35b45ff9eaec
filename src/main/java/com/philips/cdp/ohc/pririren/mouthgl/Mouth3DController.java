/*
 * A RelativeLayout that hosts an OpenGL jaw view, a loading spinner and an interaction-guide
 * image, and drives the jaw poses and segment colours through the renderer. init() builds the GL
 * view and spinner once; when the renderer reports ready, the controller stores it with its
 * Defaults, resets pose and materials, and notifies the listener. The coverage, pressure and
 * scrubbing setters reset every segment to the base material and then paint the listed 1-based
 * segments with a material from Defaults. reset, resetColor and those setters read the renderer
 * and defaults, so they need the ready callback to have run first. adjustViewSize and animateOut
 * return early while the renderer is still null.
 */
package com.philips.cdp.ohc.pririren.mouthgl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.mouthgl.loaders.OnResult;
import com.philips.cdp.ohc.pririren.mouthgl.model.Material;
import com.philips.cdp.ohc.pririren.mouthgl.model.Mesh;
import com.philips.cdp.ohc.pririren.mouthgl.opengl.ClosedGLView;
import com.philips.cdp.ohc.pririren.mouthgl.opengl.PelverixRenderer;
import com.philips.cdp.ohc.pririren.mouthgl.scene.Defaults;
import com.philips.cdp.ohc.pririren.utils.GeometryUtil;
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils;

import java.util.List;

public class Mouth3DController extends RelativeLayout {

	public interface RendererReadyListener {
		void onRendererReady();
	}

	private Context context;
	private ClosedGLView pelverix;
	private PelverixRenderer renderer;
	private ViewGroup parent = null;

	private Defaults defaults;
	/**
	 * Set true in the ready callback; setVisibility checks it before resetting the pose.
	 */
	private boolean ready = false;
	/**
	 * Makes adjustViewSize apply its scale only once.
	 */
	private boolean addedAdjust = false;
	private ImageView guidance;
	private RendererReadyListener listener = null;
	private boolean initialized = false;

	public Mouth3DController(Context context){
		this(context, null);
		this.context = context;
	}

	
	public Mouth3DController(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Mouth3DController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Horizontal offset that centres the guide, e.g. width 1000 and guide 850 give 75. Under a
	 * right-to-left layout the sign flips to -75.
	 */
	private float getAdjustedLeftPosForGuidance(int scrWeight,int guidanceWeight) {

		float margin=(scrWeight-guidanceWeight)/2.0f;
		if(NumberLocaleUtils.INSTANCE.isRightToLeftLayout()) {
			margin=margin*-1.0f;
		}
		return margin ;
	}

	/**
	 * Each rule is added without an anchor view, so only parent-relative verbs such as
	 * CENTER_IN_PARENT make sense here.
	 */
	private RelativeLayout.LayoutParams quickLayout(int width, int height, int ...rules) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		for (int rule : rules) {
			params.addRule(rule);
		}

		return params;
	}

	/**
	 * Entries are 1-based segment numbers shifted to 0-based indices, so 1 maps to subs[0] and 12
	 * to subs[11]. A 0 or 13 is skipped, duplicates just reapply, and a null list leaves every
	 * segment at the base material.
	 */
	private void setMaterialFor(Material material, List<Integer> coverage) {
		resetColor();

		if (coverage != null) {
			for (int i = 0; i < coverage.size(); i++) {
				int mesh = coverage.get(i) - 1;

				if (mesh >= 0 && mesh < 12) {
					renderer.subs[mesh].setMaterial(material);
				}
			}
		}

		pelverix.requestRender();
	}

	/**
	 * Called before the renderer exists, this returns without setting addedAdjust, so a later call
	 * still applies the scale. After the first successful call, every later scale is ignored.
	 */
	public void adjustViewSize(final float scale) {
		if (renderer == null)
			return;

		if (!addedAdjust) {

			final float translateTeethValue = 0.0f;

			renderer.getLower().getTransform().getTranslate().y -= translateTeethValue;
			renderer.getUpper().getTransform().getTranslate().y -= translateTeethValue;


			renderer.getLower().getTransform().getScale().set(scale, scale, scale);
			renderer.getUpper().getTransform().getScale().set(scale, scale, scale);
		}

		addedAdjust = true;
	}

	/**
	 * Over 300 ms this eases both jaws from yaw ±60 to 0 and their bones from the current rotation
	 * to 0, then hides the view and reports true. If the renderer is null, each frame returns
	 * early and the callback never fires.
	 */
	public void animateOut(OnResult<Boolean> resultOnResult) {
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(300);

		animator.addUpdateListener(a -> {
			if (renderer == null) {
				return;
			}

			float progress = (float) a.getAnimatedValue();

			float upper = GeometryUtil.lerp(60, 0, progress);
			float lower = GeometryUtil.lerp(-60, 0, progress);

			// Both jaws take the upper jaw's x rotation
			float rotUpper = GeometryUtil.lerp(renderer.getUpper().getBone().rotation.x, 0, progress);

			float rotUpperY = GeometryUtil.lerp(renderer.getUpper().getBone().rotation.y, 0, progress);
			float rotLowerY = GeometryUtil.lerp(renderer.getLower().getBone().rotation.y, 0, progress);

			renderer.getUpper().getTransform().rotation.set(0, upper, 0);
			renderer.getLower().getTransform().rotation.set(0, lower, 0);

			renderer.getUpper().getBone().rotation.set(rotUpper, rotUpperY, 0);
			renderer.getLower().getBone().rotation.set(rotUpper, rotLowerY, 0);

			pelverix.requestRender();

			// A ValueAnimator's last frame delivers the end value, so this runs once, at the end.
			if (progress == 1) {
				setVisibility(GONE);
				resultOnResult.onResult(true, null);
			}
		});

		animator.start();
	}

	public void destroy() {
		if (renderer != null) {
			renderer.destroy();
		}
	}

	public PelverixRenderer getPelverixRenderer() {
		return renderer;
	}

	/**
	 * Builds the GL view and spinner exactly once; a second renderer would follow from a repeated
	 * call without the flag.
	 */
	public void init() {
		if (initialized) {
			return; // prevent multiple opengl renderers
		}

		initialized = true;

		final ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
		bar.setLayoutParams(quickLayout(60, 60, RelativeLayout.CENTER_IN_PARENT));

		pelverix = new ClosedGLView(context, null);
		pelverix.setLayoutParams(quickLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		addView(pelverix);
		// The spinner is added after the GL view so it draws on top until the ready callback hides
		// it.
		addView(bar);

		// Any touch result from the GL view hides the guide image.
		pelverix.setOnTouchResultListener((aBoolean, throwable) -> guidance.setVisibility(View.GONE));

		pelverix.getRenderer().registerOnReady((renderer, throwable) -> {
			bar.setVisibility(View.GONE);

			this.renderer = renderer;
			defaults = renderer.getDefaults();
			ready = true;
			reset();
			pelverix.requestRender();

			// Only a listener set before the renderer becomes ready is notified; one set later
			// misses the event.
			if (listener != null)
				listener.onRendererReady();
		});

		pelverix.setParentOverride(parent);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Creates the guide on the first measure at 85% of the width and 41% of the height down,
		// e.g. 1000×2000 gives width 850, x 75 (-75 RTL), y 820.
		if (guidance == null){

		final int scrWidth = MeasureSpec.getSize(widthMeasureSpec);
		final int scrHeight= MeasureSpec.getSize(heightMeasureSpec);

		final float scaleX =0.85f;
		final float scaleY = 0.41f;

		final int guidanceWidth =(int) (scrWidth*scaleX);
		final int guidanceHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

		final float leftMargin = getAdjustedLeftPosForGuidance(scrWidth,guidanceWidth);
		final float topMargin = scrHeight*scaleY;

		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(guidanceWidth, guidanceHeight);
		guidance = new ImageView(getContext());
		guidance.setImageResource(R.drawable.interaction_guide);
		guidance.setLayoutParams(params);
		guidance.setX(leftMargin);
		guidance.setY(topMargin);
		addView(guidance);
		guidance.bringToFront();
		guidance.requestLayout();
		}
		// Every measure pass keeps the guide above the GL view and spinner.
		guidance.bringToFront();
		guidance.requestLayout();
	}

	public void requestRender() {
		pelverix.requestRender();
	}

	/**
	 * Restores the starting pose of yaw 60 upper and -60 lower with zero bone rotation, sets every
	 * non-null segment to the base material, and shows the guide again.
	 */
	public void reset() {

		float xRot = 0.0f;
		float yRot = 0.0f;

		renderer.getUpper().getTransform().rotation.set(0, 60, 0);
		renderer.getLower().getTransform().rotation.set(0, -60, 0);

		renderer.getUpper().getBone().rotation.set(xRot, yRot, 0);
		renderer.getLower().getBone().rotation.set(xRot, yRot, 0);



		for (int i = 0; i < renderer.subs.length; i++) {
			Mesh sub = renderer.subs[i];
			if (sub != null) {
				sub.setMaterial(defaults.getBase());
			}
		}

		pelverix.requestRender();

		if (guidance != null)
			guidance.setVisibility(VISIBLE);
	}

	/**
	 * Indexes subs 0 to 11 directly, so the renderer must already hold those twelve meshes.
	 */
	public void resetColor() {
		for (int i = 0; i < 12; i++) {
			renderer.subs[i].setMaterial(defaults.getBase());
		}
		pelverix.requestRender();
	}

	public void setCoverageFor(List<Integer> coverage) {
		setMaterialFor(defaults.getCoverage(), coverage);
	}

	/**
	 * Has an effect only after init has created the GL view; an earlier call does nothing.
	 */
	public void setExceptionHandler(ThreeDViewListener listener){
		if(pelverix != null){
			pelverix.setExceptionListener(listener);
		}
	}

	public void setPressureFor(List<Integer> pressure) {
		setMaterialFor(defaults.getPressure(), pressure);
	}

	public void setRendererReadyListener(RendererReadyListener listener) {
		this.listener = listener;
	}

	public void setScrubbingFor(List<Integer> scrubbing) {
		setMaterialFor(defaults.getScrubbing(), scrubbing);
	}

	@Override
	public void setVisibility(int visibilityMode) {
		init();

		// Calling init here builds the GL view lazily on the first visibility change. A later show
		// resets the pose before the view appears.
		if (visibilityMode == VISIBLE && ready) {
			reset();
			super.setVisibility(visibilityMode);
		} else {
			super.setVisibility(visibilityMode);
		}
	}
}
