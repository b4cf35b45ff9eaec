/*
 * Holds typed references to a LinearLayout root with two radio buttons, a radio group, a confirm
 * button, a divider view, three RecyclerViews, a child LinearLayout, a privacy link label and a
 * nested toolbar binding. bind() resolves eleven child IDs in a fixed order. The first null jumps
 * out of the labelled block, and the code after it throws a NullPointerException naming that
 * resource. Only when every lookup succeeds does bind() wrap the toolbar view with
 * ToolbarBinding.bind and call the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Button;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.platform.uid.view.widget.RadioButton;
import com.philips.platform.uid.view.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LikingQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The radio button and radio group types come from the platform uid widget package, not
   * android.widget, so the layout must use those classes at these IDs.
   */
  @NonNull
  public final RadioButton answerNo;

  @NonNull
  public final RadioButton answerYes;

  /**
   * This Button is the app's views class, not android.widget.Button. It is bound from the generic
   * ID button.
   */
  @NonNull
  public final Button confirmButton;

  /**
   * Typed as plain View, so only View methods are available without a cast. Bound from
   * divider_line_horizontal.
   */
  @NonNull
  public final View dividerLine;

  /**
   * The three lists are separate RecyclerViews, bound from expandedRecyclerView,
   * footerRecyclerView and headerRecycler respectively. The IDs do not share one naming pattern.
   */
  @NonNull
  public final RecyclerView expandedList;

  @NonNull
  public final RecyclerView footerList;

  @NonNull
  public final RecyclerView headerList;

  /**
   * This is a child found by ID likingContainer, not the root. It is distinct from getRoot() even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout likingContainer;

  @NonNull
  public final Label privacyNoticeLink;

  /**
   * Bound from radio_group_1; the numeric suffix belongs to the ID, not the field.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The constructor is private, so bind() is the only way to create an instance, and only after
   * all eleven views are found.
   */
  private LikingQuestionBinding(@NonNull LinearLayout rootView, @NonNull RadioButton answerNo,
      @NonNull RadioButton answerYes, @NonNull Button confirmButton, @NonNull View dividerLine,
      @NonNull RecyclerView expandedList, @NonNull RecyclerView footerList,
      @NonNull RecyclerView headerList, @NonNull LinearLayout likingContainer,
      @NonNull Label privacyNoticeLink, @NonNull RadioGroup radioGroup,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.answerNo = answerNo;
    this.answerYes = answerYes;
    this.confirmButton = confirmButton;
    this.dividerLine = dividerLine;
    this.expandedList = expandedList;
    this.footerList = footerList;
    this.headerList = headerList;
    this.likingContainer = likingContainer;
    this.privacyNoticeLink = privacyNoticeLink;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikingQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups follow resource-name order, not screen order. When several views are missing, that
      // order decides which single ID the exception names.
      id = R.id.answer_no;
      RadioButton answerNo = ViewBindings.findChildViewById(rootView, id);
      if (answerNo == null) {
        break missingId;
      }

      id = R.id.answer_yes;
      RadioButton answerYes = ViewBindings.findChildViewById(rootView, id);
      if (answerYes == null) {
        break missingId;
      }

      id = R.id.button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.divider_line_horizontal;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.expandedRecyclerView;
      RecyclerView expandedList = ViewBindings.findChildViewById(rootView, id);
      if (expandedList == null) {
        break missingId;
      }

      id = R.id.footerRecyclerView;
      RecyclerView footerList = ViewBindings.findChildViewById(rootView, id);
      if (footerList == null) {
        break missingId;
      }

      id = R.id.headerRecycler;
      RecyclerView headerList = ViewBindings.findChildViewById(rootView, id);
      if (headerList == null) {
        break missingId;
      }

      id = R.id.likingContainer;
      LinearLayout likingContainer = ViewBindings.findChildViewById(rootView, id);
      if (likingContainer == null) {
        break missingId;
      }

      id = R.id.privacyNoticeLink;
      Label privacyNoticeLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyNoticeLink == null) {
        break missingId;
      }

      id = R.id.radio_group_1;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last ID checked, so this wrap runs only when all ten earlier lookups
      // have already succeeded.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout only here. A root of another type passes every child
      // lookup and then throws ClassCastException.
      return new LikingQuestionBinding((LinearLayout) rootView, answerNo, answerYes, confirmButton,
          dividerLine, expandedList, footerList, headerList, likingContainer, privacyNoticeLink,
          radioGroup, binding_toolbar);
    }
    // For example, if answer_yes and radio_group_1 are both missing, the message ends in
    // id/answer_yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
