package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment.UserSettingsDeleteHelper;
import com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment.UserSettingsMomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment.UserSettingsRestorer;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps only the newest user-settings moment. It is restored locally, every other server copy is
 * deleted, and restoring then continues with brushing moments.
 */
public class RestoreStateUserSettings extends RestoreStates {

    Moments[] userSettingsMoments;
    Moments momentToBeSaved;
    /**
     * Moves on to brushing only after the extra copies have been deleted.
     */
    private UserSettingsDeleteHelper.MomentsDeleteListener momentsDeleteListener = this::checkForNextMomentType;
    private UserSettingsRestorer.UserSettingsRestoreListener userSettingsRestoreListener = new UserSettingsRestorer.UserSettingsRestoreListener() {

        @Override
        public void onRestoreFailed() {
            dataRestoreManager.onMomentRestoreFailed();
        }

        @Override
        public void onUserSettingsRestored() {
            checkForAdditionalMoments();
        }

        private void deleteAdditionalMoments() {
            List<Moments> additionalMoments = new ArrayList<Moments>();
            for (Moments moment : userSettingsMoments) {
                // Copies are matched by guid, so every moment except the restored one is deleted.
                if (!moment.getGuid().equals(momentToBeSaved.getGuid())) {
                    additionalMoments.add(moment);
                }
            }
            UserSettingsDeleteHelper userSettingsDeleteHelper = new UserSettingsDeleteHelper(context, additionalMoments, momentsDeleteListener);
            userSettingsDeleteHelper.deleteMoments();
        }

        private void checkForAdditionalMoments() {
            // A single moment is the one just restored, so nothing needs deleting.
            if (userSettingsMoments.length == 1) {
                checkForNextMomentType();
            } else {
                deleteAdditionalMoments();
            }
        }


    };
    public RestoreStateUserSettings(Context context, DataRestoreManager restoreManager) {
        super(context, restoreManager, UserSettingsMomentResponse.class);
    }

    /**
     * Picks the moment with the latest last-modified time; on a tie the first one is kept. Returns
     * null when no time is above zero, and an empty UserSettingsMoment if any time fails to parse.
     */
    public static Moments getLatestMoment(Moments[] userSettingsMoments) {
        Moments momentToBeSaved = null;
        Long time = 0l;

        try {
            for (Moments moment : userSettingsMoments) {
                long serverMillis = TimeUtils.parseLastModifiedToMillis(moment.getLastModified());
                if (serverMillis > time) {
                    momentToBeSaved = moment;
                    time = serverMillis;
                }
            }
        } catch (Exception e) {
            momentToBeSaved = new UserSettingsMoment();
        }

        return momentToBeSaved;

    }

    /**
     * Deletes every server copy with no listener, so this path does not advance the restore state.
     */
    private void deleteAllMoments() {
        if (userSettingsMoments == null) {
            return;
        }

        List<Moments> momentsList = Arrays.asList(userSettingsMoments);
        UserSettingsDeleteHelper userSettingsDeleteHelper = new UserSettingsDeleteHelper(context, momentsList, null);
        userSettingsDeleteHelper.deleteMoments();

    }

    @Override
    protected void onMomentFound(Object response) {
        UserSettingsMomentResponse usMomentResponse = (UserSettingsMomentResponse) response;
        userSettingsMoments = usMomentResponse.getMoments();
        // Only stores the moments and notifies the manager; restoring itself starts in
        // restoreMoments.
        dataRestoreManager.onUserMomentFound();
    }

    @Override
    protected void onMomentNotFound() {
        // Reported to the manager instead of moving straight to the next type, as the base class
        // would.
        dataRestoreManager.onUserMomentNotFound();
    }

    @Override
    public void checkForNextMomentType() {
        dataRestoreManager.updateRestoreState(dataRestoreManager.getRestoreStateBrushing());
        dataRestoreManager.checkForExistingMoment();
    }

    @Override
    public void checkForMoments() {
        AppServices.getBackendService(context).getUserSettingsMoment(httpClientDateRestoreResponseListener);
    }

    @Override
    public void restoreMoments() {

        // With nothing to restore, the step goes straight to the next moment type.
        if (userSettingsMoments == null || userSettingsMoments.length == 0) {
            checkForNextMomentType();
            return;
        }

        momentToBeSaved = getLatestMoment(userSettingsMoments);
        UserSettingsRestorer userSettingsRestorer = new UserSettingsRestorer(context, userSettingsRestoreListener);
        userSettingsRestorer.restoreUserSettings((UserSettingsMoment) momentToBeSaved);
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
