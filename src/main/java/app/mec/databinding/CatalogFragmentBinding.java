/*
 * Holds typed references to every view of the catalog screen layout, including a nested binding
 * for an included progress-bar layout, so screen code can reach them without id lookups. The class
 * only stores the views handed to its constructor. The inflate methods inflate the layout by its
 * resource id through the data binding library and return the binding made for it. There are no
 * binding variables, so every update comes from code that holds this object.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.ProgressBar;
import com.philips.platform.uid.view.widget.SearchBox;

/**
 * Each field is final and assigned once in the constructor, so a reference never changes for the
 * life of the binding.
 */
public abstract class CatalogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout catalogLayout;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * This is a nested binding for an included layout rather than a plain view; the included
   * layout's views are reached through it.
   */
  @NonNull
  public final ProgressBarBinding includedToolbar;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final Label filterLabel;

  @NonNull
  public final Label sortLabel;

  @NonNull
  public final Label countLabel;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final Label emptyLabel;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Label retryLabel;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final SearchBox searchBox;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Label titleLabel;

  @NonNull
  public final Label subtitleLabel;

  @NonNull
  public final Label footerLabel;

  @NonNull
  public final Label hintLabel;

  @NonNull
  public final View separator;

  /**
   * Many parameters share a type (Label, LinearLayout), so a caller that swaps two of them still
   * compiles; argument order must match this parameter list exactly.
   */
  protected CatalogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout catalogLayout, RelativeLayout topLayout, ProgressBarBinding includedToolbar,
      LinearLayout filterLayout, LinearLayout sortLayout, Label filterLabel, Label sortLabel,
      Label countLabel, LinearLayout emptyLayout, Label emptyLabel, LinearLayout bottomLayout,
      Label retryLabel, LinearLayout loadingLayout, SearchBox searchBox, View divider,
      RecyclerView productList, ProgressBar progressBar, Label titleLabel, Label subtitleLabel,
      Label footerLabel, Label hintLabel, View separator) {
    // The local field count is the number of observable fields the subclass watches, and the
    // superclass sizes its listener tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogLayout = catalogLayout;
    this.topLayout = topLayout;
    this.includedToolbar = includedToolbar;
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.filterLabel = filterLabel;
    this.sortLabel = sortLabel;
    this.countLabel = countLabel;
    this.emptyLayout = emptyLayout;
    this.emptyLabel = emptyLabel;
    this.bottomLayout = bottomLayout;
    this.retryLabel = retryLabel;
    this.loadingLayout = loadingLayout;
    this.searchBox = searchBox;
    this.divider = divider;
    this.productList = productList;
    this.progressBar = progressBar;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.footerLabel = footerLabel;
    this.hintLabel = hintLabel;
    this.separator = separator;
  }

  @NonNull
  public static CatalogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the catalog layout and returns its binding. With a non-null parent and attachToRoot
    // true, the inflated tree is added to that parent, as with LayoutInflater.
    return ViewDataBinding.<CatalogFragmentBinding>inflateInternal(inflater, LayoutIds.mec_catalog_fragment, root, attachToRoot, component);
  }
}
