/*
 * Extends the mouth-map helper to drive the rest of the live-brushing screen: a pressure or motion
 * prompt label, the touch-up hint and turn-on handle, and the title showing the brush mode. Every
 * view is looked up from rootView. Each overridden lifecycle method calls the parent first and
 * then adjusts these views, so the map state is settled before the screen text changes.
 */
package brushing;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.brushing.live.Prompt;
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.pririren.views.pelverix.LiveBrushingCoachingView;
import com.philips.cdp.ohc.pririren.views.pelverix.LiveBrushingPelveRixWrapperView;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Arrays;

import app.brushing.SessionManager2;

public class LiveBrushingViewHelper extends LiveBrushPelveRixHelper {
    private final static String TAG = "LiveBrushingViewHelper";

    private View rootView = null;
    private Label promptLabel;
    /**
     * Both flags are tracked separately so a prompt can be restored when the other one goes away;
     * pressure wins when both are set.
     */
    private boolean pressureActive = false;
    private boolean motionActive = false;

    /**
     * String-array resource whose entries follow the order of PririrenUtils.getBrushModes().
     */
    private int brushModeLabelsRes;

    private LiveBrushingCoachingView coachingView = null;

    public LiveBrushingViewHelper(Context context, View rootView, SessionManager2 session, int brushModeLabelsRes) {
        // rootView must contain R.id.pelveRixView of the wrapper view type, or the cast fails.
        super(context, (LiveBrushingPelveRixWrapperView) rootView.findViewById(R.id.pelveRixView), session);

        this.rootView = rootView;
        this.brushModeLabelsRes = brushModeLabelsRes;

        promptLabel = (Label) rootView.findViewById(R.id.prompt_view);
    }

