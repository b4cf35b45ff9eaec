/*
 * Binds a help header layout under a RelativeLayout root into a holder of typed view references.
 * bind looks up seven children by ID in a fixed order and uses the root itself as headerLayout.
 * The first lookup that returns null breaks out of the labeled block. The id variable, still set
 * to that child's ID, is then turned into a resource name for the exception message, so a binding
 * is only built when every child was found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpHeaderBinding implements ViewBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final Label helpLabel;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final Label subtitleLabel;

  @NonNull
  public final Label titleLabel;

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Only bind calls this constructor. The parameter order differs from the field order, so
   * arguments must follow this list.
   */
  private HelpHeaderBinding(
      @NonNull RelativeLayout rootLayout,
      @NonNull ImageView logoView,
      @NonNull RelativeLayout headerLayout,
      @NonNull ImageView backButton,
      @NonNull ImageView closeButton,
      @NonNull RelativeLayout header,
      @NonNull Label titleLabel,
      @NonNull Label subtitleLabel,
      @NonNull Label helpLabel
  ) {
    this.rootLayout = rootLayout;
    this.logoView = logoView;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.header = header;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.helpLabel = helpLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HelpHeaderBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the value set just before a failed lookup is still
    // available after the break.
    int id;
    missingId: {
      id = R.id.imageView9;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // headerLayout is the root cast, distinct from header, which is the child found under
      // rl_header. Both are RelativeLayouts, so swapping them still compiles but binds the wrong
      // view.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.textView;
      Label titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.textView9;
      Label subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.tvHelpAndSupport;
      Label helpLabel = ViewBindings.findChildViewById(rootView, id);
      if (helpLabel == null) {
        break missingId;
      }

      return new HelpHeaderBinding(
          (RelativeLayout) rootView,
          logoView,
          headerLayout,
          backButton,
          closeButton,
          header,
          titleLabel,
          subtitleLabel,
          helpLabel
      );
    }
    // If tvHelpAndSupport is the only missing ID, the six earlier lookups succeed, id ends as
    // R.id.tvHelpAndSupport, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
