/*
 * Binds one order-history row from a MECOrder: the order-number text, the capitalised state text,
 * the formatted total, the visibility of two labels, and the nested item list. setOrder sets dirty
 * bit 2, setItemClickListener sets bit 4, and invalidateAll sets bit 8. setOrderHistoryListener
 * only stores its handler. executeBindings reads the order's summary and detail, derives whether
 * the detail carries any items, and picks the visibilities from that. It applies texts and
 * visibilities when bit 2 or 8 is set, and rebinds the item list through OrderRecyclerBindings
 * when any of the three bits is set.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources4.BindingVariables;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.philips.platform.ecs.microService.model.cart.ECSItem;
import com.philips.platform.ecs.microService.model.common.Price;
import com.philips.platform.ecs.microService.model.orderDetail.Attributes;
import com.philips.platform.ecs.microService.model.orderDetail.Data;
import com.philips.platform.ecs.microService.model.orderDetail.ECSOrderHistoryDetail;
import com.philips.platform.ecs.microService.model.orderHistory.Order;
import com.philips.platform.mec.common.ItemClickListener;
import com.philips.platform.mec.model.MECOrder;
import com.philips.platform.mec.screens.history.OrderHistoryHandler;
import com.philips.platform.mec.screens.history.OrderRecyclerBindings;
import com.philips.platform.uid.view.widget.Label;

import java.util.List;

public class MecOrderHistoryItemBinding extends OrderItemBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    private final LinearLayout rootLayout;
    /**
     * This start value is replaced by the 8 that invalidateAll writes in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slots 7 to 10 come from these ids; slots 0 to 6 hold the root and the tagged views that
        // the constructor casts.
        sparseIntArray.put(ViewIds.rl_order_summary, 7);
        sparseIntArray.put(ViewIds.iv_info, 8);
        sparseIntArray.put(ViewIds.quantity_count_layout, 9);
        sparseIntArray.put(ViewIds.total_item_text, 10);
    }

    public MecOrderHistoryItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, INCLUDES, VIEW_IDS));
    }

    private MecOrderHistoryItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 0 is the local field count for ViewDataBinding; slot order must match the argument
        // order of OrderItemBinding.
        super(component, view, 0, (Label) objects[5], (Label) objects[8], (RelativeLayout) objects[9], (RecyclerView) objects[3], (RelativeLayout) objects[7], (Label) objects[10], (Label) objects[4], (Label) objects[2], (Label) objects[1], (Label) objects[6]);
        this.titleLabel.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objects[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        this.orderList.setTag(null);
        this.statusLabel.setTag(null);
        this.totalLabel.setTag(null);
        this.orderStateLabel.setTag(null);
        this.countLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.mec.databinding.OrderItemBinding
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingVariables.itemClickListener);
        super.requestRebind();
    }

    @Override // app.mec.databinding.OrderItemBinding
    public void setOrder(MECOrder order) {
        this.order = order;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.order);
        super.requestRebind();
    }

    @Override // app.mec.databinding.OrderItemBinding
    public void setOrderHistoryListener(OrderHistoryHandler orderHistoryHandler) {
        // This setter sets no dirty bit and requests no rebind, so changing the handler alone
        // refreshes nothing on screen.
        this.orderHistoryListener = orderHistoryHandler;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MECOrder order = this.order;
        ItemClickListener itemClickListener = this.itemClickListener;
        List<ECSItem> items = null;
        ECSOrderHistoryDetail orderHistoryDetail;
        boolean hasDetail;
        String orderNumber;
        String formattedTotal;
        String orderState;
        long orderDirtyFlags;
        // 14 is bits 2, 4 and 8, and 10 is bits 2 and 8 (order change or invalidate). Because of
        // short-circuit evaluation, orderDirtyFlags is assigned only when the first test passes. A
        // listener-only change (flags 4) takes the else branch.
        if ((dirtyFlags & 14) != 0 && (orderDirtyFlags = dirtyFlags & 10) != 0) {
            Order orderSummary;
            // A null order gives a null summary and detail, and the texts are then built from null
            // parts.
            if (order != null) {
                orderSummary = order.getOrder();
                orderHistoryDetail = order.getOrderDetail();
            } else {
                orderSummary = null;
                orderHistoryDetail = null;
            }
            Price total;
            String statusDisplay;
            String code;
            if (orderSummary != null) {
                statusDisplay = orderSummary.getStatusDisplay();
                code = orderSummary.getCode();
                total = orderSummary.getTotal();
            } else {
                statusDisplay = null;
                code = null;
                total = null;
            }
            // hasDetail decides which of bits 32 and 16 is added. Bit 32 gates the item lookup
            // below.
            hasDetail = orderHistoryDetail != null;
            if (orderDirtyFlags != 0) {
                if (hasDetail) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            String statusRest;
            String statusFirstLetter;
            if (statusDisplay != null) {
                // statusDisplay must have at least one character for these substring calls. For
                // "shipped", the rest is "hipped" and the first letter is "s".
                statusRest = statusDisplay.substring(1);
                statusFirstLetter = statusDisplay.substring(0, 1);
            } else {
                statusFirstLetter = null;
                statusRest = null;
            }
            // The order code fills the resource template read through totalLabel's resources, and
            // the result is shown in totalLabel.
            orderNumber = String.format(this.totalLabel.getResources().getString(StringIds.mec_order_number_msg), code);
            formattedTotal = total != null ? total.getFormattedValue() : null;
            // Only the first letter is upper-cased before it is rejoined with the rest. For
            // example, "shipped" becomes "Shipped" before it fills the state template.
            orderState = String.format(this.orderStateLabel.getResources().getString(StringIds.mec_order_state),
                    (statusFirstLetter != null ? statusFirstLetter.toUpperCase() : null) + statusRest);
        } else {
            orderState = null;
            orderNumber = null;
            formattedTotal = null;
            orderHistoryDetail = null;
            hasDetail = false;
        }
        boolean hasItems;
        // Items are looked up only when bit 32 was set above, meaning the order carried a detail
        // object.
        if ((dirtyFlags & 32) != 0) {
            Data data = orderHistoryDetail != null ? orderHistoryDetail.getData() : null;
            Attributes attributes = data != null ? data.getAttributes() : null;
            if (attributes != null) {
                items = attributes.getItems();
            }
            // An empty item list counts the same as no list.
            hasItems = items != null && items.size() != 0;
        } else {
            hasItems = false;
        }
        long orderFlags = dirtyFlags & 10;
        int statusVisibility;
        int titleVisibility;
        if (orderFlags != 0) {
            // Without a detail, the row is treated as having no items, whatever the earlier branch
            // computed.
            if (!hasDetail) {
                hasItems = false;
            }
            if (orderFlags != 0) {
                dirtyFlags |= hasItems ? 640 : 320;
            }
            // 8 and 0 are View.GONE and View.VISIBLE. With items, the status label is hidden and
            // the title label is shown; without items, the reverse.
            statusVisibility = hasItems ? 8 : 0;
            titleVisibility = hasItems ? 0 : 8;
        } else {
            statusVisibility = 0;
            titleVisibility = 0;
        }
        // Texts and visibilities change only on an order change or full invalidation, so a
        // listener-only rebind leaves them as they were.
        if ((dirtyFlags & 10) != 0) {
            this.titleLabel.setVisibility(titleVisibility);
            this.statusLabel.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.totalLabel, orderNumber);
            TextViewBindingAdapter.setText(this.orderStateLabel, orderState);
            TextViewBindingAdapter.setText(this.countLabel, formattedTotal);
        }
        if ((dirtyFlags & 14) != 0) {
            // The item list is rebound for any of the three bits, and it receives the order even
            // when that order is null.
            OrderRecyclerBindings.bindOrderItems(this.orderList, order, itemClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding has no child bindings, so only its own flags are checked.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (app.resources4.BindingVariables.itemClickListener == variableId) {
            setItemClickListener((ItemClickListener) variable);
        }
        else if (app.resources4.BindingVariables.order == variableId) {
            setOrder((MECOrder) variable);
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
