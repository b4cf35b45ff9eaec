/*
 * Binds the firmware update screen under a ConstraintLayout root into a holder of typed view
 * references. bind checks ten IDs in a fixed order: nine are children found by ID, and the tenth
 * is the toolbar, whose found view is passed to ToolbarBinding.bind so its own views come through
 * a separate binding. The root itself fills contentLayout. Any lookup that returns null breaks out
 * of the labeled block, and the last assigned id supplies the missing view's resource name for the
 * exception.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.XButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FirmwareUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final Label descriptionLabel;

  @NonNull
  public final Label readMoreLabel;

  @NonNull
  public final Label statusLabel;

  @NonNull
  public final Label troubleshootLabel;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final XButton updateButton;

  @NonNull
  public final RelativeLayout updateLayout;

  @NonNull
  public final Label usageLabel;

  @NonNull
  public final Label versionLabel;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Its parameter order
   * differs from the field declaration order, so positional arguments must follow this list.
   */
  private FirmwareUpdateBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull Label statusLabel,
      @NonNull Label descriptionLabel,
      @NonNull Label versionLabel,
      @NonNull ConstraintLayout contentLayout,
      @NonNull Label readMoreLabel,
      @NonNull ImageView deviceImage,
      @NonNull Label troubleshootLabel,
      @NonNull ToolbarBinding toolbar,
      @NonNull XButton updateButton,
      @NonNull RelativeLayout updateLayout,
      @NonNull Label usageLabel
  ) {
    this.rootLayout = rootLayout;
    this.statusLabel = statusLabel;
    this.descriptionLabel = descriptionLabel;
    this.versionLabel = versionLabel;
    this.contentLayout = contentLayout;
    this.readMoreLabel = readMoreLabel;
    this.deviceImage = deviceImage;
    this.troubleshootLabel = troubleshootLabel;
    this.toolbar = toolbar;
    this.updateButton = updateButton;
    this.updateLayout = updateLayout;
    this.usageLabel = usageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FirmwareUpdateBinding bind(@NonNull View rootView) {
    // Holds the ID being checked so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.firmware_status_text;
      Label statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.firmware_update_desc;
      Label descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.firmware_version_text;
      Label versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // The root doubles as contentLayout, so this field and getRoot return the same view.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.readMoreText;
      Label readMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (readMoreLabel == null) {
        break missingId;
      }

      id = R.id.shanghai_device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.textViewConnectionTroubleshoot;
      Label troubleshootLabel = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, since only ToolbarBinding.bind needs its concrete type; any
      // exception that call throws leaves this method unchanged.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.update_button;
      XButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_layout;
      RelativeLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_time_handle_usage_text;
      Label usageLabel = ViewBindings.findChildViewById(rootView, id);
      if (usageLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list, not the order the fields are declared
      // in.
      return new FirmwareUpdateBinding(
          (ConstraintLayout) rootView,
          statusLabel,
          descriptionLabel,
          versionLabel,
          contentLayout,
          readMoreLabel,
          deviceImage,
          troubleshootLabel,
          binding_toolbar,
          updateButton,
          updateLayout,
          usageLabel
      );
    }
    // If update_layout is absent, id holds R.id.update_layout; the seven earlier lookups succeeded
    // and upgrade_time_handle_usage_text was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
