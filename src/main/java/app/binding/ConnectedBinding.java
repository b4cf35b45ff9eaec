/*
 * Binds a ConstraintLayout screen that holds a scroll container, heading, subheading and step
 * title texts, further descriptive texts, a ripple animation view and a next button. bind looks
 * each child up by id in declared order and throws a NullPointerException naming the first absent
 * one. On success it casts the root and passes everything to the private constructor. Callers
 * supply an already inflated root to bind; this class offers no way to inflate the layout itself.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.onboarding.ripple_animation.RippleView;
import com.philips.cdp.ohc.pririren.views.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for Connected component
 */
public final class ConnectedBinding implements ViewBinding {

  /**
   * Returned by getRoot; cast from the view given to bind, so that view must be a ConstraintLayout
   * or bind throws ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView colorMayLookDifferentTextview;

  @NonNull public final ScrollView connectedLayout;

  @NonNull public final TextView handleNameTextview;

  @NonNull public final TextView heading;

  /**
   * The imported custom Button class, not android.widget.Button as in CustomerCareBinding; a plain
   * platform button under this id fails the assignment in bind.
   */
  @NonNull public final Button nextButton;

  @NonNull public final RippleView rvConnected;

  @NonNull public final TextView stepTitle;

  @NonNull public final TextView subheading;

  @NonNull public final TextView yourToothbrushTextview;

  private ConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView colorMayLookDifferentTextview, @NonNull ScrollView connectedLayout,
      @NonNull TextView handleNameTextview, @NonNull TextView heading,
      @NonNull Button nextButton, @NonNull RippleView rvConnected, @NonNull TextView stepTitle,
      @NonNull TextView subheading, @NonNull TextView yourToothbrushTextview) {
    this.rootView = rootView;
    this.colorMayLookDifferentTextview = colorMayLookDifferentTextview;
    this.connectedLayout = connectedLayout;
    this.handleNameTextview = handleNameTextview;
    this.heading = heading;
    this.nextButton = nextButton;
    this.rvConnected = rvConnected;
    this.stepTitle = stepTitle;
    this.subheading = subheading;
    this.yourToothbrushTextview = yourToothbrushTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a break, the exception can name the child that
    // was missing.
    int id;
    // Every failed lookup breaks out here, skipping the return; the throw below runs only on that
    // path.
    missingId: {
      id = R.id.color_may_look_different_textview;
      TextView colorMayLookDifferentTextview = ViewBindings.findChildViewById(rootView, id);
      if (colorMayLookDifferentTextview == null) {
        break missingId;
      }

      id = R.id.connectedLayout;
      ScrollView connectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectedLayout == null) {
        break missingId;
      }

      id = R.id.handleName_textview;
      TextView handleNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (handleNameTextview == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // If rv_connected is missing, the five views already found are discarded and the exception
      // names rv_connected, not any later child.
      id = R.id.rv_connected;
      RippleView rvConnected = ViewBindings.findChildViewById(rootView, id);
      if (rvConnected == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.your_toothbrush_textview;
      TextView yourToothbrushTextview = ViewBindings.findChildViewById(rootView, id);
      if (yourToothbrushTextview == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed, so a missing child is always
      // reported ahead of a wrong root type.
      return new ConnectedBinding((ConstraintLayout) rootView, colorMayLookDifferentTextview,
          connectedLayout, handleNameTextview, heading, nextButton, rvConnected, stepTitle,
          subheading, yourToothbrushTextview);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
