/*
 * Binds a product-setup row whose root is a LinearLayout: two AppCompatImageView views, a
 * ConstraintLayout, three Label views and the root itself as contentLayout. bind checks the six
 * child ids in a fixed order, and each lookup sets id first so that a failure can name the view.
 * The root is used twice, as the private rootView behind getRoot and as the public contentLayout
 * field, so both refer to the same LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class ProductSetupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView addProductImage;

    @NonNull
    public final ConstraintLayout connectedProductLayout;

    @NonNull
    public final Label nonOwnerText;

    /**
     * Always the same object as getRoot(); bind fills it by casting the root, with no id lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView proceedArrow;

    @NonNull
    public final Label setupText;

    @NonNull
    public final Label titleText;

    private ProductSetupBinding(@NonNull LinearLayout rootView,
                                @NonNull AppCompatImageView addProductImage,
                                @NonNull ConstraintLayout connectedProductLayout,
                                @NonNull Label nonOwnerText, @NonNull LinearLayout contentLayout,
                                @NonNull AppCompatImageView proceedArrow, @NonNull Label setupText,
                                @NonNull Label titleText) {
        this.rootView = rootView;
        this.addProductImage = addProductImage;
        this.connectedProductLayout = connectedProductLayout;
        this.nonOwnerText = nonOwnerText;
        this.contentLayout = contentLayout;
        this.proceedArrow = proceedArrow;
        this.setupText = setupText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductSetupBinding bind(@NonNull View view) {
        int id;
        // The six lookups run in the order addProductImage, connectedProductLayout,
        // nonOwnerTextView, proceedArrowProduct, setupTextview, titleTextView; for example, a
        // layout lacking both setupTextview and titleTextView is reported as missing
        // setupTextview.
        missingId:
        {
            id = R.id.addProductImage;
            AppCompatImageView addProductImage = ViewBindings.findChildViewById(view, id);
            if (addProductImage != null) {
                id = R.id.connectedProductLayout;
                ConstraintLayout connectedProductLayout = ViewBindings.findChildViewById(view, id);
                if (connectedProductLayout != null) {
                    id = R.id.nonOwnerTextView;
                    Label nonOwnerText = ViewBindings.findChildViewById(view, id);
                    if (nonOwnerText != null) {
                        // contentLayout is the root itself, so no lookup or null check is made for
                        // it, and it can never be the id named in the exception; the cast throws
                        // ClassCastException for a root that is not a LinearLayout.
                        LinearLayout contentLayout = (LinearLayout) view;
                        id = R.id.proceedArrowProduct;
                        AppCompatImageView proceedArrow = ViewBindings.findChildViewById(view, id);
                        if (proceedArrow != null) {
                            id = R.id.setupTextview;
                            Label setupText = ViewBindings.findChildViewById(view, id);
                            if (setupText != null) {
                                id = R.id.titleTextView;
                                Label titleText = ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    return new ProductSetupBinding((LinearLayout) view,
                                            addProductImage, connectedProductLayout, nonOwnerText,
                                            contentLayout, proceedArrow, setupText, titleText);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Only reached through break, with id holding the last id tried.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
