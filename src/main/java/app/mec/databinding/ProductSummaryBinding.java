/*
 * Concrete binding for a product info item. It shows the marketing header from a product's summary
 * in one label and hands the product to a helper adapter for the other. setProduct sets bit 0x1
 * and invalidateAll sets bit 0x2, and executeBindings runs when either bit is present. It reads
 * through the product's summary with a null check at each step, so a missing product or summary
 * gives an empty header.
 */
package app.mec.databinding;

import android.view.View;

import com.philips.platform.ecs.microService.model.product.ECSProduct;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.BindingVariables;

public class ProductSummaryBinding extends ProductInfoItemBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings fills only the three
     * tagged slots: the root layout and the two labels.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The invalidateAll call in the constructor replaces this all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProductSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProductSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.philips.platform.uid.view.widget.Label) bindings[1]
                , (com.philips.platform.uid.view.widget.Label) bindings[2]
        );
        // Slot 0 is the root RelativeLayout, which this class keeps privately.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameLabel.setTag(null);
        this.valueLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProduct(ECSProduct Product) {
        // Bit 0x1 marks the product as changed; observers of the product id are notified before
        // the rebind is requested.
        this.product = Product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.product);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.philips.platform.ecs.microService.model.product.ECSProduct product = this.product;
        boolean productSummaryNotNull = false;
        boolean productNotNull = false;
        boolean productSummaryMarketingTextHeaderNull = false;
        com.philips.cdp.prxclient.datamodels.summary.Data productSummary = null;
        java.lang.String productSummaryMarketingTextHeader = null;
        java.lang.String headerText = null;


        // Mask 0x3 covers both the product bit and the full-refresh bit, so either a new product
        // or invalidateAll recomputes the header. Example: a product whose summary header is null
        // makes the null flag true, adds extra bit 0x8, and puts an empty string on the label.
        if ((dirtyFlags & 0x3L) != 0) {
            productNotNull = product != null;
            if (productNotNull) {
                productSummary = product.getSummary();
            }


            productSummaryNotNull = productSummary != null;
            if (productSummaryNotNull) {
                productSummaryMarketingTextHeader = productSummary.getMarketingTextHeader();
            }
            productSummaryMarketingTextHeaderNull = productSummaryMarketingTextHeader == null;
            // the extra flag bits record which side of the null fallback is taken
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= productSummaryMarketingTextHeaderNull ? 0x8L : 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            headerText = productSummaryMarketingTextHeaderNull ? "" : productSummaryMarketingTextHeader;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameLabel, headerText);
            // The helper adapter receives the product as it is, including null when no product has
            // been set.
            com.philips.platform.mec.screens.detail.ProductDetailHelper.bindProduct(this.valueLabel, product);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the product id is accepted; any other id returns false.
        if (app.resources4.BindingVariables.product == variableId) {
            setProduct((ECSProduct) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
