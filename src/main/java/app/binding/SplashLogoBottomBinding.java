/*
 * Inflates or binds a splash layout whose LinearLayout root includes a nested view bound by
 * JailbrokenViewBinding. Both inflate overloads end in bind, which finds that included view,
 * passes it to the nested binding, and stores the root twice, as rootView and as splashLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;

public final class SplashLogoBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JailbrokenViewBinding jailbrokenView;

  @NonNull
  public final LinearLayout splashLayout;

  private SplashLogoBottomBinding(@NonNull LinearLayout rootView,
      @NonNull JailbrokenViewBinding jailbrokenView, @NonNull LinearLayout splashLayout) {
    this.rootView = rootView;
    this.jailbrokenView = jailbrokenView;
    this.splashLayout = splashLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLogoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not generate layout params for the root from the
    // XML, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLogoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The layout is always inflated with attachToRoot false and the view is added by hand, so the
    // returned binding wraps the layout's own root rather than the parent. parent is still passed
    // so that its layout params apply. When attachToRoot is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.uikit_splash_screen_logo_bottom, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLogoBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.jailbroken_view;
      View jailbrokenView = ViewBindings.findChildViewById(rootView, id);
      if (jailbrokenView == null) {
        break missingId;
      }
      JailbrokenViewBinding binding_jailbrokenView = JailbrokenViewBinding.bind(jailbrokenView);

      LinearLayout splashLayout = (LinearLayout) rootView;

      return new SplashLogoBottomBinding((LinearLayout) rootView, binding_jailbrokenView,
          splashLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
