/*
 * Binds a screen layout rooted at a LinearLayout that shows an image, two texts, a nested
 * close-title toolbar and a retry button. bind looks up each child in order and binds the toolbar
 * child into a CloseTitleBinding as soon as it is found. Only then does it continue with the
 * remaining lookups. Any null lookup ends with a NullPointerException naming that resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Button;

public final class ToothbrushesFoundBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView subheading;
    @NonNull
    public final CloseTitleBinding toolbar;
    @NonNull
    public final TextView toothbrushesFoundText;
    /**
     * Typed as the app's own views.Button, so the child with id try_again_button must be that
     * class or a subclass, or the cast in bind fails.
     */
    @NonNull
    public final Button tryAgainButton;

    private ToothbrushesFoundBinding(@NonNull LinearLayout rootView2, @NonNull ImageView imageView2, @NonNull TextView subheading2, @NonNull CloseTitleBinding toolbar2, @NonNull TextView toothbrushesFoundText2, @NonNull Button tryAgainButton2) {
        this.rootView = rootView2;
        this.imageView = imageView2;
        this.subheading = subheading2;
        this.toolbar = toolbar2;
        this.toothbrushesFoundText = toothbrushesFoundText2;
        this.tryAgainButton = tryAgainButton2;
    }

    @NonNull
    public static ToothbrushesFoundBinding bind(@NonNull View rootView2) {
        int i = R.id.imageView;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.imageView);
        if (imageView2 != null) {
            i = R.id.subheading;
            TextView subheading2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.subheading);
            if (subheading2 != null) {
                i = R.id.toolbar;
                View toolbar2 = ViewBindings.findChildViewById(rootView2, R.id.toolbar);
                if (toolbar2 != null) {
                    // Runs before the later children are checked. Any exception thrown by
                    // CloseTitleBinding.bind therefore surfaces ahead of a missing-view error for
                    // toothbrushes_found_textview or try_again_button.
                    CloseTitleBinding bind = CloseTitleBinding.bind(toolbar2);
                    i = R.id.toothbrushes_found_textview;
                    TextView toothbrushesFoundText2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.toothbrushes_found_textview);
                    if (toothbrushesFoundText2 != null) {
                        i = R.id.try_again_button;
                        Button tryAgainButton2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.try_again_button);
                        if (tryAgainButton2 != null) {
                            // The root is cast to LinearLayout only here, after every lookup has
                            // succeeded.
                            ToothbrushesFoundBinding toothbrushesFoundBinding = new ToothbrushesFoundBinding((LinearLayout) rootView2, imageView2, subheading2, bind, toothbrushesFoundText2, tryAgainButton2);
                            return toothbrushesFoundBinding;
                        }
                    }
                }
            }
        }
        // i holds the id of the failed lookup. For example, a layout without the subheading view
        // leaves i at R.id.subheading, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
