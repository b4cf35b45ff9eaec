/*
 * Wraps an inflated dental professional layout, exposing its ListView and the toolbar's own
 * binding. bind finds the list, then the toolbar view, and hands the toolbar view to
 * ToolbarBinding.bind so its children are reachable through the toolbar field.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;
import com.philips.cdp.ohc.pririren.R;

/**
 * View binding for dental_professional_layout, the list of the dental professional's details.
 */
public final class DentalProfessionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final ToolbarBinding toolbar;

  private DentalProfessionalBinding(@NonNull LinearLayout rootView, @NonNull ListView list, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DentalProfessionalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      // The root is cast to LinearLayout, so binding a view whose root is any other type fails
      // with a ClassCastException instead of the missing-id error.
      return new DentalProfessionalBinding((LinearLayout) rootView, list, toolbar);
    }
    // Only the first missing id is reported; with both views absent the message names the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