    /**
     * Used as the delayed show task for the handle, so a handle scheduled before brushing begins
     * stays hidden if brushing has started by the time the delay runs out.
     */
    private void showIfIdle(View v) {
        if (!isRunning()) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hint views' layout space when they are switched off,
     * and the turn-on text switches between the touch-up message and the brush message.
     */
    private void setTouchUpHint(boolean enabled) {

        if (enabled) {
            rootView.findViewById(R.id.turn_on_handle_layout).setVisibility(View.VISIBLE);

            ((Label)rootView.findViewById(R.id.turn_on_text)).setText(R.string.MSG_TURN_ON_TOUCHUP);

            rootView.findViewById(R.id.touchUpTimerText).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.turn_on_handle_layout).setVisibility(View.INVISIBLE);

            ((Label)rootView.findViewById(R.id.turn_on_text)).setText(R.string.MSG_TURN_ON_BRUSH);

            rootView.findViewById(R.id.touchUpTimerText).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The label is hidden only when neither prompt is active; pressure takes priority over motion
     * when both are.
     */
    private void updatePrompt() {

        if (!pressureActive && !motionActive) {

            promptLabel.setVisibility(View.GONE);

        } else if (pressureActive) {

            Prompt.Type.PRESSURE.applyTo(promptLabel);

        } else {

            Prompt.Type.MOTION.applyTo(promptLabel);

        }

    }

    /**
     * A null mode shows the generic brush label; otherwise the mode's position in getBrushModes()
     * indexes the label array, so the mode must be in that list.
     */
    private void setTitle(BrushMode.Mode brushMode) {
        String brushModeName;
        if (brushMode == null) {
            brushModeName = context.getResources().getString(R.string.BRUS_BRUSH);
        } else {
            int pos = Arrays.asList(PririrenUtils.getBrushModes()).indexOf(brushMode);
            brushModeName = context.getResources().getStringArray(brushModeLabelsRes)[pos];
        }
        ((Label) rootView.findViewById(R.id.brushing_title)).setText(brushModeName);
    }

    /**
     * Deactivating only recomputes which prompt, if any, remains. Activating shows the given type
     * at once and pulses its scale from 0.2 to 1.0 over 300 ms. A hardware layer is used for the
     * pulse and dropped when it ends.
     */
    public void setPromptActive(Prompt.Type type, boolean active) {

        if (type == Prompt.Type.PRESSURE) {
            pressureActive = active;
        } else if (type == Prompt.Type.MOTION) {
            motionActive = active;
        }

        if (!active) {
            updatePrompt();
        } else {
            type.applyTo(promptLabel);

            ValueAnimator va = ValueAnimator.ofFloat(0.2f, 1.0f).setDuration(300);
            va.addUpdateListener(animation -> {
                applyPulseScale(animation);
            });
            va.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    promptLabel.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    promptLabel.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    PririrenLog.d(TAG, "onAnimationCancel");
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    PririrenLog.d(TAG, "onAnimationRepeat");
                }
            });
            va.start();
        }
    }

    private void applyPulseScale(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        promptLabel.setScaleX(animatedValue);
        promptLabel.setScaleY(animatedValue);
    }

    /**
     * The pending show task is kept in the handle's tag so a later call can cancel it. A second
     * show request replaces the earlier one, and a request is ignored if the handle is already
     * visible. The delay is 3000 ms when the touch-up hint preference is on, otherwise 0, but the
     * show is still posted rather than done at once.
     */
    public void setTouchUpHandleVisible(boolean visible) {
        View handle = rootView.findViewById(R.id.turn_on_handle_layout);

        int delay = PreferenceUtils.isTouchUpHintEnabled() ? 3000 : 0;
        if(visible) {
            if(handle.getVisibility() == View.VISIBLE) {
                return;
            }
            // Show the handle after the delay, unless brushing has started by then
            Runnable showIfIdle = () -> {
                showIfIdle(handle);
            };
            handle.removeCallbacks((Runnable) handle.getTag());
            handle.setTag(showIfIdle);
            handle.postDelayed(showIfIdle, delay);
        } else {
            Runnable task = (Runnable) handle.getTag();
            handle.removeCallbacks(task);
            handle.setVisibility(View.GONE);
            handle.setTag(null);
        }
    }

    /**
     * The prompt takes the indicator's size, and its text size is multiplied from its current
     * value, so each call compounds; for example, 20 px with scale 1.5 becomes 30 px, and a second
     * call gives 45 px.
     */
    @Override
    public void onSegmentIndicatorSizeChanged(RectF indicatorRect, float viewScale) {
        super.onSegmentIndicatorSizeChanged(indicatorRect, viewScale);
        promptLabel.getLayoutParams().width = (int)indicatorRect.width();
        promptLabel.getLayoutParams().height = (int)indicatorRect.height();

        promptLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, promptLabel.getTextSize()*viewScale);

        rootView.findViewById(R.id.turn_on_handle_layout).setScaleX(viewScale);
        rootView.findViewById(R.id.turn_on_handle_layout).setScaleY(viewScale);

    }

    /**
     * Returns false when the layout has no coaching root, which lets the parent stop show focus
     * areas.
     */
    @Override
    protected boolean isCoachingVisible() {
        View coachingRootLayout = rootView.findViewById(R.id.coaching_root_layout);
        return coachingRootLayout != null &&
                coachingRootLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Because start, stop and showTouchUp all go through reset, both prompts are cleared whenever
     * the brushing state changes.
     */
    @Override
    protected void reset() {
        super.reset();
        setPromptActive(Prompt.Type.MOTION, false);
        setPromptActive(Prompt.Type.PRESSURE, false);
    }

    /**
     * The turn-on handle follows the indicator, appearing after the hint delay when shown and
     * hiding at once otherwise.
     */
    @Override
    public void setSubSegmentIndicator(boolean show) {
        super.setSubSegmentIndicator(show);

        setTouchUpHandleVisible(show);
    }

    @Override
    public void showTouchUp() {
        super.showTouchUp();
        setTouchUpHint(true);
    }

    /**
     * The title is set after the parent start so it uses the brushMode that start has just reread
     * from the session.
     */
    @Override
    public void start() {
        super.start();
        setTouchUpHint(false);
        setTitle(brushMode);
    }

    /**
     * The parent stop clears touchUpMode, so the hint is hidden and the title goes back to the
     * generic label.
     */
    @Override
    public void stop() {
        super.stop();
        setTouchUpHint(false);
        setTitle(null);
    }

}
