/*
 * Binds a LinearLayout root holding a ProgressBar, a WebView and a RelativeLayout, and builds them
 * only through the static bind(). bind() finds them in that order, drawing each ID from a
 * different library's R class. It then passes the three with the root to the private constructor,
 * or throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.philips.platform.catk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * A child RelativeLayout found by ID webViewContainer, not the root.
   */
  @NonNull
  public final RelativeLayout webViewContainer;

  private WebContentBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull WebView webView, @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The three IDs come from three R classes: catk for progressBar, digitalcare for webView and
      // pririren for webViewContainer. Each name must exist in its own class for this to compile.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The fully qualified R is needed because the imported R is the catk one, not the one
      // holding webView.
      id = com.philips.cdp.digitalcare.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = com.philips.cdp.ohc.pririren.R.id.webViewContainer;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found. A root of another
      // type then throws ClassCastException.
      return new WebContentBinding((LinearLayout) rootView, progressBar, webView,
          webViewContainer);
    }
    // The name is resolved through the root view's resources. For example, a missing progress bar
    // gives a message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
