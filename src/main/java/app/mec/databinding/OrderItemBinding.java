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

/**
 * Holds the views of one order history row and the variables a subclass binds to them; the
 * subclass implements the setters.
 */
public abstract class OrderItemBinding extends ViewDataBinding {
  protected ItemClickListener mItemClickListener;

  protected MECOrder mOrder;

  protected OrderHistoryHandler mOrderHistoryHandler;

  public final Label action;

  public final Label actionLabel;

  public final RelativeLayout actionLayout;

  public final RecyclerView productImagesRecyclerView;

  public final RelativeLayout orderDetailsLayout;

  public final Label date;

  public final Label dateLabel;

  public final Label orderStatus;

  public final Label orderTotal;

  public final Label productsCount;

  /**
   * Only stores the view references; the argument order must match the subclass's call.
   */
  protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Label action, Label actionLabel, RelativeLayout actionLayout,
      RecyclerView productImagesRecyclerView, RelativeLayout orderDetailsLayout, Label date,
      Label dateLabel, Label orderStatus, Label orderTotal, Label productsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionLabel = actionLabel;
    this.actionLayout = actionLayout;
    this.productImagesRecyclerView = productImagesRecyclerView;
    this.orderDetailsLayout = orderDetailsLayout;
    this.date = date;
    this.dateLabel = dateLabel;
    this.orderStatus = orderStatus;
    this.orderTotal = orderTotal;
    this.productsCount = productsCount;
  }

  /**
   * Uses the default binding component.
   */
  public static OrderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderItemBinding inflate(LayoutInflater inflater, Object component) {
    return (OrderItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_item_orders_recycler, null, false, component);
  }

  public abstract void setItemClickListener(ItemClickListener itemClickListener);

  public abstract void setOrder(MECOrder order);

  public abstract void setOrderHistoryHandler(OrderHistoryHandler orderHistoryHandler);
}
