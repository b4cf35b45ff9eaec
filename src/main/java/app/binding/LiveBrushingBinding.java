/*
 * Binds an inflated live brushing screen, exposing its title, status and summary labels, done
 * button, title layout and a custom brushing view as typed fields. The static bind method checks
 * each child in turn and passes the results to the private constructor. A missing child stops the
 * chain and throws with that child's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.XButton;
import com.philips.cdp.ohc.pririren.views.pelverix.LiveBrushingPelveRixWrapperView;

public final class LiveBrushingBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Arguments are matched to fields by position; the root RelativeLayout is passed twice, as
     * rootView and as contentLayout.
     */
    private LiveBrushingBinding(RelativeLayout relativeLayout, Label label, RelativeLayout relativeLayout2, XButton xButton, LiveBrushingPelveRixWrapperView liveBrushingPelveRixWrapperView, Label label2, Label label3, RelativeLayout relativeLayout3) {
        this.rootView = relativeLayout;
        this.brushingTitle = label;
        this.contentLayout = relativeLayout2;
        this.doneButton = xButton;
        this.pelveRixView = liveBrushingPelveRixWrapperView;
        this.statusLabel = label2;
        this.summaryDetailLabel = label3;
        this.titleLayout = relativeLayout3;
    }

    public final Label brushingTitle;
    public final RelativeLayout contentLayout;
    public final XButton doneButton;
    public final LiveBrushingPelveRixWrapperView pelveRixView;
    public final Label statusLabel;
    public final Label summaryDetailLabel;
    public final RelativeLayout titleLayout;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LiveBrushingBinding bind(View view) {
        int i = R.id.brushing_title;
        Label label = (Label) ViewBindings.findChildViewById(view, R.id.brushing_title);
        if (label != null) {
            // The root is cast from view itself, without a lookup and without updating i. A root
            // of another class therefore throws ClassCastException, not the missing view message.
            RelativeLayout relativeLayout2 = (RelativeLayout) view;
            i = R.id.done_brushing;
            XButton xButton = (XButton) ViewBindings.findChildViewById(view, R.id.done_brushing);
            if (xButton != null) {
                i = R.id.pelveRixView;
                LiveBrushingPelveRixWrapperView liveBrushingPelveRixWrapperView = (LiveBrushingPelveRixWrapperView) ViewBindings.findChildViewById(view, R.id.pelveRixView);
                if (liveBrushingPelveRixWrapperView != null) {
                    i = R.id.status;
                    Label label2 = (Label) ViewBindings.findChildViewById(view, R.id.status);
                    if (label2 != null) {
                        i = R.id.summary_detail;
                        Label label3 = (Label) ViewBindings.findChildViewById(view, R.id.summary_detail);
                        if (label3 != null) {
                            i = R.id.title_layout;
                            // This lookup reuses the name relativeLayout for the title_layout
                            // child, which is distinct from relativeLayout2, the root.
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.title_layout);
                            if (relativeLayout != null) {
                                // The root fills both the first and third argument positions,
                                // which is why contentLayout and getRoot() return the same object.
                                return new LiveBrushingBinding(relativeLayout2, label, relativeLayout2, xButton, liveBrushingPelveRixWrapperView, label2, label3, relativeLayout);
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the lookup that failed. For example, with brushing_title and
        // done_brushing found but pelveRixView absent, the message names pelveRixView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
