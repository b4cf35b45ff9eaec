/*
 * Binds a layout whose RelativeLayout root holds one required ProgressBar, and exposes the root
 * twice: as the root and as contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class FwProgressBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout contentLayout;

  public final ProgressBar progressBarFwService;

  private FwProgressBinding(RelativeLayout rootView,
      RelativeLayout contentLayout, ProgressBar progressBarFwService) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBarFwService = progressBarFwService;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FwProgressBinding bind(View rootView) {
    int id;
    missingId: {
      // The root serves as contentLayout and is cast before the only lookup, so a root of another
      // type fails with ClassCastException even when the progress bar exists.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.progressBarFwService;
      ProgressBar progressBarFwService = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFwService == null) {
        break missingId;
      }

      // The same object fills both the root and the contentLayout parameters.
      return new FwProgressBinding(contentLayout, contentLayout, progressBarFwService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
