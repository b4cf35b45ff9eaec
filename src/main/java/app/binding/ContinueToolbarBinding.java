/*
 * Binds a layout whose LinearLayout root holds a continue button, three text views, an image and
 * an included toolbar. bind checks each required child in order and wraps the toolbar include in a
 * CloseTitleBinding. It throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Button;

public final class ContinueToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnContinue;

  public final TextView content13;

  public final TextView heading;

  public final ImageView imageView;

  public final TextView subheading;

  /**
   * Nested binding of the included toolbar layout, not the toolbar view itself.
   */
  public final CloseTitleBinding toolbar;

  private ContinueToolbarBinding(LinearLayout rootView, Button btnContinue,
      TextView content13, TextView heading, ImageView imageView,
      TextView subheading, CloseTitleBinding toolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.content13 = content13;
    this.heading = heading;
    this.imageView = imageView;
    this.subheading = subheading;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContinueToolbarBinding bind(View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, so the message after the block names
    // that view; a missing heading, for example, yields the resource name for R.id.heading.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.content13;
      TextView content13 = ViewBindings.findChildViewById(rootView, id);
      if (content13 == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View, since only the included layout's root is needed to build the
      // nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CloseTitleBinding binding = CloseTitleBinding.bind(toolbar);

      // The root is cast only here, after all lookups. A root that is not a LinearLayout but has
      // all children present therefore fails with ClassCastException, not the missing-view error.
      return new ContinueToolbarBinding((LinearLayout) rootView, btnContinue, content13, heading,
          imageView, subheading, binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
