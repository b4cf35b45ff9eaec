/*
 * Binds a layout whose FrameLayout root contains one required FrameLayout child under the
 * container ID, and throws a NullPointerException naming that ID when the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.prxclient.R;

public final class ContainerBinding2 implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  private ContainerBinding2(FrameLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup there is no labeled block. A root that is not a FrameLayout fails with
   * ClassCastException at the return.
   */
  public static ContainerBinding2 bind(View rootView) {
    FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(R.id.container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ContainerBinding2((FrameLayout) rootView, container);
  }
}
