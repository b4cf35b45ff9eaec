/*
 * Binds the seven child views of a data sync screen to typed final fields over a ConstraintLayout
 * root: a top container, a GIF image, an icon, a close image, a bottom container, and title and
 * description labels. The static bind method is the only construction path. It looks up every
 * child in a fixed order and either builds a complete instance or throws naming the first missing
 * view. Unlike several sibling bindings, no field here aliases the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.Label;

public final class DataSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerTop;

  @NonNull
  public final AppCompatImageView imgDataSyncGif;

  @NonNull
  public final AppCompatImageView imgDataSyncIcon;

  @NonNull
  public final AppCompatImageView troubleshootClose;

  @NonNull
  public final LinearLayout troubleshootContainerBottom;

  @NonNull
  public final Label txtDataSyncDescription;

  @NonNull
  public final Label txtDataSyncTitle;

  private DataSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerTop, @NonNull AppCompatImageView imgDataSyncGif,
      @NonNull AppCompatImageView imgDataSyncIcon, @NonNull AppCompatImageView troubleshootClose,
      @NonNull LinearLayout troubleshootContainerBottom, @NonNull Label txtDataSyncDescription,
      @NonNull Label txtDataSyncTitle) {
    this.rootView = rootView;
    this.containerTop = containerTop;
    this.imgDataSyncGif = imgDataSyncGif;
    this.imgDataSyncIcon = imgDataSyncIcon;
    this.troubleshootClose = troubleshootClose;
    this.troubleshootContainerBottom = troubleshootContainerBottom;
    this.txtDataSyncDescription = txtDataSyncDescription;
    this.txtDataSyncTitle = txtDataSyncTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All seven views come from findChildViewById, which searches only below rootView. The root is
   * cast to ConstraintLayout only in the final constructor call, so a missing child is reported
   * before a wrong root type is detected.
   */
  @NonNull
  public static DataSyncBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and leaves the block.
    int id;
    missingId: {
      RelativeLayout containerTop = ViewBindings.findChildViewById(rootView, R.id.container_top);
      if (containerTop == null) {
        id = R.id.container_top;
        break missingId;
      }

      // The three image lookups expect AppCompatImageView, so a view under these IDs must be an
      // AppCompatImageView or a subclass, or the assignment throws ClassCastException.
      AppCompatImageView imgDataSyncGif = ViewBindings.findChildViewById(rootView, R.id.img_data_sync_gif);
      if (imgDataSyncGif == null) {
        id = R.id.img_data_sync_gif;
        break missingId;
      }

      AppCompatImageView imgDataSyncIcon = ViewBindings.findChildViewById(rootView, R.id.img_data_sync_icon);
      if (imgDataSyncIcon == null) {
        id = R.id.img_data_sync_icon;
        break missingId;
      }

      AppCompatImageView troubleshootClose = ViewBindings.findChildViewById(rootView, R.id.troubleshoot_close);
      if (troubleshootClose == null) {
        id = R.id.troubleshoot_close;
        break missingId;
      }

      LinearLayout troubleShootContainerBottom = ViewBindings.findChildViewById(rootView, R.id.troubleshoot_container_bottom);
      if (troubleShootContainerBottom == null) {
        id = R.id.troubleshoot_container_bottom;
        break missingId;
      }

      Label txtDataSyncDescription = ViewBindings.findChildViewById(rootView, R.id.txt_data_sync_description);
      if (txtDataSyncDescription == null) {
        id = R.id.txt_data_sync_description;
        break missingId;
      }

      Label txtDataSyncTitle = ViewBindings.findChildViewById(rootView, R.id.txt_data_sync_title);
      if (txtDataSyncTitle == null) {
        id = R.id.txt_data_sync_title;
        break missingId;
      }

      // The local troubleShootContainerBottom feeds the troubleshootContainerBottom field. The
      // order of constructor arguments, not their names, decides which view lands in which field.
      return new DataSyncBinding((ConstraintLayout) rootView, containerTop, imgDataSyncGif,
          imgDataSyncIcon, troubleshootClose, troubleShootContainerBottom, txtDataSyncDescription,
          txtDataSyncTitle);
    }
    // Reachable only through a break that first set id. With containerTop and both images found
    // but troubleshoot_close absent, the message names troubleshoot_close in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
