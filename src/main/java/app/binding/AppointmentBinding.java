/*
 * Binds the appointment details layout: title, schedule time, location, calendar, alert and notes
 * labels with their value labels, the separator lines between them, a toolbar row, a loading
 * indicator and a nested toolbar binding. bind looks up each child in a fixed order, stops at the
 * first absent one and throws with that child's resource name. When all are present it hands the
 * root and the found views to the private constructor. The nested toolbar is bound by passing its
 * view to ToolbarEditBinding.bind, so that binding's own lookups also run during this bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for Appointment component
 */
public final class AppointmentBinding implements ViewBinding {

  /**
   * Same object as appointmentContainer; both come from casting the root passed to bind, so
   * getRoot and appointmentContainer return one view.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final View alertNotesSeparatorLine;

  @NonNull public final Label appointmentAlertTextView;

  @NonNull public final Label appointmentAlertValueTextView;

  @NonNull public final Label appointmentCalendarTextView;

  @NonNull public final Label appointmentCalendarValueTextView;

  /**
   * The root view itself rather than a child, which is why bind assigns it by cast instead of an
   * id lookup.
   */
  @NonNull public final FrameLayout appointmentContainer;

  @NonNull public final Label appointmentLocationTextView;

  @NonNull public final Label appointmentNotesTextView;

  @NonNull public final Label appointmentNotesValueTextView;

  @NonNull public final Label appointmentScheduleTimeTextView;

  @NonNull public final Label appointmentTitleTextView;

  @NonNull public final View calendarAlertSeparatorLine;

  @NonNull public final LinearLayout llToolbar;

  /**
   * Bound as a LinearLayout; a view of another class under this id throws ClassCastException when
   * bind assigns it.
   */
  @NonNull public final LinearLayout loadingProgressBar;

  @NonNull public final View notesEndSeparatorLine;

  @NonNull public final View timeCalendarSeparatorLine;

  /**
   * A binding, not a view: reach the toolbar's children through this object's fields, and its root
   * through its getRoot.
   */
  @NonNull public final ToolbarEditBinding toolbar;

  private AppointmentBinding(@NonNull FrameLayout rootView, @NonNull View alertNotesSeparatorLine,
      @NonNull Label appointmentAlertTextView, @NonNull Label appointmentAlertValueTextView,
      @NonNull Label appointmentCalendarTextView,
      @NonNull Label appointmentCalendarValueTextView,
      @NonNull FrameLayout appointmentContainer,
      @NonNull Label appointmentLocationTextView, @NonNull Label appointmentNotesTextView,
      @NonNull Label appointmentNotesValueTextView,
      @NonNull Label appointmentScheduleTimeTextView,
      @NonNull Label appointmentTitleTextView, @NonNull View calendarAlertSeparatorLine,
      @NonNull LinearLayout llToolbar, @NonNull LinearLayout loadingProgressBar,
      @NonNull View notesEndSeparatorLine, @NonNull View timeCalendarSeparatorLine,
      @NonNull ToolbarEditBinding toolbar) {
    this.rootView = rootView;
    this.alertNotesSeparatorLine = alertNotesSeparatorLine;
    this.appointmentAlertTextView = appointmentAlertTextView;
    this.appointmentAlertValueTextView = appointmentAlertValueTextView;
    this.appointmentCalendarTextView = appointmentCalendarTextView;
    this.appointmentCalendarValueTextView = appointmentCalendarValueTextView;
    this.appointmentContainer = appointmentContainer;
    this.appointmentLocationTextView = appointmentLocationTextView;
    this.appointmentNotesTextView = appointmentNotesTextView;
    this.appointmentNotesValueTextView = appointmentNotesValueTextView;
    this.appointmentScheduleTimeTextView = appointmentScheduleTimeTextView;
    this.appointmentTitleTextView = appointmentTitleTextView;
    this.calendarAlertSeparatorLine = calendarAlertSeparatorLine;
    this.llToolbar = llToolbar;
    this.loadingProgressBar = loadingProgressBar;
    this.notesEndSeparatorLine = notesEndSeparatorLine;
    this.timeCalendarSeparatorLine = timeCalendarSeparatorLine;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw after the block can name whichever child was
    // missing first.
    int id;
    // Reaching the return means all sixteen id lookups succeeded; any break skips the constructor
    // and lands on the exception.
    missingId: {
      id = R.id.alertNotesSeparatorLine;
      View alertNotesSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (alertNotesSeparatorLine == null) {
        break missingId;
      }

      id = R.id.appointmentAlert_textView;
      Label appointmentAlertTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentAlertTextView == null) {
        break missingId;
      }

      id = R.id.appointmentAlertValue_textView;
      Label appointmentAlertValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentAlertValueTextView == null) {
        break missingId;
      }

      id = R.id.appointmentCalendar_textView;
      Label appointmentCalendarTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentCalendarTextView == null) {
        break missingId;
      }

      id = R.id.appointmentCalendarValue_textView;
      Label appointmentCalendarValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentCalendarValueTextView == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the container, which is the root, is taken
      // by cast; a root that is not a FrameLayout throws ClassCastException here, before the
      // remaining lookups run.
      FrameLayout appointmentContainer = (FrameLayout) rootView;

      id = R.id.appointmentLocation_textView;
      Label appointmentLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentLocationTextView == null) {
        break missingId;
      }

      id = R.id.appointmentNotes_textView;
      Label appointmentNotesTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentNotesTextView == null) {
        break missingId;
      }

      id = R.id.appointmentNotesValue_textView;
      Label appointmentNotesValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentNotesValueTextView == null) {
        break missingId;
      }

      id = R.id.appointmentScheduleTime_textView;
      Label appointmentScheduleTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentScheduleTimeTextView == null) {
        break missingId;
      }

      id = R.id.appointmentTitle_textView;
      Label appointmentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTitleTextView == null) {
        break missingId;
      }

      id = R.id.calendarAlertSeparatorLine;
      View calendarAlertSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (calendarAlertSeparatorLine == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      LinearLayout loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.notesEndSeparatorLine;
      View notesEndSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (notesEndSeparatorLine == null) {
        break missingId;
      }

      id = R.id.timeCalendarSeparatorLine;
      View timeCalendarSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (timeCalendarSeparatorLine == null) {
        break missingId;
      }

      // Order decides the message: if both the toolbar and the notes value label are missing, the
      // earlier notes lookup breaks first and the message names appointmentNotesValue_textView.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only once the toolbar view exists; an exception from the nested bind passes
      // straight out of this method, so a toolbar lacking its own children also aborts this
      // binding.
      ToolbarEditBinding binding_toolbar = ToolbarEditBinding.bind(toolbar);

      return new AppointmentBinding((FrameLayout) rootView, alertNotesSeparatorLine,
          appointmentAlertTextView, appointmentAlertValueTextView, appointmentCalendarTextView,
          appointmentCalendarValueTextView, appointmentContainer, appointmentLocationTextView,
          appointmentNotesTextView, appointmentNotesValueTextView, appointmentScheduleTimeTextView,
          appointmentTitleTextView, calendarAlertSeparatorLine, llToolbar, loadingProgressBar,
          notesEndSeparatorLine, timeCalendarSeparatorLine, binding_toolbar);
    }
    // The message is "Missing required view with ID: " followed by the package:type/name string
    // that getResourceName gives for the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
