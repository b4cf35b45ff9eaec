/*
 * Binds a RelativeLayout root holding a Label, a RecyclerView and an included title bar that gets
 * its own TitleBarBinding. bind casts the root first, then finds the three children in order. Only
 * after the title bar view is found does it pass that view to TitleBarBinding.bind and build the
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class LastConnectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Label lastConnected;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarBinding titleBar;

  private LastConnectedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull Label lastConnected,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.lastConnected = lastConnected;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastConnectedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of the wrong class fails with
      // ClassCastException even when every child is present; container equals the root.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.last_connected;
      Label lastConnected = ViewBindings.findChildViewById(rootView, id);
      if (lastConnected == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id here is title_bar, while ConsentLayoutBinding looks up titleBar; these are separate
      // resource ids, so each layout must use the one its binding expects.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Errors from the nested bind propagate unchanged and skip the missingId message.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      return new LastConnectedBinding((RelativeLayout) rootView, container, lastConnected,
          recyclerView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
