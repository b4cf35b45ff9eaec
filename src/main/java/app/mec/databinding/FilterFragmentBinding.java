/*
 * Declares the binding for the product filter screen. It exposes twenty non-null views: the sort
 * radio group with five radio buttons, three check boxes, apply and clear buttons, a divider, two
 * labels and several section layouts. It also holds a bindable ProductFilter that the concrete
 * subclass renders through setFilter. Instances come from the inflate helpers, which go through
 * ViewDataBinding.inflateInternal with the filter fragment layout. Callers then set the filter and
 * reach the buttons and checks through the public fields.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;
import com.philips.platform.ecs.microService.model.filter.ProductFilter;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.CheckBox;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.RadioButton;

public abstract class FilterFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout filterRootLayout;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final LinearLayout refineLayout;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button clearButton;
    @NonNull
    public final View divider;
    @NonNull
    public final CheckBox firstCheckBox;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final CheckBox thirdCheckBox;
    @NonNull
    public final RadioButton firstRadioButton;
    @NonNull
    public final RadioButton secondRadioButton;
    @NonNull
    public final RadioButton thirdRadioButton;
    @NonNull
    public final RadioButton fourthRadioButton;
    @NonNull
    public final RadioButton fifthRadioButton;
    @NonNull
    public final Label titleLabel;
    @NonNull
    public final Label subtitleLabel;
    @NonNull
    public final LinearLayout groupLayout;
    @NonNull
    public final LinearLayout ratingLayout;
    @NonNull
    public final LinearLayout availabilityLayout;
    @NonNull
    public final RadioGroup sortRadioGroup;
    @Bindable
    protected ProductFilter mFilter;

    /**
     * Each view argument is assigned unchanged to the final field of the same name, so the order
     * of arguments must match the generated subclass's call exactly; n is the observable local
     * field count handed to ViewDataBinding.
     */
    protected FilterFragmentBinding(final Object o, final View view, final int n, final RelativeLayout filterRootLayout, final LinearLayout sortLayout, final LinearLayout refineLayout, final Button applyButton, final Button clearButton, final View divider, final CheckBox firstCheckBox, final CheckBox secondCheckBox, final CheckBox thirdCheckBox, final RadioButton firstRadioButton, final RadioButton secondRadioButton, final RadioButton thirdRadioButton, final RadioButton fourthRadioButton, final RadioButton fifthRadioButton, final Label titleLabel, final Label subtitleLabel, final LinearLayout groupLayout, final LinearLayout ratingLayout, final LinearLayout availabilityLayout, final RadioGroup sortRadioGroup) {
        super(o, view, n);
        this.filterRootLayout = filterRootLayout;
        this.sortLayout = sortLayout;
        this.refineLayout = refineLayout;
        this.applyButton = applyButton;
        this.clearButton = clearButton;
        this.divider = divider;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.fourthRadioButton = fourthRadioButton;
        this.fifthRadioButton = fifthRadioButton;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.groupLayout = groupLayout;
        this.ratingLayout = ratingLayout;
        this.availabilityLayout = availabilityLayout;
        this.sortRadioGroup = sortRadioGroup;
    }

    /**
     * Uses DataBindingUtil's default component. When b is true the inflated root is attached to
     * viewGroup; when false, viewGroup only supplies layout params, as with LayoutInflater.
     */
    public static FilterFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // The cast relies on the filter fragment layout ID being mapped to a FilterFragmentBinding
        // subclass by the data binding mapper.
        return (FilterFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.mec_filter_fragment, viewGroup, b, o);
    }

    public abstract void setFilter(@Nullable final ProductFilter p0);
}
