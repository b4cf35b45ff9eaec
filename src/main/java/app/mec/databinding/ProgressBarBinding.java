/*
 * Holds the two views of the shared progress bar layout, a ProgressBar and its FrameLayout. The
 * other screen bindings here include this layout and expose it as progressBar.
 */
package app.mec.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.philips.platform.uid.view.widget.ProgressBar;

public abstract class ProgressBarBinding extends androidx.databinding.ViewDataBinding {

  // views
  public final ProgressBar progressBar;
  public final FrameLayout progressLayout;

  protected ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, FrameLayout progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
  }
}
