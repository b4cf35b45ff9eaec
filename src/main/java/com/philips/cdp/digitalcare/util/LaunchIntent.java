package com.philips.cdp.digitalcare.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.philips.cdp.digitalcare.DccTagging;

/**
 * Opens a support article's media outside the app.
 */
public final class LaunchIntent {
    /** The request code whose cancelled result the article screens track as the video's end. */
    public static final int VIDEO_REQUEST_CODE = 20000;
    private static final String TAG = LaunchIntent.class.getSimpleName();

    private LaunchIntent() {
    }

    /** Plays a video, or shows an image, in the app the system picks for it. */
    public static void launchVideoIntent(ImagesVideosModel media, Activity activity) {
        if (activity == null || media.getUrl() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(media.getUrl()), media.isVideo() ? "video/mp4" : "image/*");
        try {
            if (media.isVideo()) {
                activity.startActivityForResult(intent, VIDEO_REQUEST_CODE);
                DccTagging.trackActionStartVideo(media.getUrl());
            } else {
                activity.startActivity(intent);
            }
        } catch (android.content.ActivityNotFoundException e) {
            DigiCareLogger.e(TAG, "No app to open " + media.getUrl());
        }
    }
}
