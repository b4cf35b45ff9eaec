/*
 * Binds the sign-in screen: the included login form, the header title and the notification
 * container. bind first resolves the content view and binds it through
 * FragmentLoginContentBinding.bind, which does its own full lookup. It then checks headerTitle and
 * notificationContainer; the root must be a ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import databinding.FragmentLoginContentBinding;

/**
 * View binding for fragment_login, the sign-in screen; its form is the included content layout.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentLoginContentBinding content;

  @NonNull
  public final Label headerTitle;

  @NonNull
  public final FrameLayout notificationContainer;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentLoginContentBinding content, @NonNull Label headerTitle, @NonNull FrameLayout notificationContainer) {
    this.rootView = rootView;
    this.content = content;
    this.headerTitle = headerTitle;
    this.notificationContainer = notificationContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // A view missing inside the form is reported by FragmentLoginContentBinding.bind with its
      // own id, and the lookup here never reaches headerTitle. The content view must also be a
      // LinearLayout, the type that bind casts it to.
      FragmentLoginContentBinding content = FragmentLoginContentBinding.bind(contentView);

      id = R.id.headerTitle;
      Label headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      FrameLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout matches the type getRoot returns; any other root type fails
      // with a ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, content, headerTitle, notificationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
