/*
 * Gives typed access to the views of a summary screen with a ConstraintLayout root: a
 * RecycleSummaryPelveRixView, several Label texts, a close ImageView and a TabLayout. bind looks
 * up eight IDs in order and throws with the resource name of the first missing one. Only after all
 * eight succeed does it cast the root and build the instance. Two fields take their views from IDs
 * whose names differ from the field names, so the lookups in bind, not the field names, decide
 * which XML views are used.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.pelverix.RecycleSummaryPelveRixView;

public final class PrivaNexBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  /**
   * Filled from the ID adv_post_brushing_summary_pelveRix. Renaming that ID in the layout requires
   * changing the lookup in bind, not this field.
   */
  public final RecycleSummaryPelveRixView summaryPelveRix;

  public final Label brushingResultHeading;

  public final ImageView closeButton;

  public final Label durationIndicator;

  public final Label durationMinSec;

  public final Label summaryMessage;

  public final Label summaryTypeLabel;

  /**
   * Filled from the ID xian_brushing_summary_tabs through the local xianPrivaNexTabs.
   */
  public final TabLayout tabLayout;

  /**
   * Private and positional. The five Label parameters share one type, so reordering them in the
   * bind call compiles but binds the wrong texts to the fields.
   */
  private PrivaNexBinding(ConstraintLayout rootLayout,
      RecycleSummaryPelveRixView summaryPelveRix, Label brushingResultHeading,
      ImageView closeButton, Label durationIndicator, Label durationMinSec, Label summaryMessage,
      Label summaryTypeLabel, TabLayout tabLayout) {
    this.rootLayout = rootLayout;
    this.summaryPelveRix = summaryPelveRix;
    this.brushingResultHeading = brushingResultHeading;
    this.closeButton = closeButton;
    this.durationIndicator = durationIndicator;
    this.durationMinSec = durationMinSec;
    this.summaryMessage = summaryMessage;
    this.summaryTypeLabel = summaryTypeLabel;
    this.tabLayout = tabLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be a ConstraintLayout. That cast runs only after every lookup has succeeded, so
   * a root of the wrong type shows up as a ClassCastException rather than as the missing-view
   * message.
   */
  public static PrivaNexBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.adv_post_brushing_summary_pelveRix;
      RecycleSummaryPelveRixView advPostPrivaNexPelveRix = ViewBindings.findChildViewById(rootView, id);
      if (advPostPrivaNexPelveRix == null) {
        break missingId;
      }

      id = R.id.brushing_result_heading;
      Label brushingResultHeading = ViewBindings.findChildViewById(rootView, id);
      if (brushingResultHeading == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.duration_indicator;
      Label durationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (durationIndicator == null) {
        break missingId;
      }

      id = R.id.duration_min_sec;
      Label durationMinSec = ViewBindings.findChildViewById(rootView, id);
      if (durationMinSec == null) {
        break missingId;
      }

      id = R.id.summary_message;
      Label summaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (summaryMessage == null) {
        break missingId;
      }

      id = R.id.summary_type_label;
      Label summaryTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryTypeLabel == null) {
        break missingId;
      }

      id = R.id.xian_brushing_summary_tabs;
      TabLayout xianPrivaNexTabs = ViewBindings.findChildViewById(rootView, id);
      if (xianPrivaNexTabs == null) {
        break missingId;
      }

      // The locals advPostPrivaNexPelveRix and xianPrivaNexTabs land in the summaryPelveRix and
      // tabLayout fields, matched by position.
      return new PrivaNexBinding((ConstraintLayout) rootView,
          advPostPrivaNexPelveRix, brushingResultHeading, closeButton, durationIndicator,
          durationMinSec, summaryMessage, summaryTypeLabel, xianPrivaNexTabs);
    }
    // id is left at the first ID whose lookup returned null. If close_button is absent, the search
    // stops there and the message ends in id/close_button, even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
