/*
 * Binds a RelativeLayout root holding a RecyclerView, a label, a mask view and a nested
 * TitleBarBinding for the toolbar. bind() checks the IDs in the order rv_mode_select, toolbar,
 * tv_select_mode, view_mask. It wraps the toolbar as soon as it is found and throws a
 * NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModeSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView modeSelectList;

  @NonNull
  public final Label selectModeLabel;

  /**
   * A nested binding built with TitleBarBinding from the child whose ID is toolbar, not a raw
   * View.
   */
  @NonNull
  public final TitleBarBinding toolbar;

  /**
   * Typed as plain View, bound from view_mask; no subclass methods are available without a cast.
   */
  @NonNull
  public final View viewMask;

  /**
   * The constructor takes toolbar before selectModeLabel, unlike the field order. bind() passes
   * arguments in this parameter order.
   */
  private ModeSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView modeSelectList, @NonNull TitleBarBinding toolbar,
      @NonNull Label selectModeLabel, @NonNull View viewMask) {
    this.rootView = rootView;
    this.modeSelectList = modeSelectList;
    this.selectModeLabel = selectModeLabel;
    this.toolbar = toolbar;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_mode_select;
      RecyclerView modeSelectList = ViewBindings.findChildViewById(rootView, id);
      if (modeSelectList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before tv_select_mode and view_mask are checked. If either is
      // missing, this nested binding is built and then dropped when the exception is thrown.
      TitleBarBinding binding_toolbar = TitleBarBinding.bind(toolbar);

      id = R.id.tv_select_mode;
      Label selectModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectModeLabel == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a non-RelativeLayout root throws
      // ClassCastException only when every child is present.
      return new ModeSelectBinding((RelativeLayout) rootView, modeSelectList, binding_toolbar,
          selectModeLabel, viewMask);
    }
    // For example, a layout without view_mask yields a message ending in id/view_mask, after the
    // other three views were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
