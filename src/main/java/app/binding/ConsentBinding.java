/*
 * Binds the two views of the consent layout under a ConstraintLayout root, using the same
 * stop-at-first-missing-ID lookup as the other bindings; bind is the only way to construct it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.philips.cdp.ohc.pririren.R;

public final class ConsentBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  /**
   * Filled from the ID consent_container, so that is the XML ID to keep in sync with this field.
   */
  public final ViewPager2 consentPager;

  public final LinearLayout consentFetchProgressSpinner;

  private ConsentBinding(ConstraintLayout rootLayout, ViewPager2 consentPager,
      LinearLayout consentFetchProgressSpinner) {
    this.rootLayout = rootLayout;
    this.consentPager = consentPager;
    this.consentFetchProgressSpinner = consentFetchProgressSpinner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ConsentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.consent_container;
      ViewPager2 consentPager = ViewBindings.findChildViewById(rootView, id);
      if (consentPager == null) {
        break missingId;
      }

      id = R.id.consent_fetch_progress_spinner;
      LinearLayout consentFetchProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (consentFetchProgressSpinner == null) {
        break missingId;
      }

      return new ConsentBinding((ConstraintLayout) rootView, consentPager,
          consentFetchProgressSpinner);
    }
    // Here id holds whichever of the two IDs was absent. consent_container is checked first, so
    // when both are missing only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
