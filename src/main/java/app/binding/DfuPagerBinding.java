/*
 * Wraps a RelativeLayout root holding a back image button, a ViewPager and a dot navigation
 * indicator, and builds them only through the static bind(). bind() finds the back button, casts
 * the root to serve as container, and then finds the pager and the indicator. The first absent
 * child aborts with a NullPointerException naming its resource ID; otherwise all parts go to the
 * private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.XDotNavigationIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DfuPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from ID backBtn; the field name differs from the ID.
   */
  @NonNull
  public final AppCompatImageView backButton;

  /**
   * The same object as rootView, obtained by casting rather than by lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewPager dfuPager;

  /**
   * A custom indicator type from the app's views package, bound from view_dot_navigator.
   */
  @NonNull
  public final XDotNavigationIndicator viewDotNavigator;

  private DfuPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull RelativeLayout container,
      @NonNull ViewPager dfuPager, @NonNull XDotNavigationIndicator viewDotNavigator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.dfuPager = dfuPager;
    this.viewDotNavigator = viewDotNavigator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfuPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.backBtn;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast sits after the backBtn lookup. A missing back button is therefore reported before
      // a wrong root type shows up as ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.dfu_pager;
      // ViewPager here is the androidx widget. A layout using another pager type at dfu_pager
      // fails on assignment with ClassCastException.
      ViewPager dfuPager = ViewBindings.findChildViewById(rootView, id);
      if (dfuPager == null) {
        break missingId;
      }

      id = R.id.view_dot_navigator;
      XDotNavigationIndicator viewDotNavigator = ViewBindings.findChildViewById(rootView, id);
      if (viewDotNavigator == null) {
        break missingId;
      }

      return new DfuPagerBinding((RelativeLayout) rootView, backButton, container, dfuPager,
          viewDotNavigator);
    }
    // This is reached only via a break. For example, if view_dot_navigator is the first null, the
    // message ends in id/view_dot_navigator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
