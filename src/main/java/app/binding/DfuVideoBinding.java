/*
 * Binds a RelativeLayout-rooted layout that holds two labels, an image and a TextureView. bind
 * looks up each by ID in a fixed order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public final class DfuVideoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Label dfuDesc;

  public final Label dfuTitle;

  public final ImageView imageView;

  /**
   * Whatever sits under the videoView ID must be a TextureView, or the assignment in bind throws
   * ClassCastException.
   */
  public final TextureView videoView;

  private DfuVideoBinding(RelativeLayout rootView, Label dfuDesc,
      Label dfuTitle, ImageView imageView, TextureView videoView) {
    this.rootView = rootView;
    this.dfuDesc = dfuDesc;
    this.dfuTitle = dfuTitle;
    this.imageView = imageView;
    this.videoView = videoView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DfuVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dfu_desc;
      Label dfuDesc = ViewBindings.findChildViewById(rootView, id);
      if (dfuDesc == null) {
        break missingId;
      }

      id = R.id.dfu_title;
      Label dfuTitle = ViewBindings.findChildViewById(rootView, id);
      if (dfuTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.videoView;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to RelativeLayout at this
      // point.
      return new DfuVideoBinding((RelativeLayout) rootView, dfuDesc, dfuTitle, imageView, videoView);
    }
    // id still holds the last ID tried, for example R.id.videoView when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
