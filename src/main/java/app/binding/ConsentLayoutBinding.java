/*
 * Binds a LinearLayout root that holds a FrameLayout slot and an included title bar, which is
 * wrapped in its own TitleBarBinding. bind finds both children, hands the title bar to
 * TitleBarBinding.bind, and only then builds the object. container is the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class ConsentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout consentContainer;

  @NonNull
  public final TitleBarBinding titleBar;

  private ConsentLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull FrameLayout consentContainer, @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.consentContainer = consentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.consent_container;
      FrameLayout consentContainer = ViewBindings.findChildViewById(rootView, id);
      if (consentContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View because only TitleBarBinding.bind below needs its concrete type.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the title bar view was found; any exception it throws passes straight out
      // of this bind, not through the missingId message.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      return new ConsentLayoutBinding((LinearLayout) rootView, container, consentContainer,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
