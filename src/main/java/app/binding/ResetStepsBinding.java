/*
 * Binds a reset-instructions screen: five step labels, question and note labels, a success
 * message, an image, a handle layout and a nested title bar, under a RelativeLayout root. bind
 * looks up children in declared order, binds the included title bar through TitleBarBinding.bind
 * midway, takes the container from the root itself and then resumes lookups. The first absent
 * child ends bind with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for ResetSteps component
 */
public final class ResetStepsBinding implements ViewBinding {

  /**
   * Same object as resetStepsContainer; both come from casting the root given to bind.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView imageView3;

  @NonNull public final Label noteText;

  @NonNull public final Label resetQuestion;

  /**
   * The step labels are declared five, four, one, three, two, alphabetically rather than by step
   * number; the constructor and bind keep the same order, so a new field must be placed
   * consistently in all three.
   */
  @NonNull public final Label resetStepFive;

  @NonNull public final Label resetStepFour;

  @NonNull public final Label resetStepOne;

  @NonNull public final Label resetStepThree;

  @NonNull public final Label resetStepTwo;

  @NonNull public final Label successfulMsgTxt;

  /**
   * A binding, not a view: the title bar's children are reached through its fields.
   */
  @NonNull public final TitleBarBinding titleBars;

  /**
   * The root itself, assigned by cast in bind because findChildViewById only searches below the
   * root.
   */
  @NonNull public final RelativeLayout resetStepsContainer;

  @NonNull public final Label troubleShootResetQuestionTextThree;

  @NonNull public final Label troubleShootResetQuestionTextTwo;

  @NonNull public final LinearLayout troublseShootResetHandleLinearLayout;

  private ResetStepsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView3,
      @NonNull Label noteText, @NonNull Label resetQuestion, @NonNull Label resetStepFive,
      @NonNull Label resetStepFour, @NonNull Label resetStepOne, @NonNull Label resetStepThree,
      @NonNull Label resetStepTwo, @NonNull Label successfulMsgTxt,
      @NonNull TitleBarBinding titleBars, @NonNull RelativeLayout resetStepsContainer,
      @NonNull Label troubleShootResetQuestionTextThree,
      @NonNull Label troubleShootResetQuestionTextTwo,
      @NonNull LinearLayout troublseShootResetHandleLinearLayout) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.noteText = noteText;
    this.resetQuestion = resetQuestion;
    this.resetStepFive = resetStepFive;
    this.resetStepFour = resetStepFour;
    this.resetStepOne = resetStepOne;
    this.resetStepThree = resetStepThree;
    this.resetStepTwo = resetStepTwo;
    this.successfulMsgTxt = successfulMsgTxt;
    this.titleBars = titleBars;
    this.resetStepsContainer = resetStepsContainer;
    this.troubleShootResetQuestionTextThree = troubleShootResetQuestionTextThree;
    this.troubleShootResetQuestionTextTwo = troubleShootResetQuestionTextTwo;
    this.troublseShootResetHandleLinearLayout = troublseShootResetHandleLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetStepsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw after the block names the first missing
    // child.
    int id;
    // A failed lookup breaks out here, skipping the return.
    missingId: {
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

      // Because lookup order follows names, if steps one and five are both absent, reset_step_five
      // fails first and is the one named.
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

      id = R.id.title_bars;
      View titleBars = ViewBindings.findChildViewById(rootView, id);
      if (titleBars == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups; an exception from it passes straight
      // out of this method.
      TitleBarBinding binding_titleBars = TitleBarBinding.bind(titleBars);

      // A root that is not a RelativeLayout throws ClassCastException here, before the last three
      // lookups run, even if those children are also missing.
      RelativeLayout resetStepsContainer = (RelativeLayout) rootView;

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
      LinearLayout troublseShootResetHandleLinearLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (troublseShootResetHandleLinearLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen id lookups and the nested bind have succeeded.
      return new ResetStepsBinding((RelativeLayout) rootView, imageView3, noteText, resetQuestion,
          resetStepFive, resetStepFour, resetStepOne, resetStepThree, resetStepTwo,
          successfulMsgTxt, binding_titleBars, resetStepsContainer,
          troubleShootResetQuestionTextThree, troubleShootResetQuestionTextTwo,
          troublseShootResetHandleLinearLayout);
    }
    // getResourceName gives the package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
