/*
 * Holds typed references to a LinearLayout root with three message labels, four molar selection
 * labels, their button layout, a custom MolarSettingPelveRixView and a nested ToolbarEditBinding.
 * bind() checks each required child ID in order, casting the root itself partway through to act as
 * contentLayout. Only after the last lookup does it wrap the toolbar view and build the instance.
 * The first child that cannot be found leaves the labelled block and becomes a
 * NullPointerException carrying that ID's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.pelverix.MolarSettingPelveRixView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MolarSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three message labels are bound from IDs messageBottom, messageCenter and messageTitle,
   * which match the field names exactly.
   */
  @NonNull
  public final Label messageBottom;

  @NonNull
  public final Label messageCenter;

  @NonNull
  public final Label messageTitle;

  /**
   * The four selection labels use IDs ending in _view, for example molar_select_lower_left_view.
   * The field names drop that suffix.
   */
  @NonNull
  public final Label molarSelectLowerLeft;

  @NonNull
  public final Label molarSelectLowerRight;

  @NonNull
  public final Label molarSelectUpperLeft;

  @NonNull
  public final Label molarSelectUpperRight;

  /**
   * A child LinearLayout found by ID molar_selection_btn_layout. It is distinct from
   * contentLayout, which is the root.
   */
  @NonNull
  public final LinearLayout molarSelectionBtnLayout;

  /**
   * The same object as rootView. It is set by casting the root in bind(), never by lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A custom view type from the app's pelverix views package. A view of any other class at this ID
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final MolarSettingPelveRixView molarSettingsPelveRixView;

  /**
   * Built with ToolbarEditBinding rather than ToolbarBinding, from the child with ID toolbar.
   */
  @NonNull
  public final ToolbarEditBinding toolbar;

  /**
   * The constructor is private, so instances come only from bind(), with every argument already
   * found.
   */
  private MolarSettingBinding(@NonNull LinearLayout rootView, @NonNull Label messageBottom,
      @NonNull Label messageCenter, @NonNull Label messageTitle,
      @NonNull Label molarSelectLowerLeft, @NonNull Label molarSelectLowerRight,
      @NonNull Label molarSelectUpperLeft, @NonNull Label molarSelectUpperRight,
      @NonNull LinearLayout molarSelectionBtnLayout, @NonNull LinearLayout contentLayout,
      @NonNull MolarSettingPelveRixView molarSettingsPelveRixView,
      @NonNull ToolbarEditBinding toolbar) {
    this.rootView = rootView;
    this.messageBottom = messageBottom;
    this.messageCenter = messageCenter;
    this.messageTitle = messageTitle;
    this.molarSelectLowerLeft = molarSelectLowerLeft;
    this.molarSelectLowerRight = molarSelectLowerRight;
    this.molarSelectUpperLeft = molarSelectUpperLeft;
    this.molarSelectUpperRight = molarSelectUpperRight;
    this.molarSelectionBtnLayout = molarSelectionBtnLayout;
    this.contentLayout = contentLayout;
    this.molarSettingsPelveRixView = molarSettingsPelveRixView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MolarSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.messageBottom;
      Label messageBottom = ViewBindings.findChildViewById(rootView, id);
      if (messageBottom == null) {
        break missingId;
      }

      id = R.id.messageCenter;
      Label messageCenter = ViewBindings.findChildViewById(rootView, id);
      if (messageCenter == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      Label messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.molar_select_lower_left_view;
      Label molarSelectLowerLeft = ViewBindings.findChildViewById(rootView, id);
      if (molarSelectLowerLeft == null) {
        break missingId;
      }

      id = R.id.molar_select_lower_right_view;
      Label molarSelectLowerRight = ViewBindings.findChildViewById(rootView, id);
      if (molarSelectLowerRight == null) {
        break missingId;
      }

      id = R.id.molar_select_upper_left_view;
      Label molarSelectUpperLeft = ViewBindings.findChildViewById(rootView, id);
      if (molarSelectUpperLeft == null) {
        break missingId;
      }

      id = R.id.molar_select_upper_right_view;
      Label molarSelectUpperRight = ViewBindings.findChildViewById(rootView, id);
      if (molarSelectUpperRight == null) {
        break missingId;
      }

      id = R.id.molar_selection_btn_layout;
      LinearLayout molarSelectionBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (molarSelectionBtnLayout == null) {
        break missingId;
      }

      // The cast runs after eight label and layout lookups. A missing child among those is
      // reported before a wrong root type throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.molarSettingsPelveRixView;
      MolarSettingPelveRixView molarSettingsPelveRixView = ViewBindings.findChildViewById(rootView, id);
      if (molarSettingsPelveRixView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarEditBinding.bind runs only after all nine child lookups, so it never sees a partly
      // bound screen.
      ToolbarEditBinding binding_toolbar = ToolbarEditBinding.bind(toolbar);

      // Argument order matches the constructor. Seven arguments are Labels in a row, so a swap
      // would compile and bind the wrong label.
      return new MolarSettingBinding((LinearLayout) rootView, messageBottom, messageCenter,
          messageTitle, molarSelectLowerLeft, molarSelectLowerRight, molarSelectUpperLeft,
          molarSelectUpperRight, molarSelectionBtnLayout, contentLayout, molarSettingsPelveRixView,
          binding_toolbar);
    }
    // For example, if molar_select_upper_left_view is missing, the message ends in
    // id/molar_select_upper_left_view and the custom view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
