/*
 * Binds a RelativeLayout screen that shows a header and a scrolling block of detail text, with a
 * toolbar and an accept button. bind finds the five children by id in a fixed order and builds the
 * instance through the private constructor. getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.XButton;

public final class TextDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final XButton acceptContinueButton;

  /**
   * Looked up under labelheader, which is separate from the details label inside the scroll view.
   */
  @NonNull
  public final Label header;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Label details;

  /**
   * A plain appcompat Toolbar, not a nested binding, so its inner views are not resolved in
   * advance.
   */
  @NonNull
  public final Toolbar toolbar;

  private TextDetailsBinding(@NonNull RelativeLayout root, @NonNull XButton acceptContinueButton,
      @NonNull Label header, @NonNull ScrollView scrollView, @NonNull Label details,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.acceptContinueButton = acceptContinueButton;
    this.header = header;
    this.scrollView = scrollView;
    this.details = details;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * The lookups run in the order accept_continue_btn, labelheader, scroll, text_details, toolbar.
   * rootView must be a RelativeLayout; that cast happens only after all five are found.
   */
  @NonNull
  public static TextDetailsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // If scroll is absent, id is left at R.id.scroll and text_details and toolbar are never
    // searched.
    missingId: {
      id = R.id.accept_continue_btn;
      XButton acceptContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptContinueButton == null) {
        break missingId;
      }

      id = R.id.labelheader;
      Label header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_details;
      Label details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TextDetailsBinding((RelativeLayout) rootView, acceptContinueButton, header,
          scrollView, details, toolbar);
    }
    // The exception reports the failed id by its full resource name. For example, a layout without
    // the toolbar fails with a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
