/*
 * Binds the views of a layout whose root is a RelativeLayout into final fields, so callers get
 * typed references instead of repeated id lookups. The static bind method looks up each required
 * child by id in a fixed order and casts it. It wraps the title_bar child in a nested
 * ToolbarBinding, and only when every lookup succeeds does it call the private constructor. The
 * first missing child stops binding with a NullPointerException that names that child's resource.
 * getRoot hands back the same root that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class ElviVikMonitorBinding implements ViewBinding {
    @NonNull
    public final Label blueReminderText;
    @NonNull
    public final ImageView brushWearImage;
    @NonNull
    public final Label checkQuestionText;
    /**
     * Same object as container: bind casts the passed root once and hands that reference in for
     * both.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Label effectivenessText;
    @NonNull
    public final Label howToReadInfoText;
    @NonNull
    public final ImageView elviVikMonitorImageView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ScrollView elviVikMonitorScrollViewLayout;
    @NonNull
    public final Label howToReadText;
    @NonNull
    public final Label wearLoseText;
    /**
     * Nested binding for the included toolbar, built from the title_bar child instead of being
     * split into fields here.
     */
    @NonNull
    public final ToolbarBinding titleBar;

    /**
     * Parameter order differs from field declaration order: brushWearImage comes before
     * blueReminderText, and howToReadText before elviVikMonitorImageView. Callers must follow
     * this order. Same-typed arguments swapped by mistake compile without error.
     */
    private ElviVikMonitorBinding(@NonNull RelativeLayout rootView2, @NonNull ImageView brushWearImage2, @NonNull Label blueReminderText2, @NonNull Label checkQuestionText2, @NonNull Label effectivenessText2, @NonNull Label howToReadInfoText2, @NonNull Label howToReadText2, @NonNull ImageView elviVikMonitorImageView2, @NonNull RelativeLayout container2, @NonNull ScrollView elviVikMonitorScrollViewLayout2, @NonNull Label wearLoseText2, @NonNull ToolbarBinding titleBar2) {
        this.rootView = rootView2;
        this.brushWearImage = brushWearImage2;
        this.blueReminderText = blueReminderText2;
        this.checkQuestionText = checkQuestionText2;
        this.effectivenessText = effectivenessText2;
        this.howToReadInfoText = howToReadInfoText2;
        this.howToReadText = howToReadText2;
        this.elviVikMonitorImageView = elviVikMonitorImageView2;
        this.container = container2;
        this.elviVikMonitorScrollViewLayout = elviVikMonitorScrollViewLayout2;
        this.wearLoseText = wearLoseText2;
        this.titleBar = titleBar2;
    }

    @NonNull
    public static ElviVikMonitorBinding bind(@NonNull View rootView2) {
        // i always holds the id of the lookup about to run, so the code after the nested ifs knows
        // which view was missing. For example, if every view up to the how-to-read text is found
        // but elviVikMonitorImageView is not, i still equals R.id.elviVikMonitorImageView when
        // control falls out.
        int i = R.id.bh_monitor_learn_more_img_brush_wear;
        ImageView brushWearImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.bh_monitor_learn_more_img_brush_wear);
        if (brushWearImage2 != null) {
            i = R.id.blue_brush_head_reminder_text;
            Label blueReminderText2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.blue_brush_head_reminder_text);
            if (blueReminderText2 != null) {
                i = R.id.brush_head_check_question_text;
                Label checkQuestionText2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.brush_head_check_question_text);
                if (checkQuestionText2 != null) {
                    i = R.id.brush_head_effectiveness_text;
                    Label effectivenessText2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.brush_head_effectiveness_text);
                    if (effectivenessText2 != null) {
                        i = R.id.elviVikMonitorHeadingHowToReadInfoTextView1;
                        Label howToReadInfoText2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.elviVikMonitorHeadingHowToReadInfoTextView1);
                        if (howToReadInfoText2 != null) {
                            i = R.id.brush_head_monitor_heading_how_to_read_text_view;
                            Label howToReadText2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.brush_head_monitor_heading_how_to_read_text_view);
                            if (howToReadText2 != null) {
                                i = R.id.elviVikMonitorImageView;
                                ImageView elviVikMonitorImageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.elviVikMonitorImageView);
                                if (elviVikMonitorImageView2 != null) {
                                    // The root itself is cast to RelativeLayout here, between
                                    // lookups. A root of another type throws ClassCastException at
                                    // this point, not the missing-view exception, and the later
                                    // children are never checked.
                                    RelativeLayout container = (RelativeLayout) rootView2;
                                    i = R.id.elviVikMonitorScrollViewLayout;
                                    ScrollView elviVikMonitorScrollViewLayout2 = (ScrollView) ViewBindings.findChildViewById(rootView2, R.id.elviVikMonitorScrollViewLayout);
                                    if (elviVikMonitorScrollViewLayout2 != null) {
                                        i = R.id.brush_head_wear_lose_text;
                                        Label wearLoseText2 = (Label) ViewBindings.findChildViewById(rootView2, R.id.brush_head_wear_lose_text);
                                        if (wearLoseText2 != null) {
                                            i = R.id.title_bar;
                                            View toolbar = ViewBindings.findChildViewById(rootView2, R.id.title_bar);
                                            if (toolbar != null) {
                                                // Runs only after the title_bar child is confirmed
                                                // non-null, so the nested bind always receives a
                                                // real view.
                                                ToolbarBinding titleBar2 = ToolbarBinding.bind(toolbar);
                                                // container appears twice because it fills both the
                                                // root parameter and the container field.
                                                ElviVikMonitorBinding elviVikMonitorBinding = new ElviVikMonitorBinding(container, brushWearImage2, blueReminderText2, checkQuestionText2, effectivenessText2, howToReadInfoText2, howToReadText2, elviVikMonitorImageView2, container, elviVikMonitorScrollViewLayout2, wearLoseText2, titleBar2);
                                                return elviVikMonitorBinding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id in i into its
        // full package:type/entry name for the message, and it throws Resources.NotFoundException
        // if the id is unknown to these resources.
        String resourceName = rootView2.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
