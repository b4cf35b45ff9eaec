/*
 * Holds the ten views of the hc_bottom_sheet layout as final fields. A subclass maps them from the
 * inflated layout and passes them to the constructor once. bind goes through the data binding
 * runtime, which picks the binding class registered for the layout id and returns it cast to this
 * type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

/**
 * Abstract data-binding base for the hc_bottom_sheet layout, the handle-control sheet with the
 * connection and battery header. ExpandableHeaderBinding supplies the views through the
 * constructor.
 */
public abstract class BottomSheetBinding extends ViewDataBinding {
    /**
     * The root of the sheet.
     */
    @NonNull
    public final LinearLayout bottomSheetLayout;
    @NonNull
    public final AppCompatImageButton btnArrowExpand;
    @NonNull
    public final Label btnDone;
    @NonNull
    public final ConstraintLayout collapseContainer;
    @NonNull
    public final Label header;
    @NonNull
    public final ConstraintLayout header1;
    @NonNull
    public final ImageView batteryImage;
    @NonNull
    public final ImageView connectionIcon;
    @NonNull
    public final Label batteryText;
    @NonNull
    public final Label connectionText;

    protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout bottomSheetLayout, AppCompatImageButton btnArrowExpand, Label btnDone
            , ConstraintLayout collapseContainer, Label header, ConstraintLayout header1
            , ImageView batteryImage, ImageView connectionIcon, Label batteryText
            , Label connectionText) {
        // The superclass keeps the component and the root, and sizes its observable tracking by
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetLayout = bottomSheetLayout;
        this.btnArrowExpand = btnArrowExpand;
        this.btnDone = btnDone;
        this.collapseContainer = collapseContainer;
        this.header = header;
        this.header1 = header1;
        this.batteryImage = batteryImage;
        this.connectionIcon = connectionIcon;
        this.batteryText = batteryText;
        this.connectionText = connectionText;
    }

    /**
     * Binds a view inflated from hc_bottom_sheet, such as the sheet another layout includes.
     */
    public static BottomSheetBinding bind(@NonNull View view) {
        // The default component is whatever was set on DataBindingUtil, or null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component; the one-argument form passes the default one.
     */
    @Deprecated
    public static BottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class through the app's mapper chain, so the view must
        // come from this layout.
        return (BottomSheetBinding) bind(component, view, R.layout.hc_bottom_sheet);
    }
}
