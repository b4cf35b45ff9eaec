/*
 * Declares the typed view fields for a settings layout with an expandable card. The layout has
 * three status overlays, two switches, an intensity tab, and title, status, battery, intensity,
 * duration, mode, summary, tip and footer labels. The class is abstract: a subclass supplies every
 * view through the protected constructor, which stores each one in a final field. Callers get an
 * instance through the inflate methods, which inflate R.layout.hc_setting_exp and return the
 * binding created for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.handle_controls.ui.IntensityTab;
import com.philips.cdp.ohc.pririren.handle_controls.ui.StatusOverlay;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.Switch;

public abstract class HcSettingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton btnArrowExpand;
    @NonNull
    public final CardView collapseContainer;
    @NonNull
    public final StatusOverlay connectionStatusOverlay;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final StatusOverlay batteryStatusOverlay;
    @NonNull
    public final StatusOverlay intensityOverlay;
    @NonNull
    public final Switch firstSwitch;
    @NonNull
    public final Switch secondSwitch;
    @NonNull
    public final IntensityTab intensityTab;
    @NonNull
    public final Label labelTitle;
    @NonNull
    public final Label labelSubtitle;
    @NonNull
    public final Label labelStatus;
    @NonNull
    public final Label labelBatteryLevel;
    @NonNull
    public final Label labelIntensity;
    @NonNull
    public final Label labelDuration;
    @NonNull
    public final Label labelMode;
    @NonNull
    public final Label labelSummary;
    @NonNull
    public final Label labelFirstTip;
    @NonNull
    public final Label labelSecondTip;
    @NonNull
    public final Label labelThirdTip;
    @NonNull
    public final Label labelFourthTip;
    @NonNull
    public final Label labelFooter;

    protected HcSettingBinding(Object _componentLoader, View _root, int _localFieldCount
            , AppCompatImageButton btnArrowExpand, CardView collapseContainer
            , StatusOverlay connectionStatusOverlay, View headerDivider
            , StatusOverlay batteryStatusOverlay, StatusOverlay intensityOverlay
            , Switch firstSwitch, Switch secondSwitch, IntensityTab intensityTab
            , Label labelTitle
            , Label labelSubtitle, Label labelStatus, Label labelBatteryLevel, Label labelIntensity
            , Label labelDuration, Label labelMode, Label labelSummary, Label labelFirstTip
            , Label labelSecondTip, Label labelThirdTip, Label labelFourthTip
            , Label labelFooter
    ) {
        super(_componentLoader, _root, _localFieldCount);
        this.btnArrowExpand = btnArrowExpand;
        this.collapseContainer = collapseContainer;
        this.connectionStatusOverlay = connectionStatusOverlay;
        this.headerDivider = headerDivider;
        this.batteryStatusOverlay = batteryStatusOverlay;
        this.intensityOverlay = intensityOverlay;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.intensityTab = intensityTab;
        this.labelTitle = labelTitle;
        this.labelSubtitle = labelSubtitle;
        this.labelStatus = labelStatus;
        this.labelBatteryLevel = labelBatteryLevel;
        this.labelIntensity = labelIntensity;
        this.labelDuration = labelDuration;
        this.labelMode = labelMode;
        this.labelSummary = labelSummary;
        this.labelFirstTip = labelFirstTip;
        this.labelSecondTip = labelSecondTip;
        this.labelThirdTip = labelThirdTip;
        this.labelFourthTip = labelFourthTip;
        this.labelFooter = labelFooter;
    }

    @NonNull
    public static HcSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the process-wide default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated, so new callers use the three-argument form instead of passing a component.
     */
    @NonNull
    @Deprecated
    public static HcSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding
        // created for it, typed as HcSettingBinding by the generic return.
        return inflateInternal(inflater, R.layout.hc_setting_exp, root, attachToRoot, component);
    }
}
