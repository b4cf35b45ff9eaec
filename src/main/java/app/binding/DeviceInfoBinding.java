/*
 * Wraps an already inflated device information screen so callers reach its battery, connection,
 * firmware, intensity, mode, model, serial number, charger warning and product action views
 * through typed final fields instead of repeated id lookups. The static bind method walks the
 * inflated tree and checks each required child in a fixed order. It then hands the whole set to
 * the private constructor, which only copies references. A nested toolbar binding is built from
 * the title_bar child along the way. If any required view is absent, binding stops at that view
 * and throws with its resource name, so a partly filled instance is never returned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.XButton;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so the binding reflects the tree as it was when bind ran and does not follow views added
 * or replaced later.
 */
public final class DeviceInfoBinding implements ViewBinding {
    /**
     * The view that was passed to bind, cast to LinearLayout. getRoot returns it, and the same
     * object is also stored in contentLayout.
     */
    private final LinearLayout rootView;

    /**
     * Takes the root first, then the children in the order bind collects them, with the toolbar
     * binding and the last three views at the end. The position of each argument, not its name,
     * decides which field it lands in, so reordering parameters here or arguments in bind would
     * silently swap views of the same type.
     */
    private DeviceInfoBinding(LinearLayout linearLayout, LinearLayout linearLayout2, Label label, LinearLayout linearLayout3, Label label2, AppCompatImageView appCompatImageView, LinearLayout linearLayout4, Label label3, XButton xButton, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, Label label4, LinearLayout linearLayout5, Label label5, AppCompatImageView appCompatImageView4, LinearLayout linearLayout6, Label label6, AppCompatImageView appCompatImageView5, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, Label label7, LinearLayout linearLayout10, Label label8, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, Label label9, ToolbarBinding toolbarBinding, Label label10, Label label11, XButton xButton2) {
        this.rootView = linearLayout;
        this.batteryLayout = linearLayout2;
        this.batteryText = label;
        this.bluetoothLayout = linearLayout3;
        this.bluetoothText = label2;
        this.elviVikInfoImage = appCompatImageView;
        // Receives the view found under the brush_head_layout id, so this field and that id refer
        // to the same layout.
        this.elviVikLayout = linearLayout4;
        this.elviVikText = label3;
        this.connectNewHandleButton = xButton;
        this.dfuInfoImage = appCompatImageView2;
        this.firmwareInfoIcon = appCompatImageView3;
        this.firmwareUpdateTimeText = label4;
        this.firmwareLayout = linearLayout5;
        this.handleUpdateText = label5;
        // connectedModelImage comes from img_connectedModel, while connectedModelName, set near
        // the end, comes from txt_connectedModel_name. The two are assigned far apart because the
        // constructor follows the lookup order in bind.
        this.connectedModelImage = appCompatImageView4;
        this.intensityLayout = linearLayout6;
        this.intensityText = label6;
        this.invalidChargerImage = appCompatImageView5;
        this.invalidChargerLayout = linearLayout7;
        // Set from the ll_device_info_container lookup, which is a child distinct from the root.
        this.deviceInfoContainer = linearLayout8;
        this.modeLayout = linearLayout9;
        this.modeText = label7;
        this.modelLayout = linearLayout10;
        this.modelText = label8;
        // Receives the root view itself, so contentLayout and getRoot() return the same
        // LinearLayout object, and changes made through one are seen through the other.
        this.contentLayout = linearLayout11;
        this.registerProductLayout = linearLayout12;
        this.serialNumberLayout = linearLayout13;
        this.serialNumberText = label9;
        // A nested binding rather than a view; its own fields come from ToolbarBinding.bind
        // applied to the title_bar child.
        this.titleBar = toolbarBinding;
        this.invalidChargerCountText = label10;
        this.connectedModelName = label11;
        this.viewProductInformationButton = xButton2;
    }

