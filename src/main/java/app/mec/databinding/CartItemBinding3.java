/*
 * Binds one cart item to a row that shows its image, its title and a quantity line. setItem and
 * invalidateAll record a dirty bit under the object lock and ask for a rebind. executeBindings
 * later takes and clears those bits in one locked step, reads the item once, and pushes the image
 * URL, the title and the composed quantity text to the three views. No observable fields are
 * tracked, so only a new item or a full invalidation updates the row.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.android.volley.toolbox.NetworkImageView;
import com.philips.platform.ecs.microService.model.cart.ECSItem;
import com.philips.platform.uid.view.widget.Label;
import mec.ui.helpers.MecBindingAdapters;
import app.resources4.BindingVariables;
import app.resources4.StringIds;

public class CartItemBinding3 extends OrderDetailItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final Label quantityLabel;

  // 0x1: item changed, 0x2: full rebind pending
  private long mDirtyFlags = -1L;

  public CartItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are mapped from the tagged views: the root at 0, the image at 1, the title label
    // at 2 and the quantity label at 3. There are no id-only views, so both lookup tables are
    // null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CartItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (NetworkImageView) bindings[1]
        , (Label) bindings[2]
        );
    // Once mapping is done the binding tags are no longer needed, so each bound view's tag is
    // reset to null.
    this.productImage.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.quantityLabel = (Label) bindings[3];
    this.quantityLabel.setTag(null);
    this.itemLabel.setTag(null);
    setRootTag(root);
    // Starting with a full rebind makes the first pass fill every view even if setItem is never
    // called. With no item, the quantity line ends in 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing is enough here, because 0x2 alone already passes the 0x3
        // test that gates every view update.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns false for any id other than item, so a caller that sets variables generically can tell
   * that this layout has no such variable.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.item == variableId) {
      setItem((ECSItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ECSItem Item) {
    this.item = Item;
    synchronized(this) {
      // The bit is set under the same lock that executeBindings uses to read and clear it, so a
      // change made during a bind stays set for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        // No observable fields are registered, so no field change ever causes a rebind here.
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen in one locked step, so bits set after this point are kept for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String colonString = null;
    java.lang.String appResourcesMecQuantityString = null;
    java.lang.String quantityValueString = null;
    java.lang.Integer quantity = null;
    java.lang.String quantityPrefixString = null;
    java.lang.String image = null;
    com.philips.platform.ecs.microService.model.cart.ECSItem item = this.item;
    java.lang.String title = null;

    // Either bit recomputes every value. A null item leaves the title and image null and the
    // quantity unboxed to 0. A quantity of 3 gives the mec_quantity string, then the colon string,
    // then "3".
    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          // read item.quantity
          quantity = item.getQuantity();
          // read item.title
          title = item.getTitle();
          // read item.image
          image = item.getImage();
        }

        // read String.valueOf(item.quantity)
        quantityValueString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(quantity));
        // read @string/mec_quantity
        quantityPrefixString = quantityLabel.getResources().getString(StringIds.mec_quantity);
        // read @string/mec_colon
        colonString = quantityLabel.getResources().getString(StringIds.mec_colon);

        // read (@string/mec_quantity) + (@string/mec_colon)
        appResourcesMecQuantityString = (quantityPrefixString) + (colonString);

        // read (@string/mec_quantity) + (@string/mec_colon) + (String.valueOf(item.quantity))
        appResourcesMecQuantityString = appResourcesMecQuantityString + quantityValueString;
    }
    // The same mask gates applying the values, so a null item passes null to the title label and
    // to the image loader.
    if ((dirtyFlags & 0x3L) != 0) {

        MecBindingAdapters.loadNetworkImage(this.productImage, image);
        TextViewBindingAdapter.setText(this.quantityLabel, appResourcesMecQuantityString);
        TextViewBindingAdapter.setText(this.itemLabel, title);
    }
  }
}
