/*
 * Drives the restore of a user's stored moments as a state machine over restore tasks. The current
 * task is chosen at construction from the state name saved in onboarding preferences, and each
 * task is given this manager, so updateRestoreState can switch to and save the next task.
 * startRestore runs checkForExistingMoment on a fresh HandlerThread, which asks the current task
 * to look for an existing moment; onUserMomentFound then asks that task to restore moments. Each
 * outcome, from progress to failure or completion, is posted on the event bus under
 * DATA_MOMENT_RESTORE_STATUS, and the failure and completion paths quit the restore thread.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState;
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import app.moments.restore.BaseRestoreTask;
import app.moments.restore.ElviVikRestoreState;
import app.moments.restore.BrushingBaselineRestoreState;
import app.moments.restore.BrushingsRestoreState;
import app.moments.restore.CompletedRestoreState;
import app.moments.restore.ContentLikeMomentRestoreTask;
import app.moments.restore.DefaultRestoreState;
import app.moments.restore.FlossRestoreState;
import app.moments.restore.InsightGenericRestoreTask;
import app.moments.restore.PrisaVoMapRestoreTask;
import app.moments.restore.InsightWeeklyPrivaNexMapRestoreTask;
import app.moments.restore.InsightWeeklyRestoreTask;
import app.moments.restore.InsuranceMomentRestorer;
import app.moments.restore.RinseMomentRestorer;
import eventbus.EventBusKt;
import circuitbreaker.BackendRequest;

public class DataRestoreManager implements BackendRequest {
    private final Context context;
    private final SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * The task that checkForExistingMoment and restoreUserSettings delegate to; only
     * applyRestoreState and updateRestoreState replace it.
     */
    private BaseRestoreTask currentState;
    /**
     * Created in the constructor; every other task field below is built lazily by its getter on
     * first use and then reused.
     */
    private DefaultRestoreState defaultState;
    private ElviVikRestoreState elviVikState;
    private BrushingsRestoreState brushingsState;
    private BrushingBaselineRestoreState brushingBaselineState;
    private CompletedRestoreState completedState;
    private FlossRestoreState flossState;
    private InsightGenericRestoreTask insightsGenericState;
    private InsightWeeklyRestoreTask insightWeeklyState;
    private InsightWeeklyPrivaNexMapRestoreTask insightWeeklyPrivaNexMapState;
    private PrisaVoMapRestoreTask prisaVoMapState;
    private ContentLikeMomentRestoreTask contentLikeState;
    private RinseMomentRestorer rinseState;
    private InsuranceMomentRestorer insuranceState;
    /**
     * Thread whose looper runs the restore; null until startRestore is first called.
     */
    private HandlerThread restoreThread;

    public DataRestoreManager(Context context, DataCoreListener listener, SharedPreferencesHelper sharedPreferencesHelper) {
        this.context = context;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        defaultState = new DefaultRestoreState(context, this);
        // Resumes from the saved state name, so a restore that was interrupted continues at the
        // task it had reached.
        applyRestoreState(sharedPreferencesHelper.onboardingPreference.getCurrentDataRestoreState());
    }

    /**
     * Gates each backend step on PririrenUtils.checkAppForeground. When that returns false, it
     * quits the restore thread, posts MOMENT_RESTORE_FAILED_DUE_TO_NETWORK_ERROR and returns
     * false, so callers only need to return.
     */
    private boolean checkNetwork() {
        if (PririrenUtils.checkAppForeground(context)) {
            return true;
        }

        onNetworkError();
        return false;
    }

    private void log(String message) {
        PririrenLog.i("DataRestoreManager", message);
    }

    private void postStatus(DataRestoreState state) {
        EventBusKt.postEvent(EventBusKey.DATA_MOMENT_RESTORE_STATUS, state);
    }

    private void applyRestoreState(String restoreState) {
        // RestoreState.valueOf throws IllegalArgumentException for a name that matches no
        // constant, and NullPointerException for null. Constants without a case here fall to
        // defaultState. For example, a saved "RESTORE_STATE_FLOSS" yields the lazily created
        // FlossRestoreState.
        switch (RestoreState.valueOf(restoreState)) {
            case RESTORE_STATE_BRUSHING_BASELINE:
                currentState = getBrushingBaselineState();
                break;
            case RESTORE_STATE_BRUSHINGS:
                currentState = getBrushingsState();
                break;
            case RESTORE_STATE_FLOSS:
                currentState = getFlossState();
                break;
            case RESTORE_STATE_RINSE:
                currentState = getRinseState();
                break;
            case RESTORE_STATE_INSURANCE:
                currentState = getInsuranceState();
                break;
            case RESTORE_STATE_BRUSH_HEAD:
                currentState = getElviVikState();
                break;
            case RESTORE_STATE_INSIGHT_GENERIC:
                currentState = getInsightsGenericState();
                break;
            case RESTORE_STATE_INSIGHT_WEEKLY:
                currentState = getInsightWeeklyState();
                break;
            case RESTORE_STATE_INSIGHT_SESSION_MAP:
                currentState = getPrisaVoMapState();
                break;
            case RESTORE_STATE_INSIGHT_WEEKLY_BRUHSING_SUMMARY_MAP:
                currentState = getInsightWeeklyPrivaNexMapState();
                break;
            case RESTORE_STATE_CONTENTFUL_LIKE:
                currentState = getContentLikeState();
                break;
            case RESTORE_STATE_COMPLETED:
                currentState = getCompletedState();
                break;
            default:
                currentState = defaultState;
                break;
        }
    }

    /**
     * Switches the active task and saves its RestoreState name, which the constructor reads back
     * through applyRestoreState the next time a manager is created.
     */
    public void updateRestoreState(BaseRestoreTask restoreTask) {
        log("updateRestoreState " + restoreTask.getClass().getName());
        currentState = restoreTask;
        sharedPreferencesHelper.onboardingPreference.setCurrentDataRestoreState(restoreTask.getRestoreState().name());
    }

    @Override
    public void openCircuitBreaker() {
        PririrenLog.d("CircuitBreakManager", "DataRestore Manager openCircuitBreaker");
        AppServices.getBackendService(context).getCircuitBreaker().openCircuitBreaker();
        onRestoreFailed();
    }

    @Override
    public void closeCircuitBreaker() {
        AppServices.getBackendService(context).getCircuitBreaker().closeCircuitBreaker();
    }

    /**
     * When posted by startRestore, this runs on the restore thread. IN_PROGRESS is posted before
     * delegating, so listeners see progress before the task starts its lookup.
     */
    public void checkForExistingMoment() {
        if (!checkNetwork()) {
            return;
        }
        log("checkForExistingMoment : " + currentState.getClass().getName());
        postStatus(DataRestoreState.IN_PROGRESS);
        currentState.checkForExistingMoment();
    }

    /**
     * Each getter creates its task once, passing the context and this manager, and returns that
     * same instance afterwards; applyRestoreState uses them to map a saved state to a task.
     */
    public ContentLikeMomentRestoreTask getContentLikeState() {
        if (contentLikeState == null) {
            contentLikeState = new ContentLikeMomentRestoreTask(context, this);
        }
        return contentLikeState;
    }

    public ElviVikRestoreState getElviVikState() {
        if (elviVikState == null) {
            elviVikState = new ElviVikRestoreState(context, this);
        }
        return elviVikState;
    }

    public BrushingsRestoreState getBrushingsState() {
        if (brushingsState == null) {
            brushingsState = new BrushingsRestoreState(context, this);
        }
        return brushingsState;
    }

    public BrushingsRestoreState getBrushingBaselineState() {
        if (brushingBaselineState == null) {
            brushingBaselineState = new BrushingBaselineRestoreState(context, this);
        }
        return brushingBaselineState;
    }

    public CompletedRestoreState getCompletedState() {
        if (completedState == null) {
            completedState = new CompletedRestoreState(context, this);
        }
        return completedState;
    }

    public FlossRestoreState getFlossState() {
        if (flossState == null) {
            flossState = new FlossRestoreState(context, this);
        }
        return flossState;
    }

    public InsightGenericRestoreTask getInsightsGenericState() {
        if (insightsGenericState == null) {
            insightsGenericState = new InsightGenericRestoreTask(context, this);
        }
        return insightsGenericState;
    }

    public PrisaVoMapRestoreTask getPrisaVoMapState() {
        if (prisaVoMapState == null) {
            prisaVoMapState = new PrisaVoMapRestoreTask(context, this);
        }
        return prisaVoMapState;
    }

    public InsightWeeklyPrivaNexMapRestoreTask getInsightWeeklyPrivaNexMapState() {
        if (insightWeeklyPrivaNexMapState == null) {
            insightWeeklyPrivaNexMapState = new InsightWeeklyPrivaNexMapRestoreTask(context, this);
        }
        return insightWeeklyPrivaNexMapState;
    }

    public InsightWeeklyRestoreTask getInsightWeeklyState() {
        if (insightWeeklyState == null) {
            insightWeeklyState = new InsightWeeklyRestoreTask(context, this);
        }
        return insightWeeklyState;
    }

    public InsuranceMomentRestorer getInsuranceState() {
        if (insuranceState == null) {
            insuranceState = new InsuranceMomentRestorer(context, this);
        }
        return insuranceState;
    }

    public BaseRestoreTask getRinseState() {
        if (rinseState == null) {
            rinseState = new RinseMomentRestorer(context, this);
        }
        return rinseState;
    }

    /**
     * Both failure paths call quitSafely before posting their status, so the looper stops once the
     * messages already due have run.
     */
    public void onRestoreFailed() {
        quitRestoreThread();
        postStatus(DataRestoreState.MOMENT_RESTORE_FAILED);
    }

    public void onNetworkError() {
        quitRestoreThread();
        postStatus(DataRestoreState.MOMENT_RESTORE_FAILED_DUE_TO_NETWORK_ERROR);
    }

    private void quitRestoreThread() {
        if (restoreThread != null) {
            restoreThread.quitSafely();
        }
    }

    /**
     * Restores moments through the current task first, then posts USER_SETTINGS_MOMENT_FOUND after
     * restoreUserSettings returns.
     */
    public void onUserMomentFound() {
        log("onUserMoment Found");
        restoreUserSettings();

        EventBusKt.postEvent(EventBusKey.DATA_MOMENT_RESTORE_STATUS, DataRestoreState.USER_SETTINGS_MOMENT_FOUND);
    }

    public void onUserMomentNotFound() {
        log("onUserMoment Not Found");
        postStatus(DataRestoreState.USER_SETTINGS_MOMENT_NOT_FOUND);
    }

    /**
     * Requires startRestore to have run first, because restoreThread is used here without a null
     * check.
     */
    public void onRestoreComplete() {
        restoreThread.quitSafely();
        postStatus(DataRestoreState.MOMENT_RESTORE_COMPLETE);
    }

    /**
     * Repeats the foreground check before asking the current task to restore its moments.
     */
    protected void restoreUserSettings() {
        if (!checkNetwork()) {
            return;
        }

        currentState.restoreMoments();
    }

    /**
     * Quits any earlier restore thread before starting a new one, then posts
     * checkForExistingMoment to the new looper, so the lookup runs off the caller's thread.
     */
    public void startRestore() {
        quitRestoreThread();
        restoreThread = new HandlerThread("Data Restore Thread");
        restoreThread.start();
        new Handler(restoreThread.getLooper()).post(this::checkForExistingMoment);
    }
}
