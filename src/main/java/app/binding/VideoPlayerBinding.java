/*
 * Inflates and binds a video player screen under a ConstraintLayout root holding a close
 * ImageButton, an ExoPlayer PlayerView and a ProgressBar. The inflate overloads inflate the layout
 * without attaching, optionally add it to the parent, and then call bind. bind looks the three
 * views up in order and throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.philips.cdp.ohc.pririren.R;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ProgressBar progressBar;

    private VideoPlayerBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ImageButton closeButton, @NonNull PlayerView playerView,
                               @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        if (attachToParent) {
            // addView runs only when asked; with a null parent and attachToParent true this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = R.id.playerView;
                PlayerView playerView = ViewBindings.findChildViewById(view, id);
                if (playerView != null) {
                    // This id is taken from the catk package's R rather than the one used for the
                    // other ids, so the view must carry that exact id to be found.
                    id = com.philips.platform.catk.R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        // The root cast throws ClassCastException unless the inflated layout's
                        // root is a ConstraintLayout.
                        return new VideoPlayerBinding((ConstraintLayout) view, closeButton,
                                playerView, progressBar);
                    }
                }
            }
            break missingId;
        }
        // Reached only through break; id then holds close_button, playerView or the progress bar
        // id, whichever lookup failed first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
