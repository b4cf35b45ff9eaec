/*
 * Binds a FrameLayout root holding a RecyclerView and a ProgressBar whose class comes from an
 * imported widget package, not android.widget. bind resolves both children before casting the
 * root, so callers get either a complete binding or an exception naming the first absent child.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.ProgressBar;

public final class DayRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dayRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private DayRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dayRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.dayRecyclerView = dayRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayRecyclerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.dayRecyclerView;
      RecyclerView dayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dayRecyclerView == null) {
        break missingId;
      }

      // This id comes from a different R class than dayRecyclerView's, yet it is still searched
      // for under this same root.
      id = com.philips.platform.catk.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout throws ClassCastException
      // only after both children are found.
      return new DayRecyclerBinding((FrameLayout) rootView, dayRecyclerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
