/*
 * Binds a retry screen under a LinearLayout root. It holds a retry button, four content texts, a
 * heading, a subheading, an image, four numbered texts and a toolbar wrapped in a nested
 * CloseTitleBinding. bind looks up all thirteen children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. Only when every lookup succeeds does it cast
 * the root and call the private constructor. The fields carry no @NonNull annotations, yet bind
 * never passes null to the constructor, since it null-checks every lookup result first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TryAgainBinding2 implements ViewBinding {
    /**
     * Named root rather than rootView; getRoot returns it.
     */
    private final LinearLayout root;
    public final Button tryAgainButton;
    public final TextView content;
    public final TextView content11;
    public final TextView content12;
    public final TextView content13;
    public final TextView heading;
    public final ImageView image;
    public final TextView subheading;
    /**
     * firstText through fourthText come from the ids textView10, textView13, textView15 and
     * textView16, in that order; the numbers skip values, so match each field by its id, not by
     * its position.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final CloseTitleBinding toolbar;

    private TryAgainBinding2(
            LinearLayout root,
            Button tryAgainButton,
            TextView content,
            TextView content11,
            TextView content12,
            TextView content13,
            TextView heading,
            ImageView image,
            TextView subheading,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText,
            CloseTitleBinding toolbar
    ) {
        this.root = root;
        this.tryAgainButton = tryAgainButton;
        this.content = content;
        this.content11 = content11;
        this.content12 = content12;
        this.content13 = content13;
        this.heading = heading;
        this.image = image;
        this.subheading = subheading;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TryAgainBinding2 bind(@NonNull View rootView) {
        int id;
        // Every break leaves id at the failing lookup, so with thirteen sequential checks the
        // message reports only the earliest missing view in this order.
        missingId: {
            id = R.id.btnTryAgain;
            Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content11;
            TextView content11 = ViewBindings.findChildViewById(rootView, id);
            if (content11 == null) {
                break missingId;
            }

            id = R.id.content12;
            TextView content12 = ViewBindings.findChildViewById(rootView, id);
            if (content12 == null) {
                break missingId;
            }

            id = R.id.content13;
            TextView content13 = ViewBindings.findChildViewById(rootView, id);
            if (content13 == null) {
                break missingId;
            }

            id = R.id.heading;
            TextView heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.subheading;
            TextView subheading = ViewBindings.findChildViewById(rootView, id);
            if (subheading == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View, since CloseTitleBinding.bind takes the included layout's
            // root; anything that call throws passes straight out.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            CloseTitleBinding toolbarBinding = CloseTitleBinding.bind(toolbar);

            // The LinearLayout cast is left to the end, so a root of another type throws
            // ClassCastException only after every lookup has passed.
            return new TryAgainBinding2(
                    (LinearLayout) rootView,
                    tryAgainButton,
                    content,
                    content11,
                    content12,
                    content13,
                    heading,
                    image,
                    subheading,
                    firstText,
                    secondText,
                    thirdText,
                    fourthText,
                    toolbarBinding
            );
        }
        // Example: if content12 and textView15 are both absent, the fourth lookup breaks first and
        // the message names content12.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
