/*
 * Wraps an inflated brush head count layout so its two buttons are reachable as typed fields. bind
 * looks up btnCancel and then btnUpdate under the given root. When both are present it builds the
 * binding; the first missing one stops the lookup and raises a NullPointerException naming that
 * id's resource.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.XButton;

/**
 * View binding for brush_head_count_layout, the dialog that edits the number of brush heads in a box.
 * The count field itself (numberText) is looked up by its fragment.
 */
public final class BrushHeadCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XButton btnCancel;

  @NonNull
  public final XButton btnUpdate;

  private BrushHeadCountBinding(@NonNull LinearLayout rootView, @NonNull XButton btnCancel, @NonNull XButton btnUpdate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushHeadCountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, so the error after it names exactly that view.
    missingId: {
      id = R.id.btnCancel;
      XButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      XButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      return new BrushHeadCountBinding((LinearLayout) rootView, btnCancel, btnUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
