/*
 * Declares the abstract data-binding type for the hc_settings layout, holding final references to
 * its overlay views and its title and description labels. Instances come from inflate, which
 * forwards to inflateWithComponent with the default data-binding component. The library inflates
 * the layout and returns the binding generated for it, cast to this type. Subclasses supply the
 * views through the protected constructor, which stores them as given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.philips.cdp.ohc.pririren.views.Label;

public abstract class HcSettingsBinding extends ViewDataBinding {
    @NonNull
    public final View overlayIntensity;
    @NonNull
    public final View overlayScrubbing;
    @NonNull
    public final Label intensityTitle;
    @NonNull
    public final Label intensityDesc;
    @NonNull
    public final Label modeTitle;
    @NonNull
    public final Label modeValue;
    @NonNull
    public final Label durationTitle;

    @NonNull
    public final Label durationDesc;
    @NonNull
    public final Label adaptiveIntensityTitle;
    @NonNull
    public final Label adaptiveIntensityDesc;
    @NonNull
    public final View overlayDisconnected;
    @NonNull
    public final View overlayAdaptive;

    @NonNull
    public static HcSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so a component set globally is applied without
        // callers passing one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HcSettingsBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding produced for hc_settings is a subclass of this type;
        // otherwise it throws ClassCastException.
        return (HcSettingsBinding) ViewDataBinding.inflateInternal(inflater, com.philips.cdp.ohc.pririren.R.layout.hc_settings, root, attachToRoot, component);
    }

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable local
     * fields from it. Each view argument is stored unchanged in the field of the same position.
     */
    protected HcSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, View overlayIntensityArg, View overlayScrubbingArg, Label intensityTitleArg, Label intensityDescArg, Label modeTitleArg, Label modeValueArg, Label durationTitleArg, Label durationDescArg, Label adaptiveIntensityTitleArg, Label adaptiveIntensityDescArg, View overlayDisconnectedArg, View overlayAdaptiveArg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayIntensity = overlayIntensityArg;
        this.overlayScrubbing = overlayScrubbingArg;
        this.intensityTitle = intensityTitleArg;
        this.intensityDesc = intensityDescArg;
        this.modeTitle = modeTitleArg;
        this.modeValue = modeValueArg;
        this.durationTitle = durationTitleArg;
        this.durationDesc = durationDescArg;
        this.adaptiveIntensityTitle = adaptiveIntensityTitleArg;
        this.adaptiveIntensityDesc = adaptiveIntensityDescArg;
        this.overlayDisconnected = overlayDisconnectedArg;
        this.overlayAdaptive = overlayAdaptiveArg;
    }
}
