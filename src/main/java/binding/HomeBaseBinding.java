/*
 * Binds the views of the home_base layout to typed fields. inflate inflates the layout and passes
 * its root to bind. bind looks up each of the five child views by id in turn and stops at the
 * first one absent. The binding is built only when all five are found, and its root must be a
 * ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.philips.cdp.ohc.pririren.views.AuroraTabLayout;
import com.philips.cdp.ohc.pririren.R;

/**
 * View binding for home_base, the home screen with its tab pager and the two side containers.
 * Screens opened over the tabs go into upperContainer, which the activity names by id; in-app
 * notifications show in cvInAppNotification.
 */
public final class HomeBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout leftNav;

  @NonNull
  public final FrameLayout rightNav;

  @NonNull
  public final AuroraTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout cvInAppNotification;

  private HomeBaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout leftNav, @NonNull FrameLayout rightNav, @NonNull AuroraTabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull FrameLayout cvInAppNotification) {
    this.rootView = rootView;
    this.leftNav = leftNav;
    this.rightNav = rightNav;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.cvInAppNotification = cvInAppNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // adding it by hand means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBaseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the missing view's
    // id, so one error path serves all five views.
    missingId: {
      id = R.id.leftNav;
      FrameLayout leftNav = ViewBindings.findChildViewById(rootView, id);
      if (leftNav == null) {
        break missingId;
      }

      id = R.id.rightNav;
      FrameLayout rightNav = ViewBindings.findChildViewById(rootView, id);
      if (rightNav == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AuroraTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.cvInAppNotification;
      FrameLayout cvInAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (cvInAppNotification == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new HomeBaseBinding((ConstraintLayout) rootView, leftNav, rightNav, tabLayout, viewPager, cvInAppNotification);
    }
    // getResourceName turns the int id into its package:type/name form; for example, a missing
    // tabLayout gives a message that ends in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
