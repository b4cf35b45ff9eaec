/*
 * Binds a monitor information screen: two heading labels, an image, a scroll view, a sync info
 * label and a nested title bar, all under a RelativeLayout root. bind searches for each child by
 * id in order, leaves the labeled block at the first null and throws naming that id; otherwise the
 * private constructor stores the references. The root is also kept as elviVikMonitorContentLayout,
 * so that field and getRoot return one object. The constructor parameters scrollViewLayout and
 * scrollViewText map to elviVikMonitorScrollViewLayout and elviVikMonitorSyncInfo.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElviVikMonitorBinding2 implements ViewBinding {

    private final RelativeLayout rootView;
    public final Label elviVikMonitorHeadingHowToReadInfoTextView;
    public final Label elviVikMonitorHeadingHowToReadTextView;
    public final ImageView elviVikMonitorImageView;
    /**
     * Holds the root view itself, cast in bind instead of found by id.
     */
    public final RelativeLayout elviVikMonitorContentLayout;
    public final ScrollView elviVikMonitorScrollViewLayout;
    /**
     * Filled from the view with id elviVikMonitorSyncInfoTextview, which the constructor receives
     * under the parameter name scrollViewText.
     */
    public final Label elviVikMonitorSyncInfo;
    /**
     * Nested binding built by TitleBarBinding.bind from the child with id title_bar.
     */
    public final TitleBarBinding title_bar;

    private ElviVikMonitorBinding2(
            RelativeLayout rootView,
            Label elviVikMonitorHeadingHowToReadInfoTextView,
            Label elviVikMonitorHeadingHowToReadTextView,
            ImageView elviVikMonitorImageView,
            RelativeLayout elviVikMonitorContentLayout,
            ScrollView scrollViewLayout,
            Label scrollViewText,
            TitleBarBinding titleBar
    ) {
        this.rootView = rootView;
        this.elviVikMonitorHeadingHowToReadInfoTextView = elviVikMonitorHeadingHowToReadInfoTextView;
        this.elviVikMonitorHeadingHowToReadTextView = elviVikMonitorHeadingHowToReadTextView;
        this.elviVikMonitorImageView = elviVikMonitorImageView;
        this.elviVikMonitorContentLayout = elviVikMonitorContentLayout;
        this.elviVikMonitorScrollViewLayout = scrollViewLayout;
        this.elviVikMonitorSyncInfo = scrollViewText;
        this.title_bar = titleBar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElviVikMonitorBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The layout id ends in a 1 that the field name lacks; this line is the only place
            // that ties the two together.
            id = R.id.elviVikMonitorHeadingHowToReadInfoTextView1;
            Label elviVikMonitorHeadingHowToReadInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (elviVikMonitorHeadingHowToReadInfoTextView == null) {
                break missingId;
            }

            id = R.id.elviVikMonitorHeadingHowToReadTextView;
            Label elviVikMonitorHeadingHowToReadTextView = ViewBindings.findChildViewById(rootView, id);
            if (elviVikMonitorHeadingHowToReadTextView == null) {
                break missingId;
            }

            id = R.id.elviVikMonitorImageView;
            ImageView elviVikMonitorImageView = ViewBindings.findChildViewById(rootView, id);
            if (elviVikMonitorImageView == null) {
                break missingId;
            }

            // Cast before the remaining lookups, so a root that is not a RelativeLayout throws
            // ClassCastException here even if later views are missing.
            RelativeLayout elviVikMonitorContentLayout = (RelativeLayout)rootView;
            id = R.id.elviVikMonitorScrollViewLayout;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.elviVikMonitorSyncInfoTextview;
            Label text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Built only after the title bar view is confirmed non-null; anything the nested bind
            // throws passes straight out.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            return new ElviVikMonitorBinding2(
                    (RelativeLayout)rootView,
                    elviVikMonitorHeadingHowToReadInfoTextView,
                    elviVikMonitorHeadingHowToReadTextView,
                    elviVikMonitorImageView,
                    elviVikMonitorContentLayout,
                    scrollView,
                    text,
                    titleBar
            );
        }
        // Only the first missing view is named. For example, if only elviVikMonitorImageView is
        // absent, the message names that id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
