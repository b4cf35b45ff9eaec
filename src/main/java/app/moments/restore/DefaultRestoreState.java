/*
 * Restores the user-settings moment during data restore. handleResponse stores the fetched moments
 * and tells the restore manager one was found. restoreMoments then restores the newest moment,
 * deletes the others when there is more than one, and moves the manager on to the
 * brushing-baseline state. ignoreMomentRestore instead deletes every fetched moment with no
 * callback, so nothing here advances the manager on that path. The two fields are shared by these
 * steps and the listeners below, so handleResponse has to run before restoreMoments for anything
 * to be restored.
 */
package app.moments.restore;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState;
import com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment.UserSettingsMomentDeleteHelper;
import com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment.UserSettingsMomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment.UserSettingsRestorer;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultRestoreState extends BaseRestoreTask {

    /**
     * Filled by handleResponse and still null before any response, in which case restoreMoments
     * skips to the next type and deleteAllMoments does nothing.
     */
    Moments[] userSettingsMoments;
    /**
     * Chosen by getLatestMoment in restoreMoments and read later by the restore listener to decide
     * which moments to delete.
     */
    Moments momentToBeSaved;
    /**
     * Runs once the extra moments are deleted, so the chain continues only after deletion
     * finishes.
     */
    private UserSettingsMomentDeleteHelper.DeleteCallback momentsDeleteListener = this::checkNextMomentType;
    private UserSettingsRestorer.RestoreCallback userSettingsRestoreListener = new UserSettingsRestorer.RestoreCallback() {

        @Override
        public void onRestoreFailure() {
            // The chain stops here: no extra moments are deleted and no next moment type is
            // checked.
            dataRestoreManager.onRestoreFailed();
        }

        @Override
        public void onRestoreSuccess() {
            checkForAdditionalMoments();
        }

        private void deleteAdditionalMoments() {
            List<Moments> additionalMoments = new ArrayList<Moments>();
            for (Moments moment : userSettingsMoments) {
                // Matching is by guid, so every copy sharing the saved guid is kept. Example:
                // guids A, B, A with A saved deletes only B.
                if (!moment.getGuid().equals(momentToBeSaved.getGuid())) {
                    additionalMoments.add(moment);
                }
            }
            UserSettingsMomentDeleteHelper userSettingsDeleteHelper = new UserSettingsMomentDeleteHelper(context, additionalMoments, momentsDeleteListener);
            userSettingsDeleteHelper.start();
        }

        private void checkForAdditionalMoments() {
            // A single moment is the one just restored, so there is nothing to delete; an empty
            // array never gets here because restoreMoments returns early.
            if (userSettingsMoments.length == 1) {
                checkNextMomentType();
            } else {
                deleteAdditionalMoments();
            }
        }


    };
    public DefaultRestoreState(Context context, DataRestoreManager restoreManager) {
        super(context, restoreManager, UserSettingsMomentResponse.class);
    }

    /**
     * Picks the moment with the latest last-modified time; on a tie the first one is kept. A moment
     * whose time fails to parse is kept only until one with a time above zero is found. Returns
     * null when there is no such moment.
     */
    public static Moments getLatestMoment(Moments[] userSettingsMoments) {
        Moments momentToBeSaved = null;
        // A moment wins only when its parsed time is above the best so far. Example: times 3, 7, 7
        // pick the second moment, since 7 > 7 fails for the third.
        Long time = 0l;

        for (Moments moment : userSettingsMoments) {
            try {
                long serverMillis = TimeUtils.parseLastModifiedToMillis(moment.getLastModified());
                if (serverMillis > time) {
                    momentToBeSaved = moment;
                    time = serverMillis;
                }
            } catch (Exception e) {
                if (momentToBeSaved == null) {
                    momentToBeSaved = moment;
                }
            }
        }

        return momentToBeSaved;

    }

    private void deleteAllMoments() {
        if (userSettingsMoments == null) {
            return;
        }

        List<Moments> momentsList = Arrays.asList(userSettingsMoments);
        // The null callback means no next-type step follows this deletion.
        UserSettingsMomentDeleteHelper userSettingsDeleteHelper = new UserSettingsMomentDeleteHelper(context, momentsList, null);
        userSettingsDeleteHelper.start();

    }

    @Override
    protected void handleResponse(Object response) {
        UserSettingsMomentResponse usMomentResponse = (UserSettingsMomentResponse) response;
        // Replaces any array kept from an earlier response.
        userSettingsMoments = usMomentResponse.getMoments();
        dataRestoreManager.onUserMomentFound();
    }

    @Override
    protected void onEmptyResponse() {
        dataRestoreManager.onUserMomentNotFound();
    }

    @Override
    public void checkNextMomentType() {
        // The state is switched first so that the following check runs as the brushing-baseline
        // state.
        dataRestoreManager.updateRestoreState(dataRestoreManager.getBrushingBaselineState());
        dataRestoreManager.checkForExistingMoment();
    }

    @Override
    protected void registerSync() {
        // Sends the request held by the base task.
        AppServices.getBackendService(context).sendUserSettings(request);
    }

    @Override
    public void restoreMoments() {

        // With nothing to restore, go straight to the next moment type.
        if (userSettingsMoments == null || userSettingsMoments.length == 0) {
            checkNextMomentType();
            return;
        }

        momentToBeSaved = getLatestMoment(userSettingsMoments);
        UserSettingsRestorer userSettingsRestorer = new UserSettingsRestorer(context, userSettingsRestoreListener);
        // The cast requires the chosen moment to be a UserSettingsMoment instance.
        userSettingsRestorer.restore((UserSettingsMoment) momentToBeSaved);
    }

    @Override
    public void ignoreMomentRestore() {
        deleteAllMoments();
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_USER_SETTINGS;
    }
}
