/*
 * Abstract data binding for a product review screen. It holds seven view references (labels,
 * layouts, a NestedScrollView, a progress bar and a RecyclerView) and builds itself from the
 * mec_product_review_fragment layout through static inflate helpers.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources4.LayoutIds;

public abstract class ProductReviewBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final com.philips.platform.uid.view.widget.Label headerLabel;
    public final android.widget.LinearLayout headerLayout;
    public final androidx.core.widget.NestedScrollView reviewsScrollView;
    public final com.philips.platform.uid.view.widget.Label emptyLabel;
    public final android.widget.LinearLayout footerLayout;
    /**
     * This is a ProgressBar widget, not an included binding, so it is shown or hidden directly
     * through this field.
     */
    public final com.philips.platform.uid.view.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView reviewsList;

    protected ProductReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.philips.platform.uid.view.widget.Label headerLabel
            , android.widget.LinearLayout headerLayout
            , androidx.core.widget.NestedScrollView reviewsScrollView
            , com.philips.platform.uid.view.widget.Label emptyLabel
            , android.widget.LinearLayout footerLayout
            , com.philips.platform.uid.view.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView reviewsList
    ) {
        // The views are final and are set only here, after the base class has been initialised.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLabel = headerLabel;
        this.headerLayout = headerLayout;
        this.reviewsScrollView = reviewsScrollView;
        this.emptyLabel = emptyLabel;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.reviewsList = reviewsList;
    }
    public static ProductReviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }    @Deprecated
    public static ProductReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates mec_product_review_fragment into root according to attachToRoot; the cast
        // assumes the binding for that layout is a subclass of this type.
        return (ProductReviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_product_review_fragment, root, attachToRoot, component);
    }

}
