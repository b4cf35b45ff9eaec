/*
 * Gives typed access to the views of the galrizo_ctn_group layout and the static calls that
 * inflate it. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * LayoutRes.galrizo_ctn_group; the three-argument form fills in DataBindingUtil's default
 * component. The layout declares no binding variables, so the class has no setters and all its
 * state is the seven view references.
 */
package galrizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.style.LayoutRes;

import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.SearchBox;

/**
 * Holds one final reference for each view with an id in the galrizo_ctn_group layout. The subclass
 * supplies them after mapping the inflated tree.
 */
public abstract class GalrizoCtnGroupBinding extends ViewDataBinding {
  public final LinearLayout mecEmptyResult;

  public final SearchBox mecSearchBox;

  public final LinearLayout prgLlLayout;

  public final RecyclerView prgRecyclerView;

  public final Button prgSelectCtnContinue;

  public final Label tvEmptyListFound;

  public final Label tvEmptyListMsg;

  /**
   * Views arrive already cast to their types; _localFieldCount is passed to ViewDataBinding as the
   * number of observable fields to track, and GalrizoCtnGroupBindingImpl passes 0.
   */
  protected GalrizoCtnGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mecEmptyResult, SearchBox mecSearchBox, LinearLayout prgLlLayout,
      RecyclerView prgRecyclerView, Button prgSelectCtnContinue, Label tvEmptyListFound,
      Label tvEmptyListMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mecEmptyResult = mecEmptyResult;
    this.mecSearchBox = mecSearchBox;
    this.prgLlLayout = prgLlLayout;
    this.prgRecyclerView = prgRecyclerView;
    this.prgSelectCtnContinue = prgSelectCtnContinue;
    this.tvEmptyListFound = tvEmptyListFound;
    this.tvEmptyListMsg = tvEmptyListMsg;
  }

  public static GalrizoCtnGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalrizoCtnGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflateInternal(inflater, LayoutRes.galrizo_ctn_group, root, attachToRoot, component);
  }
}
