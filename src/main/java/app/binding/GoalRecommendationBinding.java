/*
 * Binds a goal recommendation card: an image, two buttons and two labels under a ConstraintLayout
 * root. bind searches for the children by id in a fixed order and stops at the first missing one
 * with a NullPointerException naming it. The root is cast once and passed twice to the
 * constructor, so rootView and contentLayout hold the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.XButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoalRecommendationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView drsImage;

    /**
     * Both button fields use the XButton class, so a view with the matching id but of another type
     * fails with ClassCastException when assigned.
     */
    @NonNull
    public final XButton mayBeLaterButton;

    /**
     * Not a separate child: this is the root cast in bind, so getRoot and this field return the
     * same instance.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final XButton showMeMoreButton;

    @NonNull
    public final Label goalMessage;

    @NonNull
    public final Label goalRecommendation;

    private GoalRecommendationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView drsImage,
            @NonNull XButton mayBeLaterButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull XButton showMeMoreButton,
            @NonNull Label goalMessage,
            @NonNull Label goalRecommendation
    ) {
        this.rootView = rootView;
        this.drsImage = drsImage;
        this.mayBeLaterButton = mayBeLaterButton;
        this.contentLayout = contentLayout;
        this.showMeMoreButton = showMeMoreButton;
        this.goalMessage = goalMessage;
        this.goalRecommendation = goalRecommendation;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoalRecommendationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.drsImage;
            ImageView drsImage = ViewBindings.findChildViewById(rootView, id);
            if (drsImage == null) {
                break missingId;
            }

            id = R.id.mayBeLaterButton;
            XButton mayBeLaterButton = ViewBindings.findChildViewById(rootView, id);
            if (mayBeLaterButton == null) {
                break missingId;
            }

            // The cast sits between the second and third lookups, so a root of another type throws
            // ClassCastException before showMeMoreButton and the labels are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.showMeMoreButton;
            XButton showMeMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (showMeMoreButton == null) {
                break missingId;
            }

            // The ids use mixed naming styles (txt_goal_recom_msg versus txtGoalRecommendation),
            // and each must match the layout exactly.
            id = R.id.txt_goal_recom_msg;
            Label goalMessage = ViewBindings.findChildViewById(rootView, id);
            if (goalMessage == null) {
                break missingId;
            }

            id = R.id.txtGoalRecommendation;
            Label goalRecommendation = ViewBindings.findChildViewById(rootView, id);
            if (goalRecommendation == null) {
                break missingId;
            }

            // contentLayout fills both the root slot and the content slot; it is the already-cast
            // root, so no second cast is needed.
            return new GoalRecommendationBinding(
                    contentLayout,
                    drsImage,
                    mayBeLaterButton,
                    contentLayout,
                    showMeMoreButton,
                    goalMessage,
                    goalRecommendation
            );
        }
        // If both labels are missing, only txt_goal_recom_msg is named, because its lookup runs
        // first.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
