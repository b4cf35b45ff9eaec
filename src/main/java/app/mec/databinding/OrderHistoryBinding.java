/*
 * Holds the views of the order history screen. They are a RecyclerView of dates, two included
 * bindings for the empty-history layout and the progress bar, and a LinearLayout holding a second
 * ProgressBar used for pagination. inflate builds the binding from
 * LayoutIds.mec_order_history_fragment. The short form supplies the library's default component,
 * and the deprecated long form does the inflation and the cast.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.platform.uid.view.widget.ProgressBar;

import app.resources4.LayoutIds;

public abstract class OrderHistoryBinding extends androidx.databinding.ViewDataBinding {

  // views
  public final RecyclerView dateRecycler;
  /**
   * OrderHistoryBindingImpl fills this from slot 1, which its include table ties to the
   * mec_empty_history layout.
   */
  public final AbstractVoucherBinding emptyHistory;
  public final ProgressBarBinding progressBar;
  public final LinearLayout progressLayout;
  /**
   * A plain widget, separate from the progress bar inside the progressBar include.
   */
  public final ProgressBar paginationProgressBar;

  protected OrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dateRecycler, AbstractVoucherBinding emptyHistory, ProgressBarBinding progressBar,
      LinearLayout progressLayout, ProgressBar paginationProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateRecycler = dateRecycler;
    this.emptyHistory = emptyHistory;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.paginationProgressBar = paginationProgressBar;
  }

  public static OrderHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (OrderHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_order_history_fragment, root, attachToRoot, component);
  }

}
