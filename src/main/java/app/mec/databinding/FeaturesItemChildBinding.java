/*
 * Holds the three views of a single feature entry (a container, a network image and a label)
 * together with the FeatureItem2 variable that a subclass binds into them. inflate uses layout
 * LayoutIds.mec_features_item_child with no parent view and attachToRoot false, so the caller
 * attaches the returned root itself.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.platform.uid.view.widget.Label;

import features.FeatureItem2;
import app.resources4.LayoutIds;

public abstract class FeaturesItemChildBinding extends androidx.databinding.ViewDataBinding {

  // views
  public final LinearLayout featureLayout;
  public final NetworkImageView featureImage;
  public final Label featureLabel;
  protected FeatureItem2 featureItem;

  protected FeaturesItemChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout featureLayout, NetworkImageView featureImage, Label featureLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureLayout = featureLayout;
    this.featureImage = featureImage;
    this.featureLabel = featureLabel;
  }

  /**
   * This is the only setter for the single variable, and no getter is declared.
   */
  public abstract void setFeatureItem(FeatureItem2 featureItem);

  public static FeaturesItemChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeaturesItemChildBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FeaturesItemChildBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_features_item_child, null, false, component);
  }


}
