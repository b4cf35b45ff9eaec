/*
 * Uploads the active profile as a user-settings moment and then hands control back to the upload
 * listener. It loads the active profile asynchronously and then picks one of three paths. A
 * profile with no GUID is created on the backend and stores the returned GUID at version 1. A
 * profile with a GUID that is not synced is updated using its stored version. A synced profile
 * skips straight to uploadListener.startUpload(). Successful create or update persists the profile
 * and then calls startUpload(), while rejected responses call onUploadStopped(). A version
 * conflict (409) reads the server version, saves it and retries the update.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.usersettingsmoment;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.UploadListener;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.DataSync;
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;

public class UserSettingsUpdateHelper {

    /**
     * Used to reach the backend service, shared preferences, the cache and the content resolver on
     * every step.
     */
    Context context;
    private final UploadListener uploadListener;
    private final DataUploadManager dataUploadManager;
    private Profile profile;
    /**
     * Subscription for the server-version read started on a 409 conflict; both of its callbacks
     * dispose it once they run.
     */
    private io.reactivex.disposables.Disposable pendingRequest;

    public UserSettingsUpdateHelper(final Context context, final UploadListener uploadListener, DataUploadManager dataUploadManager) {
        this.context = context;
        this.uploadListener = uploadListener;
        this.dataUploadManager = dataUploadManager;
    }

    public void startUpload() {
        PririrenLog.d("Backend", "Start uploading ......UserSettingsUpdateHelper");
        // The lookup is asynchronous; everything after this point runs from onActiveProfileLoaded.
        AppServices.getBackendService(context).getTaskHandler().getProfileContainerHelper().getActiveProfile
                (SharedPreferencesHelper.getInstance(context).generalPreference.getActiveProfileId(), this::onActiveProfileLoaded, context.getContentResolver());
    }

    /**
     * The result is expected to be an ArrayList of profiles, and only its first element is used. A
     * null or empty result returns without calling either listener method, so the upload chain
     * neither continues nor reports a stop.
     */
    private void onActiveProfileLoaded(final int operation, final Object result) {
        if (result == null) return;
        final ArrayList<Object> items = (ArrayList<Object>) result;
        if (items.isEmpty()) return;
        profile = (Profile) items.iterator().next();
        syncProfile();
    }

    /**
     * A null or empty GUID means the moment was never created. A GUID with isSynced() false means
     * local changes are pending. Otherwise nothing needs sending, and the listener moves on.
     */
    private void syncProfile() {
        if (profile.getGuid() == null || profile.getGuid().length() == 0) {
            createUserSettingsMoment(profile);
        } else {
            if (!profile.isSynced()) {
                updateUserSettingsMoment(profile);
            } else {
                uploadListener.startUpload();
            }
        }
    }

    /**
     * The builder assembles the moment asynchronously and passes it to the lambda, which posts it
     * with this profile.
     */
    private void createUserSettingsMoment(final Profile profile) {
        PririrenLog.d("Backend", "Uploading new user settings moment ...");
        final UserSettingsMomentBuilder userSettingsBuilder = new UserSettingsMomentBuilder(context,
                momentModel -> sendMomentUpload(profile, momentModel));
        userSettingsBuilder.build();
    }

    private void sendMomentUpload(final Profile profile, final UserSettingsMoment momentModel) {
        AppServices.getBackendService(context).sendUserSettingsMoment(new HttpResponseListener(dataUploadManager) {
            @Override
            public void onResponse(final int responseCode, final String response) {
                PririrenLog.d("Backend", "User Settings upload response:" + response);
                // Only a 201 with a body from which a GUID can be read counts as created. A 201
                // whose body yields no GUID falls through to onUploadStopped() like any other
                // code.
                if (responseCode == 201 && response != null) {
                    final String guid = MomentUtil.Companion.getGuid(response);
                    if (guid != null) {
                        profile.setGuid(guid);
                        profile.setSynced(true);
                        // A freshly created moment starts at version 1, which later updates send
                        // back to the server.
                        profile.setVersion(1);
                        profile.setActive(true);
                        // start = true, so the listener's startUpload() runs once the profile has
                        // been persisted.
                        saveProfile(profile, true);
                        return;
                    }
                }
                uploadListener.onUploadStopped();
            }
        }, momentModel);
    }

    private void updateUserSettingsMoment(final Profile profile) {
        PririrenLog.d("Backend", "Update user settings moment");
        final UserSettingsMomentBuilder userSettingsBuilder = new UserSettingsMomentBuilder(context,
                momentModel -> sendMomentUpdate(profile, momentModel));
        userSettingsBuilder.build();
    }

    private void sendMomentUpdate(final Profile profile, final UserSettingsMoment momentModel) {
        // The stored version is sent as a string, e.g. version 3 becomes "3", so the backend can
        // reject an update based on a stale version with 409.
        momentModel.setVersion(String.valueOf(profile.getVersion()));
        AppServices.getBackendService(context).sendUserSettingsMomentData(new HttpResponseListener(dataUploadManager) {
            @Override
            public void onResponse(final int responseCode, final String response) {
                PririrenLog.d("Backend", "User Settings Update responseCode:" + responseCode + " response:" + response);
                if (responseCode == 200) {
                    profile.setSynced(true);
                    // The new version comes from the ETag value MomentUtil kept from this
                    // response; when it is null the profile keeps its previous version.
                    if (MomentUtil.Companion.getEtagVersion() != null)
                        profile.setVersion(MomentUtil.Companion.getEtagVersion());
                    saveProfile(profile, true);
                    return;
                }
                if (responseCode == 409) {
                    MomentUtil.Companion.showDebugToast("User settings moment version conflict current version with profile id" + profile.id);
                    PririrenLog.d("Backend", "User settings moment version conflict current version : " + profile.getVersion());
                    // Reads the moment's current version from the server by GUID, and continues in
                    // onVersionConflict or onConflictError.
                    pendingRequest = MomentUtil.Companion.uploadMoment(context, dataUploadManager, profile.getGuid())
                            .subscribe(s -> onVersionConflict(profile, s), this::onConflictError);
                } else {
                    notifyFailure();
                }
            }

            @SuppressWarnings("unused")
            private void onVersionConflict(final Profile profile, final String s) throws Exception {
                String serverVersion = s;
                PririrenLog.d("Backend", "User settings moment version conflict read new version from server: " + serverVersion);
                if (parseVersion(serverVersion, profile)) {
                    saveProfile(profile, false);
                    pendingRequest.dispose();
                    updateUserSettingsMoment(profile);
                } else {
                    pendingRequest.dispose();
                    notifyFailure();
                }
            }

            @SuppressWarnings("unused")
            private void onConflictError(final Throwable t) throws Exception {
                PririrenLog.e("BackendError", t.getMessage());
                pendingRequest.dispose();
                notifyFailure();
            }
        }, momentModel, profile.getGuid());
    }

    /**
     * Changes the profile's version only when the text parses. A non-numeric or null string throws
     * NumberFormatException, which leaves the version unchanged and returns false.
     */
    private boolean parseVersion(final String serverVersion, final Profile profile) {
        try {
            profile.setVersion(Integer.parseInt(serverVersion));
            return true;
        } catch (NumberFormatException t) {
            PririrenLog.e("Backend Error", t.getMessage());
            return false;
        }
    }

    /**
     * Persists the profile through the content resolver; start controls whether onProfileUpdated
     * continues the upload chain. The cached profile's synced flag is mirrored right away and does
     * not wait for the database write.
     */
    private void saveProfile(final Profile profile, final boolean start) {
        AppServices.getBackendService(context).getTaskHandler().getProfileContainerHelper()
                .updateProfileForDataCore(profile, (integer, o) -> onProfileUpdated(start, integer, o), context.getContentResolver());

        final ApplicationCache applicationCache = AppServices.getCache(context);
        if (applicationCache != null) {
            final DataSync cache = applicationCache.getProfile();
            if (cache != null && profile != null) cache.setSynced(profile.isSynced());
        }
    }

    /**
     * The update result is only logged. The chain continues only when start is true, which is the
     * case after a successful create or update but not after a conflict read.
     */
    private void onProfileUpdated(boolean start, int integer, Object o) {
        PririrenLog.i("Registration", "Profile update response = " + o);
        if (start) uploadListener.startUpload();
    }

    private void notifyFailure() {
        uploadListener.onUploadStopped();
    }
}
