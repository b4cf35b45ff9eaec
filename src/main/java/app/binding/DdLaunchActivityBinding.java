/*
 * Wraps the launch screen layout, whose root is a single FrameLayout with no looked-up children.
 * Both inflate overloads inflate the layout resource and pass the result to bind, which casts the
 * root and returns the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.philips.cdp.ohc.pririren.R;
import androidx.viewbinding.ViewBinding;

public final class DdLaunchActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  private final FrameLayout rootFrame;

  private DdLaunchActivityBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout frame) {
    this.rootFrame = rootFrame;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static DdLaunchActivityBinding bind(@NonNull View rootView) {
    // Rejects a null root straight away, with the argument name as the message, because the
    // annotation does not stop null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frame and getRoot both refer to this same root view, so no child lookup can fail.
    FrameLayout frame = (FrameLayout) rootView;
    return new DdLaunchActivityBinding((FrameLayout) rootView, frame);
  }

  @NonNull
  public static DdLaunchActivityBinding inflate(@NonNull LayoutInflater
      inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLaunchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so parent still supplies layout
    // params; parent must be non-null whenever attachToParent is true.
    View view = inflater.inflate(R.layout.dd_launch_activity, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
