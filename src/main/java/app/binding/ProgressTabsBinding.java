/*
 * Binds a CoordinatorLayout screen with a share label, a title text, a TabLayout and a ViewPager2.
 * bind resolves the four children in order and throws naming the first missing one. The binding
 * only stores the tab layout and pager; it does not link them to each other.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for ProgressTabs component
 */
public final class ProgressTabsBinding implements ViewBinding {

  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final Label lblTxtShare;

  @NonNull public final TextView mTitle;

  @NonNull public final TabLayout progressTabLayout;

  @NonNull public final ViewPager2 progressViewPager;

  private ProgressTabsBinding(@NonNull CoordinatorLayout rootView, @NonNull Label lblTxtShare,
      @NonNull TextView mTitle, @NonNull TabLayout progressTabLayout,
      @NonNull ViewPager2 progressViewPager) {
    this.rootView = rootView;
    this.lblTxtShare = lblTxtShare;
    this.mTitle = mTitle;
    this.progressTabLayout = progressTabLayout;
    this.progressViewPager = progressViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressTabsBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the exception can name the first absent child.
    int id;
    // Any failed lookup breaks out of this block and reaches the throw below instead of the
    // return.
    missingId: {
      id = R.id.lbl_txt_share;
      Label lblTxtShare = ViewBindings.findChildViewById(rootView, id);
      if (lblTxtShare == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.progressTabLayout;
      TabLayout progressTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressTabLayout == null) {
        break missingId;
      }

      // If only the pager is missing, the three views already found are dropped and the message
      // names progressViewPager.
      id = R.id.progressViewPager;
      ViewPager2 progressViewPager = ViewBindings.findChildViewById(rootView, id);
      if (progressViewPager == null) {
        break missingId;
      }

      // The cast runs after all four lookups succeed, so a wrong root type is reported only when
      // no child is missing.
      return new ProgressTabsBinding((CoordinatorLayout) rootView, lblTxtShare, mTitle,
          progressTabLayout, progressViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
