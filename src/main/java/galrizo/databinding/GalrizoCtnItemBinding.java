/*
 * Declares the galrizo_ctn_item binding: the root RelativeLayout, a CTN label and one
 * RegisteredProduct variable, with inflate entry points that create the view without a parent for
 * the caller to attach.
 */
package galrizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.style.LayoutRes;

import com.philips.cdp.prodreg.register.RegisteredProduct;
import com.philips.platform.uid.view.widget.Label;

public abstract class GalrizoCtnItemBinding extends ViewDataBinding {
  /**
   * Unlike the sibling bindings, the root view itself is exposed here: GalrizoCtnItemBindingImpl
   * passes slot 0 as rootLayout.
   */
  public final RelativeLayout rootLayout;

  public final Label ctnLabel;

  protected RegisteredProduct registeredProduct;

  protected GalrizoCtnItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, Label ctnLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ctnLabel = ctnLabel;
  }

  /**
   * Implementations must store the value in registeredProduct so getRegisteredProduct sees it.
   */
  public abstract void setRegisteredProduct(RegisteredProduct registeredProduct);

  public RegisteredProduct getRegisteredProduct() {
    return registeredProduct;
  }

  public static GalrizoCtnItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalrizoCtnItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return inflateInternal(inflater, LayoutRes.galrizo_ctn_item, null, false, component);
  }
}
