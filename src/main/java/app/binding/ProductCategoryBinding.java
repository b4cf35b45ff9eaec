/*
 * Binds a product category screen with four parts: a RelativeLayout root that also serves as
 * container, a ListView, an included toolbar wrapped as ToolbarEditBinding, and a LinearLayout.
 * bind takes the root by cast, then looks up the list, the toolbar and the LinearLayout in that
 * order. It throws with the name of the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class ProductCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView, so a change made through either field affects one view.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ListView productCatagoryListview;

    @NonNull
    public final ToolbarEditBinding toolbar;

    @NonNull
    public final LinearLayout toolbarshopforproducts;

    private ProductCategoryBinding(@NonNull RelativeLayout rootView,
                                   @NonNull RelativeLayout container, @NonNull ListView productCatagoryListview,
                                   @NonNull ToolbarEditBinding toolbar,
                                   @NonNull LinearLayout toolbarshopforproducts) {
        this.rootView = rootView;
        this.container = container;
        this.productCatagoryListview = productCatagoryListview;
        this.toolbar = toolbar;
        this.toolbarshopforproducts = toolbarshopforproducts;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCategoryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        missingId: {
            // The cast runs before any id is assigned. A root that is not a RelativeLayout fails
            // here with ClassCastException, not with the missing-id message.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.product_catagory_listview;
            ListView productCatagoryListview = ViewBindings.findChildViewById(rootView, id);
            if (productCatagoryListview == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // ToolbarEditBinding.bind looks up views inside the toolbar on its own, so a missing
            // toolbar child throws from there.
            ToolbarEditBinding binding_toolbar = ToolbarEditBinding.bind(toolbar);

            id = R.id.toolbarshopforproducts;
            LinearLayout toolbarshopforproducts = ViewBindings.findChildViewById(rootView, id);
            if (toolbarshopforproducts == null) {
                break missingId;
            }

            return new ProductCategoryBinding((RelativeLayout) rootView, container,
                    productCatagoryListview, binding_toolbar, toolbarshopforproducts);
        }
        // getResourceName turns the failing id into its full name. For example, if the list is
        // missing, the message ends in id/product_catagory_listview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
