/*
 * Binds a LinearLayout screen to typed fields for two arrow images, two relative-layout areas,
 * labels, an inner LinearLayout, a ScrollView and an included title bar. bind resolves the
 * children by id in a fixed order, uses the root itself as the container field, and delegates the
 * title bar to ToolbarBinding.bind. The first id it cannot find ends binding with an exception
 * naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class StartLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrowSecond;

  /**
   * RelativeLayout group found by focus_area; the views inside it are not bound here, so callers
   * must look them up themselves.
   */
  @NonNull
  public final RelativeLayout focusArea;

  @NonNull
  public final Label focusAreaTitle;

  @NonNull
  public final RelativeLayout molarGuidance;

  /**
   * Found below the root under an id from another package's R class, not this module's R.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ScrollView scrollHolder;

  /**
   * Same object as root: both come from one cast of rootView, not from an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Label startLocationTitle;

  /**
   * Nested binding for the included title bar; its back button and title are available as
   * titleBar.backButton and titleBar.title.
   */
  @NonNull
  public final ToolbarBinding titleBar;

  private StartLocationBinding(@NonNull LinearLayout root, @NonNull ImageView arrow,
      @NonNull ImageView arrowSecond, @NonNull RelativeLayout focusArea,
      @NonNull Label focusAreaTitle, @NonNull RelativeLayout molarGuidance,
      @NonNull LinearLayout parent, @NonNull ScrollView scrollHolder,
      @NonNull LinearLayout container, @NonNull Label startLocationTitle,
      @NonNull ToolbarBinding titleBar) {
    this.root = root;
    this.arrow = arrow;
    this.arrowSecond = arrowSecond;
    this.focusArea = focusArea;
    this.focusAreaTitle = focusAreaTitle;
    this.molarGuidance = molarGuidance;
    this.parent = parent;
    this.scrollHolder = scrollHolder;
    this.container = container;
    this.startLocationTitle = startLocationTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StartLocationBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow1;
      ImageView arrowSecond = ViewBindings.findChildViewById(rootView, id);
      if (arrowSecond == null) {
        break missingId;
      }

      id = R.id.focus_area;
      RelativeLayout focusArea = ViewBindings.findChildViewById(rootView, id);
      if (focusArea == null) {
        break missingId;
      }

      id = R.id.focusarea_title;
      Label focusAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (focusAreaTitle == null) {
        break missingId;
      }

      id = R.id.molar_guidance;
      RelativeLayout molarGuidance = ViewBindings.findChildViewById(rootView, id);
      if (molarGuidance == null) {
        break missingId;
      }

      // This id is taken from com.philips.cdp.prxclient.R rather than the R imported above. The
      // lookup and the error reporting treat it the same as the others.
      id = com.philips.cdp.prxclient.R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.scroll_holder;
      ScrollView scrollHolder = ViewBindings.findChildViewById(rootView, id);
      if (scrollHolder == null) {
        break missingId;
      }

      // The cast comes after seven lookups. A root that is not a LinearLayout throws
      // ClassCastException here, before startLocation_title and titleBar are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.startLocation_title;
      Label startLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (startLocationTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after titleBar is found. If that container lacks backButton or title,
      // ToolbarBinding.bind throws for the inner id.
      ToolbarBinding binding_titleBar = ToolbarBinding.bind(titleBar);

      // container is passed twice, as root and as container, so getRoot() and the container field
      // return the same LinearLayout.
      return new StartLocationBinding(container, arrow, arrowSecond, focusArea,
          focusAreaTitle, molarGuidance, parent, scrollHolder, container, startLocationTitle,
          binding_titleBar);
    }
    // The message names the first missing id, for example the id/molar_guidance entry when that
    // area is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
