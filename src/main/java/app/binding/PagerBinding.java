/*
 * Binds a LinearLayout holding a RecyclerView and a nested title bar; bind finds the RecyclerView,
 * then the title bar view, wraps that in TitleBarBinding and throws naming the first absent child.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.ohc.pririren.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for Pager component
 */
public final class PagerBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView rvPager;

  /**
   * Binding for the title_bar child, taken from the constructor parameter titleBar2.
   */
  @NonNull public final TitleBarBinding titleBar;

  private PagerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPager,
      @NonNull TitleBarBinding titleBar2) {
    this.rootView = rootView;
    this.rvPager = rvPager;
    this.titleBar = titleBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvPager;
      RecyclerView rvPager = ViewBindings.findChildViewById(rootView, id);
      if (rvPager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // If rvPager was absent, the block has already broken out, so this lookup only runs after
      // the RecyclerView was found.
      View titleBar2 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar2 == null) {
        break missingId;
      }
      // An exception from the nested bind passes straight out of this method.
      TitleBarBinding binding_titleBar2 = TitleBarBinding.bind(titleBar2);

      return new PagerBinding((LinearLayout) rootView, rvPager, binding_titleBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