    /**
     * These public final fields are declared after the constructor that assigns them, which Java
     * allows. Each holds a non-null reference once bind returns, because bind rejects any missing
     * lookup before constructing.
     */
    public final LinearLayout batteryLayout;
    public final Label batteryText;
    public final LinearLayout bluetoothLayout;
    public final Label bluetoothText;
    public final AppCompatImageView elviVikInfoImage;
    public final LinearLayout elviVikLayout;
    public final Label elviVikText;
    public final XButton connectNewHandleButton;
    public final AppCompatImageView connectedModelImage;
    public final Label connectedModelName;
    public final LinearLayout contentLayout;
    public final LinearLayout deviceInfoContainer;
    public final AppCompatImageView dfuInfoImage;
    public final AppCompatImageView firmwareInfoIcon;
    public final LinearLayout firmwareLayout;
    public final Label firmwareUpdateTimeText;
    public final Label handleUpdateText;
    public final LinearLayout intensityLayout;
    public final Label intensityText;
    public final AppCompatImageView invalidChargerImage;
    public final LinearLayout invalidChargerLayout;
    public final Label invalidChargerCountText;
    public final LinearLayout modeLayout;
    public final Label modeText;
    public final LinearLayout modelLayout;
    public final Label modelText;
    public final LinearLayout registerProductLayout;
    public final LinearLayout serialNumberLayout;
    public final Label serialNumberText;
    /**
     * Non-null once bind returns; which views inside it are present depends on
     * ToolbarBinding.bind.
     */
    public final ToolbarBinding titleBar;
    public final XButton viewProductInformationButton;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Expects view to be the root of the device info layout and to be a LinearLayout. Each child
     * lookup runs only if every earlier one succeeded, so the first absent id ends the search.
     * Returns a fully populated binding or throws NullPointerException naming that id. A child of
     * the wrong class makes its cast fail with ClassCastException instead.
     */
    public static DeviceInfoBinding bind(View view) {
        // i always holds the id of the lookup in progress, so a failed check names exactly the
        // missing view. Example: if battery_layout and batteryTextView are found but
        // bluetooth_layout is absent, i equals R.id.bluetooth_layout at the throw.
        int i = R.id.battery_layout;
        // Casting a null result is allowed in Java, so the cast runs before the null check without
        // failing; only a non-null view of another class throws here.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.battery_layout);
        if (linearLayout != null) {
            i = R.id.batteryTextView;
            Label label = (Label) ViewBindings.findChildViewById(view, R.id.batteryTextView);
            if (label != null) {
                i = R.id.bluetooth_layout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bluetooth_layout);
                if (linearLayout2 != null) {
                    i = R.id.bluetoothTextView;
                    Label label2 = (Label) ViewBindings.findChildViewById(view, R.id.bluetoothTextView);
                    if (label2 != null) {
                        // The info image id is looked up before the brush_head_layout id, and the
                        // two are passed to the constructor side by side as elviVikInfoImage and
                        // elviVikLayout.
                        i = R.id.elviVikInfoImage;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.elviVikInfoImage);
                        if (appCompatImageView != null) {
                            i = R.id.brush_head_layout;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.brush_head_layout);
                            if (linearLayout3 != null) {
                                i = R.id.elviVikTextView;
                                Label label3 = (Label) ViewBindings.findChildViewById(view, R.id.elviVikTextView);
                                if (label3 != null) {
                                    i = R.id.connectNewHandleButton;
                                    XButton xButton = (XButton) ViewBindings.findChildViewById(view, R.id.connectNewHandleButton);
                                    if (xButton != null) {
                                        i = R.id.dfuInfoImageView;
                                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.dfuInfoImageView);
                                        if (appCompatImageView2 != null) {
                                            i = R.id.firmWareInfoIcon;
                                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.firmWareInfoIcon);
                                            if (appCompatImageView3 != null) {
                                                i = R.id.firmWareUpdateTimeText;
                                                Label label4 = (Label) ViewBindings.findChildViewById(view, R.id.firmWareUpdateTimeText);
                                                if (label4 != null) {
                                                    i = R.id.firmware_layout;
                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.firmware_layout);
                                                    if (linearLayout4 != null) {
                                                        i = R.id.handle_update;
                                                        Label label5 = (Label) ViewBindings.findChildViewById(view, R.id.handle_update);
                                                        if (label5 != null) {
                                                            i = R.id.img_connectedModel;
                                                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_connectedModel);
                                                            if (appCompatImageView4 != null) {
                                                                i = R.id.intensity_layout;
                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.intensity_layout);
                                                                if (linearLayout5 != null) {
                                                                    i = R.id.intensityTextView;
                                                                    Label label6 = (Label) ViewBindings.findChildViewById(view, R.id.intensityTextView);
                                                                    if (label6 != null) {
                                                                        i = R.id.invalidChargerInfoImageView;
                                                                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.invalidChargerInfoImageView);
                                                                        if (appCompatImageView5 != null) {
                                                                            i = R.id.invalidChargerLayout;
                                                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.invalidChargerLayout);
                                                                            if (linearLayout6 != null) {
                                                                                i = R.id.ll_device_info_container;
                                                                                LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_device_info_container);
                                                                                if (linearLayout7 != null) {
                                                                                    i = R.id.mode_layout;
                                                                                    LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.mode_layout);
                                                                                    if (linearLayout8 != null) {
                                                                                        i = R.id.modeTextView;
                                                                                        Label label7 = (Label) ViewBindings.findChildViewById(view, R.id.modeTextView);
                                                                                        if (label7 != null) {
                                                                                            i = R.id.model_layout;
                                                                                            LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.model_layout);
                                                                                            if (linearLayout9 != null) {
                                                                                                i = R.id.modelTextView;
                                                                                                Label label8 = (Label) ViewBindings.findChildViewById(view, R.id.modelTextView);
                                                                                                if (label8 != null) {
                                                                                                    // The root is taken by casting view itself instead
                                                                                                    // of by lookup, and i is not changed for it. A root
                                                                                                    // that is not a LinearLayout therefore throws
                                                                                                    // ClassCastException here rather than producing the
                                                                                                    // missing view message.
                                                                                                    LinearLayout linearLayout10 = (LinearLayout) view;
                                                                                                    i = R.id.register_your_product;
                                                                                                    LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.register_your_product);
                                                                                                    if (linearLayout11 != null) {
                                                                                                        i = R.id.serial_number_layout;
                                                                                                        LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.serial_number_layout);
                                                                                                        if (linearLayout12 != null) {
                                                                                                            i = R.id.serialNumberTextView;
                                                                                                            Label label9 = (Label) ViewBindings.findChildViewById(view, R.id.serialNumberTextView);
                                                                                                            if (label9 != null) {
                                                                                                                i = R.id.title_bar;
                                                                                                                // Looked up as a plain View because only its
                                                                                                                // presence is checked here; its children are typed
                                                                                                                // by the toolbar binding.
                                                                                                                View findViewById = ViewBindings.findChildViewById(view, R.id.title_bar);
                                                                                                                if (findViewById != null) {
                                                                                                                    // Runs before the remaining lookups, so the toolbar
                                                                                                                    // is bound even if a later view such as
                                                                                                                    // tvInvalidChargerCount turns out to be absent. Any
                                                                                                                    // exception from this call leaves the method at
                                                                                                                    // once, without the missing view message.
                                                                                                                    ToolbarBinding bind = ToolbarBinding.bind(findViewById);
                                                                                                                    i = R.id.tvInvalidChargerCount;
                                                                                                                    Label label10 = (Label) ViewBindings.findChildViewById(view, R.id.tvInvalidChargerCount);
                                                                                                                    if (label10 != null) {
                                                                                                                        i = R.id.txt_connectedModel_name;
                                                                                                                        Label label11 = (Label) ViewBindings.findChildViewById(view, R.id.txt_connectedModel_name);
                                                                                                                        if (label11 != null) {
                                                                                                                            i = R.id.view_product_information;
                                                                                                                            XButton xButton2 = (XButton) ViewBindings.findChildViewById(view, R.id.view_product_information);
                                                                                                                            if (xButton2 != null) {
                                                                                                                                // Reached only when every lookup found a view.
                                                                                                                                // linearLayout10, the root, is passed twice: once as
                                                                                                                                // rootView and once in the contentLayout position.
                                                                                                                                return new DeviceInfoBinding(linearLayout10, linearLayout, label, linearLayout2, label2, appCompatImageView, linearLayout3, label3, xButton, appCompatImageView2, appCompatImageView3, label4, linearLayout4, label5, appCompatImageView4, linearLayout5, label6, appCompatImageView5, linearLayout6, linearLayout7, linearLayout8, label7, linearLayout9, label8, linearLayout10, linearLayout11, linearLayout12, label9, bind, label10, label11, xButton2);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure exit for every null check above. getResourceName turns the stored id into
        // its full resource name, so the message shows which entry was missing. If the id has no
        // name in the view's resources, that call throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
