/*
 * Holds typed references to the reset troubleshooting layout: two images, a question, five step
 * texts, a note, a success message, two further question texts, a handle container and an included
 * toolbar. bind resolves each ID in alphabetical order of the ID names, breaks out at the first
 * null, and reports that ID by its resource name. Only a complete set of views reaches the private
 * constructor. The included toolbar is found as a plain View and wrapped in a CloseTitleBinding,
 * which the toolbar field exposes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class TroubleshootResetBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ImageView imageView;

  public final ImageView imageView3;

  public final Label noteText;

  public final Label resetQuestion;

  /**
   * The step fields appear in alphabetical order (five, four, one, three, two), not in step order.
   * The constructor and bind follow the same order, so a new step has to be placed consistently in
   * all three.
   */
  public final Label resetStepFive;

  public final Label resetStepFour;

  public final Label resetStepOne;

  public final Label resetStepThree;

  public final Label resetStepTwo;

  public final Label successfulMsgTxt;

  /**
   * A nested binding built in bind from the included toolbar view, not the view itself.
   */
  public final CloseTitleBinding toolbar;

  public final Label troubleshootResetQuestionTextThree;

  public final Label troubleshootResetQuestionTextTwo;

  /**
   * Filled from the ID troublse_shoot_reset_handle_linear_layout, written exactly that way in
   * bind. The field name does not match that ID.
   */
  public final LinearLayout troubleshootResetHandleLayout;

  /**
   * Private, so only bind creates instances. Ten of the parameters are Label, so a swapped
   * argument in the bind call compiles and silently attaches the wrong text to a field.
   */
  private TroubleshootResetBinding(LinearLayout rootLayout, ImageView imageView,
      ImageView imageView3, Label noteText, Label resetQuestion, Label resetStepFive,
      Label resetStepFour, Label resetStepOne, Label resetStepThree, Label resetStepTwo,
      Label successfulMsgTxt, CloseTitleBinding toolbar,
      Label troubleshootResetQuestionTextThree, Label troubleshootResetQuestionTextTwo,
      LinearLayout troubleshootResetHandleLayout) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.noteText = noteText;
    this.resetQuestion = resetQuestion;
    this.resetStepFive = resetStepFive;
    this.resetStepFour = resetStepFour;
    this.resetStepOne = resetStepOne;
    this.resetStepThree = resetStepThree;
    this.resetStepTwo = resetStepTwo;
    this.successfulMsgTxt = successfulMsgTxt;
    this.toolbar = toolbar;
    this.troubleshootResetQuestionTextThree = troubleshootResetQuestionTextThree;
    this.troubleshootResetQuestionTextTwo = troubleshootResetQuestionTextTwo;
    this.troubleshootResetHandleLayout = troubleshootResetHandleLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be a LinearLayout; it is cast only after every lookup has passed.
   */
  public static TroubleshootResetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.note_text;
      Label noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.reset_question;
      Label resetQuestion = ViewBindings.findChildViewById(rootView, id);
      if (resetQuestion == null) {
        break missingId;
      }

      id = R.id.reset_step_five;
      Label resetStepFive = ViewBindings.findChildViewById(rootView, id);
      if (resetStepFive == null) {
        break missingId;
      }

      id = R.id.reset_step_four;
      Label resetStepFour = ViewBindings.findChildViewById(rootView, id);
      if (resetStepFour == null) {
        break missingId;
      }

      id = R.id.reset_step_one;
      Label resetStepOne = ViewBindings.findChildViewById(rootView, id);
      if (resetStepOne == null) {
        break missingId;
      }

      id = R.id.reset_step_three;
      Label resetStepThree = ViewBindings.findChildViewById(rootView, id);
      if (resetStepThree == null) {
        break missingId;
      }

      id = R.id.reset_step_two;
      Label resetStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (resetStepTwo == null) {
        break missingId;
      }

      id = R.id.successful_msg_txt;
      Label successfulMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (successfulMsgTxt == null) {
        break missingId;
      }

      // toolbar is an included layout, fetched as a plain View and handed to
      // CloseTitleBinding.bind. That call runs before the remaining three lookups.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CloseTitleBinding binding_toolbar = CloseTitleBinding.bind(toolbar);

      id = R.id.trouble_shoot_reset_question_text_three;
      Label troubleShootResetQuestionTextThree = ViewBindings.findChildViewById(rootView, id);
      if (troubleShootResetQuestionTextThree == null) {
        break missingId;
      }

      id = R.id.trouble_shoot_reset_question_text_two;
      Label troubleShootResetQuestionTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (troubleShootResetQuestionTextTwo == null) {
        break missingId;
      }

      id = R.id.troublse_shoot_reset_handle_linear_layout;
      LinearLayout troublseShootResetHandleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (troublseShootResetHandleLinearLayout == null) {
        break missingId;
      }

      return new TroubleshootResetBinding((LinearLayout) rootView, imageView, imageView3, noteText,
          resetQuestion, resetStepFive, resetStepFour, resetStepOne, resetStepThree, resetStepTwo,
          successfulMsgTxt, binding_toolbar, troubleShootResetQuestionTextThree,
          troubleShootResetQuestionTextTwo, troublseShootResetHandleLinearLayout);
    }
    // id holds the last ID tried. If reset_step_one is absent, the message ends in
    // id/reset_step_one, and reset_step_three and every later ID are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
