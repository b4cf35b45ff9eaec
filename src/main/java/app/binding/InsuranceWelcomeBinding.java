/*
 * Binds the views of an insurance welcome screen to typed final fields over a RelativeLayout root:
 * two buttons in a control row, a web view with its layout, and a name label. It can either
 * inflate insurance_welcome itself and then bind, or bind an already inflated root. Both paths end
 * in bind, which looks children up in a fixed order and throws naming the first missing one. The
 * container field is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.XButton;

public final class InsuranceWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XButton btnContinue;

  @NonNull
  public final XButton btnNoThanks;

  @NonNull
  public final LinearLayout buttonControl;

  @NonNull
  public final RelativeLayout reloginWebViewLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Label textInsuranceName;

  @NonNull
  public final WebView webViewInsurance;

  private InsuranceWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull XButton btnContinue,
      @NonNull XButton btnNoThanks, @NonNull LinearLayout buttonControl,
      @NonNull RelativeLayout reloginWebViewLayout,
      @NonNull RelativeLayout container, @NonNull Label textInsuranceName,
      @NonNull WebView webViewInsurance) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnNoThanks = btnNoThanks;
    this.buttonControl = buttonControl;
    this.reloginWebViewLayout = reloginWebViewLayout;
    this.container = container;
    this.textInsuranceName = textInsuranceName;
    this.webViewInsurance = webViewInsurance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any ViewGroup and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attachment is then done explicitly, so bind always receives the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.insurance_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceWelcomeBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and leaves the block.
    int id;
    missingId: {
      XButton btnContinue = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
      if (btnContinue == null) {
        id = R.id.btn_continue;
        break missingId;
      }

      XButton btnNoThanks = ViewBindings.findChildViewById(rootView, R.id.btn_no_thanks);
      if (btnNoThanks == null) {
        id = R.id.btn_no_thanks;
        break missingId;
      }

      LinearLayout buttonControl = ViewBindings.findChildViewById(rootView, R.id.buttonControl);
      if (buttonControl == null) {
        id = R.id.buttonControl;
        break missingId;
      }

      RelativeLayout reloginWebViewLayout = ViewBindings.findChildViewById(rootView, R.id.relogin_webView_layout);
      if (reloginWebViewLayout == null) {
        id = R.id.relogin_webView_layout;
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only descendants. It runs
      // after four lookups, so a root that is not a RelativeLayout throws ClassCastException only
      // once those are found.
      RelativeLayout root = (RelativeLayout) rootView;

      Label textInsuranceName = ViewBindings.findChildViewById(rootView, R.id.textInsuranceName);
      if (textInsuranceName == null) {
        id = R.id.textInsuranceName;
        break missingId;
      }

      WebView webViewInsurance = ViewBindings.findChildViewById(rootView, R.id.webViewInsurance);
      if (webViewInsurance == null) {
        id = R.id.webViewInsurance;
        break missingId;
      }

      // root fills both the rootView and container parameters, so getRoot() and container return
      // the same object.
      return new InsuranceWelcomeBinding(root, btnContinue, btnNoThanks,
          buttonControl, reloginWebViewLayout, root, textInsuranceName, webViewInsurance);
    }
    // Only a break leads here, and each break set id. With both buttons found but buttonControl
    // absent, the message names buttonControl as a package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
