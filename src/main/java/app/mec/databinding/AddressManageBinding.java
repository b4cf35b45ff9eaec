/*
 * Holds the four views of the address-management screen: a root RelativeLayout, an add-address
 * button, an included progress bar binding and the address RecyclerView. The binding is built from
 * layout LayoutIds.mec_address_manage. The three-argument inflate passes the library's default
 * component to the deprecated four-argument form, which casts the result of inflateInternal.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.platform.uid.view.widget.Button;

import app.resources4.LayoutIds;

public abstract class AddressManageBinding extends androidx.databinding.ViewDataBinding {

  // views
  public final RelativeLayout root;
  public final Button addAddressButton;
  /**
   * This is an included layout's binding, not a view. It exposes the ProgressBar and its
   * FrameLayout.
   */
  public final ProgressBarBinding progressBar;
  public final RecyclerView addressList;

  protected AddressManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, Button addAddressButton, ProgressBarBinding progressBar,
      RecyclerView addressList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.addAddressButton = addAddressButton;
    this.progressBar = progressBar;
    this.addressList = addressList;
  }

  public static AddressManageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressManageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (AddressManageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_address_manage, root, attachToRoot, component);
  }


}
