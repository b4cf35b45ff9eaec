/*
 * Gives typed access to the views of one order-history row and to the three values bound into it:
 * an order, a click listener and an order-history handler. A caller inflates it through the static
 * factories, which build the row without a parent. The caller then passes the values through the
 * abstract setters, and a concrete subclass stores them in the protected fields that the getters
 * read back.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;

import com.philips.platform.mec.common.ItemClickListener;
import com.philips.platform.mec.model.MECOrder;
import com.philips.platform.mec.screens.history.OrderHistoryHandler;
import com.philips.platform.uid.view.widget.Label;

public abstract class OrderItemBinding extends ViewDataBinding {
  protected ItemClickListener itemClickListener;

  protected MECOrder order;

  protected OrderHistoryHandler orderHistoryListener;

  public final Label titleLabel;

  public final Label actionLabel;

  public final RelativeLayout actionLayout;

  public final RecyclerView orderList;

  public final RelativeLayout orderDetailsLayout;

  public final Label date;

  public final Label statusLabel;

  public final Label orderStateLabel;

  public final Label countLabel;

  public final Label totalLabel;

  /**
   * Receives each view already located by the binding machinery and keeps it in a final field, so
   * the view references are fixed for the life of the binding.
   */
  protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Label titleLabel, Label actionLabel, RelativeLayout actionLayout,
      RecyclerView orderList, RelativeLayout orderDetailsLayout, Label date,
      Label statusLabel, Label orderStateLabel, Label countLabel, Label totalLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.actionLabel = actionLabel;
    this.actionLayout = actionLayout;
    this.orderList = orderList;
    this.orderDetailsLayout = orderDetailsLayout;
    this.date = date;
    this.statusLabel = statusLabel;
    this.orderStateLabel = orderStateLabel;
    this.countLabel = countLabel;
    this.totalLabel = totalLabel;
  }

  public static OrderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderItemBinding inflate(LayoutInflater inflater, Object component) {
    // The row is inflated with no parent and is not attached, so whoever calls this must add the
    // returned root view to a container itself.
    return (OrderItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_item_orders_recycler, null, false, component);
  }

  /**
   * The setters are left to the subclass, which decides how each new value reaches the views; the
   * getters below only return what it stored.
   */
  public abstract void setItemClickListener(ItemClickListener itemClickListener);

  public abstract void setOrder(MECOrder order);

  public abstract void setOrderHistoryListener(OrderHistoryHandler orderHistoryHandler);

  public ItemClickListener getItemClickListener() {
    return itemClickListener;
  }

  public MECOrder getOrder() {
    return order;
  }

  public OrderHistoryHandler getOrderHistoryListener() {
    return orderHistoryListener;
  }
}
