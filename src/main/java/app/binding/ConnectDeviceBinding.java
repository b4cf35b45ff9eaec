/*
 * Binds a screen whose root is a ConstraintLayout, exposing a Button, four text views, an image
 * and a scroll view. bind checks the seven children in declaration order and stops at the first
 * one that is absent. The root is cast only in the constructor call, so a root of the wrong class
 * surfaces only after every child was found. Nothing here inflates the layout, so callers must
 * supply an inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Button;

public final class ConnectDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button connectNewDevice;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView imageOslo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView textViewPleaseConnect;

  private ConnectDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button connectNewDevice, @NonNull TextView heading, @NonNull ImageView imageOslo,
      @NonNull ScrollView scrollView, @NonNull TextView stepTitle,
      @NonNull TextView productNameText, @NonNull TextView textViewPleaseConnect) {
    this.rootView = rootView;
    this.connectNewDevice = connectNewDevice;
    this.heading = heading;
    this.imageOslo = imageOslo;
    this.scrollView = scrollView;
    this.stepTitle = stepTitle;
    this.productNameText = productNameText;
    this.textViewPleaseConnect = textViewPleaseConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // findChildViewById returns null when no view below the root has the id. It casts any match
      // to Button at this assignment, so a view of another class with this id throws
      // ClassCastException instead of breaking out.
      id = R.id.connectNewDevice;
      Button connectNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (connectNewDevice == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.imageOslo;
      ImageView imageOslo = ViewBindings.findChildViewById(rootView, id);
      if (imageOslo == null) {
        break missingId;
      }

      // The id name and the field name differ (scrollView1 and scrollView), so an error message
      // reports scrollView1.
      id = R.id.scrollView1;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      // productNameText is found by an id whose name does not match the field, so a missing view
      // is reported under that id's resource name, not under productNameText.
      id = R.id.textViewColgateSonicPro;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.textViewPleaseConnect;
      TextView textViewPleaseConnect = ViewBindings.findChildViewById(rootView, id);
      if (textViewPleaseConnect == null) {
        break missingId;
      }

      return new ConnectDeviceBinding((ConstraintLayout) rootView, connectNewDevice, heading,
          imageOslo, scrollView, stepTitle, productNameText, textViewPleaseConnect);
    }
    // id still holds whichever lookup failed: if only stepTitle is absent, the first four lookups
    // pass and the message names the stepTitle id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
