/*
 * bind checks each required child of the given root by id, in a fixed order, and builds the
 * binding only when all are found. The lookups share the labelled block missingId: the first
 * lookup that returns null breaks out, and id, set before each lookup, still holds the failed one
 * for the exception. The toolbar is found as a plain View and wrapped by ToolbarBinding.bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;
import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.XButton;

/**
 * View binding for activity_info_layout, the screen that explains how brush-head reordering works.
 */
public final class ActivityInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout afterSubs;

  @NonNull
  public final XButton btnSetUp;

  @NonNull
  public final Label cancelDrs;

  @NonNull
  public final Label goToReorder;

  @NonNull
  public final Label header1;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final Label privacyDrsHowItWorks;

  @NonNull
  public final Label showMeHow;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final Label updateNumber;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityInfoLayoutBinding(@NonNull ScrollView rootView, @NonNull LinearLayout afterSubs, @NonNull XButton btnSetUp, @NonNull Label cancelDrs, @NonNull Label goToReorder, @NonNull Label header1, @NonNull LinearLayout locationContainer, @NonNull Label privacyDrsHowItWorks, @NonNull Label showMeHow, @NonNull ToolbarBinding toolbar, @NonNull Label updateNumber) {
    this.rootView = rootView;
    this.afterSubs = afterSubs;
    this.btnSetUp = btnSetUp;
    this.cancelDrs = cancelDrs;
    this.goToReorder = goToReorder;
    this.header1 = header1;
    this.locationContainer = locationContainer;
    this.privacyDrsHowItWorks = privacyDrsHowItWorks;
    this.showMeHow = showMeHow;
    this.toolbar = toolbar;
    this.updateNumber = updateNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was missing.
    int id;
    // Each null lookup breaks out of this block, skipping the return and reaching the throw.
    missingId: {
      id = R.id.afterSubs;
      // findChildViewById searches the root's descendants, not the root itself.
      LinearLayout afterSubs = ViewBindings.findChildViewById(rootView, id);
      if (afterSubs == null) {
        break missingId;
      }

      id = R.id.btnSetUp;
      XButton btnSetUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUp == null) {
        break missingId;
      }

      id = R.id.cancelDrs;
      Label cancelDrs = ViewBindings.findChildViewById(rootView, id);
      if (cancelDrs == null) {
        break missingId;
      }

      id = R.id.goToReorder;
      Label goToReorder = ViewBindings.findChildViewById(rootView, id);
      if (goToReorder == null) {
        break missingId;
      }

      id = R.id.header1;
      Label header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.privacyDrsHowItWorks;
      Label privacyDrsHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (privacyDrsHowItWorks == null) {
        break missingId;
      }

      id = R.id.showMeHow;
      Label showMeHow = ViewBindings.findChildViewById(rootView, id);
      if (showMeHow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and wrapped in its own ToolbarBinding once found.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.updateNumber;
      Label updateNumber = ViewBindings.findChildViewById(rootView, id);
      if (updateNumber == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ScrollView throws
      // ClassCastException here.
      return new ActivityInfoLayoutBinding((ScrollView) rootView, afterSubs, btnSetUp, cancelDrs, goToReorder, header1, locationContainer, privacyDrsHowItWorks, showMeHow, toolbar, updateNumber);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without showMeHow fails here with that view's resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
