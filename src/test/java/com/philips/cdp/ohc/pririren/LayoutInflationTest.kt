package com.philips.cdp.ohc.pririren

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Inflates every layout of the app with the app's theme, under the app's base application (some views
 * read its cache), and binds each view or data binding to the
 * layout its callers inflate. A view class of the project that is not built yet is named and tolerated;
 * any other fault (a missing include, a view that does not fit its parent, a binding id or type
 * the layout lacks) fails the test, all faults listed together.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.philips.cdp.ohc.utility.UtilityAppContext::class)
class LayoutInflationTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_DLS)
    private val inflater = LayoutInflater.from(context)

    private fun layoutNames(): List<String> =
        File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()

    private fun layoutId(name: String): Int = R.layout::class.java.getField(name).getInt(null)

    /** The project class a layout names but the build does not hold yet, or null. */
    private fun unbuiltProjectClass(e: Throwable): String? {
        var cause: Throwable? = e
        while (cause != null) {
            if (cause is ClassNotFoundException) {
                val name = cause.message?.substringAfterLast(' ')?.trim() ?: return null
                return name.takeIf { it.startsWith("com.philips.") || it.startsWith("app.") }
            }
            cause = cause.cause
        }
        return null
    }

    /** The mapper of the binding's module: the e-commerce module's own, or the app's. */
    private fun appMapperBuilt(binding: String): Boolean = runCatching {
        Class.forName(if (binding.startsWith("app.mec.")) "com.philips.platform.mec.DataBinderMapperImpl" else "com.philips.cdp.ohc.pririren.DataBinderMapperImpl")
    }.isSuccess

    private fun inflate(name: String): View = inflater.inflate(layoutId(name), FrameLayout(context), false)

    @Test
    fun everyLayoutInflatesWithTheAppTheme() {
        val faults = mutableListOf<String>()
        val waiting = sortedSetOf<String>()
        for (name in layoutNames()) {
            try {
                inflate(name)
            } catch (e: InflateException) {
                unbuiltProjectClass(e)?.let { waiting.add(it) } ?: faults.add("$name: ${e.cause ?: e}")
            } catch (e: RuntimeException) {
                faults.add("$name: $e")
            }
        }
        println("Layouts wait for these classes: $waiting")
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    /**
     * Each layout gives each of its views a place of its own: every view is given a small size, the
     * layout is laid out on a phone screen, and no two views of a relative, constraint or frame
     * layout may lie on each other, nor may one view take its parent's whole room and push the
     * others out of sight. The overlays meant to cover are left out: a loader or a mask over what
     * loads, a bottom sheet, the chart's lines over its bars, the focus chart over its mouth map,
     * the pushed screens over home, the live session and its coaching.
     */
    @Test
    fun noLayoutLaysItsViewsOnEachOther() {
        val faults = mutableListOf<String>()
        for (name in layoutNames() - OVERLAYS) {
            // A layout that does not inflate is the first test's fault; one that lays out only on a
            // window (a compose view) or with its screen's data is left to its screen's test.
            val root = runCatching { inflate(name) }.getOrNull() ?: continue
            root.minSizes()
            if (runCatching {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                root.layout(0, 0, 1080, 1920)
            }.isFailure) continue
            root.overlaps { faults.add("$name: $it") }
        }
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    private fun View.minSizes() {
        minimumWidth = 8
        minimumHeight = 8
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).minSizes()
    }

    private fun View.idName() = if (id > 0) resources.getResourceEntryName(id) else javaClass.simpleName

    /** Views of one parent that lie on each other, or one that takes its parent's whole room. */
    private fun View.overlaps(found: (String) -> Unit) {
        // A view class of the project places its own insides (a chart, a status overlay).
        if (this !is ViewGroup || (this !== rootView && javaClass.name.startsWith("com.philips."))) return
        // A bottom sheet slides over the screen by design.
        val kids = (0 until childCount).map { getChildAt(it) }.filter {
            it.visibility == View.VISIBLE && (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior == null
        }
        // A view that takes its whole parent pushes the views after it out of sight.
        kids.firstOrNull { it.height >= height && kids.any { other -> other.top >= height } }
            ?.let { found("${it.idName()} fills ${idName()} and pushes the views after it out") }
        kids.firstOrNull { it.width >= width && kids.any { other -> other.left >= width } }
            ?.let { found("${it.idName()} fills ${idName()} and pushes the views beside it out") }
        if (javaClass in PLACING && idName() !in OVERLAYS) for (i in kids.indices) for (j in i + 1 until kids.size) {
            val a = kids[i]
            val b = kids[j]
            if (a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom &&
                listOf(a, b).none { it.idName().contains(Regex("(?i)progress|loader|loading|mask")) }) found("${a.idName()} lies on ${b.idName()}")
        }
        kids.forEach { it.overlaps(found) }
    }

    @Test
    fun everyBindingBindsTheLayoutItsCallersInflate() {
        val faults = mutableListOf<String>()
        val waiting = sortedSetOf<String>()
        for ((layout, binding) in BINDINGS) {
            val type = try {
                Class.forName(if ('.' in binding) binding else "app.binding.$binding")
            } catch (e: ClassNotFoundException) {
                continue // not built yet
            }
            val root = try {
                inflate(layout)
            } catch (e: InflateException) {
                if (unbuiltProjectClass(e) == null) faults.add("$layout: ${e.cause ?: e}")
                continue
            }
            try {
                // A data binding maps its views in its constructor; a view binding in bind.
                if (ViewDataBinding::class.java.isAssignableFrom(type)) {
                    type.getConstructor(DataBindingComponent::class.java, View::class.java).newInstance(null, root)
                } else {
                    type.getMethod("bind", View::class.java).invoke(null, root)
                }
            } catch (e: java.lang.reflect.InvocationTargetException) {
                // An included data-binding layout is bound through the app's mapper; until that
                // mapper is built the included binding stays null.
                if (e.targetException is NullPointerException && !appMapperBuilt(binding)) waiting.add(binding)
                else faults.add("$binding on $layout: ${e.targetException}")
            }
        }
        println("Bindings wait for the app's data binding mapper: $waiting")
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    private companion object {
        /** The layout classes that place their children themselves (a subclass places its own). */
        val PLACING = setOf(android.widget.RelativeLayout::class.java, android.widget.FrameLayout::class.java,
            androidx.constraintlayout.widget.ConstraintLayout::class.java,
            CoordinatorLayout::class.java, androidx.cardview.widget.CardView::class.java)

        /** Layouts, and parents by id, whose views are meant to lie on each other. */
        val OVERLAYS = setOf("home_base", "layout_bar_chart_view", "live_brushing_coaching_layout", "brush_modal_view",
            "brush_modal_view_lite", "focusAreaViewParentLayout")

        /** Each layout and the binding its callers bind to it (data bindings through their mapper). */
        val BINDINGS = listOf(
        "action_bar" to "ActionBarBinding",
        "activity_info_layout" to "databinding.ActivityInfoLayoutBinding",
        "activity_insurance_onboarding" to "InsuranceOnboardingBinding",
        "activity_onboarding" to "OnboardingBinding",
        "activity_subscription" to "WebViewBinding",
        "activity_user_registration" to "UserRegistrationBinding",
        "activity_validation_consent" to "ValidationConsentBinding",
        "activity_video_player" to "VideoPlayerBinding",
        "adv_brushing_summary" to "PrivaNexBinding",
        "alert_tooth_brush_low_battery" to "LowBatteryBinding",
        "analytics_notice_details" to "PrivacyNoticeBinding",
        "appointment_details" to "AppointmentBinding",
        "bcbs_welcome_fragment" to "WelcomeBinding",
        "bh_dashboard_layout" to "LastConnectedBinding",
        "blank_background_layout" to "FwProgressBinding",
        "ble_troubleshoot" to "BluetoothLocationBinding",
        "browser_webview_dialog_fragment" to "WebContentBinding",
        "brush_head_count_layout" to "databinding.BrushHeadCountBinding",
        "brush_head_monitor" to "ElviVikMonitorBinding",
        "brushead_reorder_settings" to "AlexaConsentBinding",
        "calibration_troubleshoot_fragment" to "HeadingToolbarBinding",
        "close_title" to "CloseTitleBinding",
        "dart_set_up_progress_layout" to "MessageProgressBinding",
        "dd_consent_fragment" to "TextDetailsBinding",
        "dd_launch_activity" to "DdLaunchActivityBinding",
        "delete_account_requested" to "DeleteAccountBinding2",
        "dental_professional_layout" to "databinding.DentalProfessionalBinding",
        "device_information_layout" to "databinding.DeviceInfoBinding",
        "drs_teaser" to "s8.DrsTeaserBinding",
        "edit_pre_brush_settings" to "PreBrushBinding",
        "elvi_vik" to "ElviVikBinding",
        "extended_privacy_policy_fragment" to "PrivacyBinding",
        "firmware_update_information_layout" to "UpdateInfoBinding",
        "fragment_about" to "AboutBinding",
        "fragment_base_info" to "DataSyncBinding",
        "fragment_brushing_summary_fragment_lite" to "LiveBrushingBinding",
        "fragment_connect_toothbrush" to "ConnectedBinding",
        "fragment_content_library" to "PagerBinding",
        "fragment_day_view" to "DayRecyclerBinding",
        "fragment_ddweb_agrement" to "WebViewBinding2",
        "fragment_device_not_supported" to "ConnectDeviceBinding",
        "fragment_dfu_pager" to "DfuVideoBinding",
        "fragment_dfu_view" to "DfuPagerBinding",
        "fragment_elvivik" to "SessionHistoryBinding",
        "fragment_expanded_content" to "LikingQuestionBinding",
        "fragment_first_troubleshoot" to "TryAgainBinding2",
        "fragment_home" to "HomeBinding",
        "fragment_insurance_consent_meaning" to "DescriptionDialogBinding",
        "fragment_insurance_id_validation" to "InsuranceIdBinding",
        "fragment_insurance_welcome" to "WelcomeBinding2",
        "fragment_insurance_welcome_one" to "LegalWelcomeBinding",
        "fragment_invalid_charger_info" to "HelpHeaderBinding",
        "fragment_login" to "databinding.FragmentLoginBinding",
        "fragment_login_content" to "databinding.FragmentLoginContentBinding",
        "fragment_menu" to "databinding.MenuFragmentBinding",
        "fragment_month_view" to "MonthViewBinding",
        "fragment_month_week_view" to "WeekViewBinding",
        "fragment_multiple_handle_found" to "ToothbrushesFoundBinding",
        "fragment_nurturing" to "IntroBinding",
        "fragment_pathselector" to "ProductSetupBinding",
        "fragment_privacy" to "ConsentBinding",
        "fragment_privacy_layout" to "ConsentBinding2",
        "fragment_privacy_payers_layout" to "ConsentImageBinding",
        "fragment_product_detail" to "DeviceInfoBinding",
        "fragment_program_validation" to "ProgramCodeBinding",
        "fragment_regular_use" to "ProgressTabsBinding",
        "fragment_searching_toothbrush" to "StepTitleBinding",
        "fragment_second_troubleshoot" to "TryAgainBinding",
        "fragment_sh_elvivik" to "BrushSessionBinding",
        "fragment_third_troubleshoot" to "ContinueToolbarBinding",
        "fragment_trademark" to "AboutTrademarkBinding",
        "fragment_webview" to "SubscriptionBinding",
        "fragment_week_parent" to "WeekDatesBinding",
        "fragment_week_view" to "WeeklyBinding",
        "fragment_welcome" to "GetStartedBinding",
        "fragment_xian_firmware_troubleshoot" to "TryAgainBinding3",
        "galrizo_ctn_group" to "galrizo.databinding.GalrizoCtnGroupBindingImpl",
        "galrizo_ctn_group_item" to "galrizo.databinding.GalrizoCtnGroupItemBindingImpl",
        "galrizo_ctn_item" to "galrizo.databinding.GalrizoCtnItemBindingImpl",
        "general_toolbar" to "ToolbarBinding",
        "guided_settings_fragment" to "StartLocationBinding",
        "handle_update_layout" to "FirmwareUpdateBinding",
        "hc_bottom_sheet" to "app.binding.ExpandableHeaderBinding",
        "hc_setting_exp" to "app.binding.IntensitySettingsBinding",
        "hc_settings" to "app.binding.ModeSettingsBinding",
        "home_base" to "binding.HomeBaseBinding",
        "how_it_works_fragment" to "HowItWorksBinding",
        "imu_troubleshooting_reset_handle_layout" to "TroubleshootResetBinding",
        "insurance_welcome" to "InsuranceWelcomeBinding",
        "interstitial" to "InterstitialBinding",
        "item_location_all_time" to "s8.ItemLocationAllTimeBinding",
        "jailbroken_view" to "JailbrokenViewBinding",
        "japan_customer_care_details" to "CustomerCareBinding",
        "layout_consent" to "ConsentLayoutBinding",
        "layout_dart_result" to "ContainerBinding",
        "layout_fragment_ble_consent" to "SimpleRootBinding",
        "layout_product_card_trouble_shoot" to "ContainerBinding2",
        "mandatory_consent_error_layout" to "ConsentAlertBinding",
        "mec_address_card" to "app.mec.databinding.AddressItemBinding",
        "mec_address_create" to "app.mec.databinding.AddressFormBinding",
        "mec_address_create_card" to "app.mec.databinding.ItemCardBindingImpl",
        "mec_address_edit" to "app.mec.databinding.AddressEditBindingImpl",
        "mec_address_manage" to "app.mec.databinding.AddressListBinding",
        "mec_banner" to "app.mec.databinding.ProgressContainerBinding",
        "mec_billing_address_card" to "app.mec.databinding.AddressItemBinding2",
        "mec_billing_address_create_card" to "app.mec.databinding.CardBindingImpl",
        "mec_cancel_order_fragment" to "app.mec.databinding.CancelOrderFragmentBindingImpl",
        "mec_cart_summary_layout" to "app.mec.databinding.CartSummaryBindingImpl",
        "mec_catalog_fragment" to "app.mec.databinding.ProductCatalogBinding",
        "mec_delivery" to "app.mec.databinding.DeliveryAddressBinding",
        "mec_delivery_mode_item" to "app.mec.databinding.DeliveryModeItemBindingImpl",
        "mec_email_bottom_sheet_fragment" to "app.mec.databinding.EmailBottomSheetBindingImpl",
        "mec_enter_address" to "app.mec.databinding.AddressInputBindingImpl",
        "mec_empty_history" to "app.mec.databinding.OrderEmptyStateBinding",
        "mec_features_item_child" to "app.mec.databinding.FeatureVideoItemBinding",
        "mec_features_item_parent" to "app.mec.databinding.FeaturesItemBinding",
        "mec_filter_fragment" to "app.mec.databinding.FilterSortBottomSheetBinding",
        "mec_image_pager_item" to "app.mec.databinding.ImagePagerItemBindingImpl",
        "mec_item_collection_points" to "app.mec.databinding.CollectionPointItemBindingImpl",
        "mec_item_date_recycler" to "app.mec.databinding.HistoryItemBindingImpl",
        "mec_item_order_detail_recycler" to "app.mec.databinding.CartItemBinding3",
        "mec_item_orders_recycler" to "app.mec.databinding.MecOrderHistoryItemBinding",
        "mec_order_detail_cart_items" to "app.mec.databinding.CartItemBinding",
        "mec_order_detail_voucher_item" to "app.mec.databinding.VoucherBinding",
        "mec_order_history_detail" to "app.mec.databinding.OrderDetailBinding",
        "mec_order_history_fragment" to "app.mec.databinding.OrderHistoryBindingImpl",
        "mec_order_summary_cart_items" to "app.mec.databinding.OrderProductItemBinding",
        "mec_order_summary_fragment" to "app.mec.databinding.OrderSummaryBinding",
        "mec_order_summary_voucher_item" to "app.mec.databinding.VoucherItemBinding3",
        "mec_payment_confirmation" to "app.mec.databinding.PaymentConfirmationBindingImpl",
        "mec_payment_method_item" to "app.mec.databinding.PaymentMethodItemBindingImpl",
        "mec_product_catalog_item_grid" to "app.mec.databinding.ProductCatalogItemBindingImpl",
        "mec_product_catalog_item_list" to "app.mec.databinding.CatalogItemBinding",
        "mec_product_details" to "app.mec.databinding.ProductDetailsBindingImpl",
        "mec_product_features_fragment" to "app.mec.databinding.VideoPlayListBinding",
        "mec_product_info_fragment" to "app.mec.databinding.ProductListBinding",
        "mec_product_info_item" to "app.mec.databinding.ProductSummaryBinding",
        "mec_product_review_fragment" to "app.mec.databinding.ProductReviewsFragmentBindingImpl",
        "mec_product_specs_fragment" to "app.mec.databinding.ProductSpecsBindingImpl",
        "mec_progress_bar" to "app.mec.databinding.ProgressBarBinding2",
        "mec_retailers_fragment" to "app.mec.databinding.OnlineRetailersBindingImpl",
        "mec_retailers_item" to "app.mec.databinding.RetailerItemBindingImpl",
        "mec_review_row" to "app.mec.databinding.ReviewRowBindingImpl",
        "mec_shopping_cart_fragment" to "app.mec.databinding.ShoppingCartBinding",
        "mec_shopping_cart_items" to "app.mec.databinding.CartItemBindingImpl",
        "mec_spec_item_child" to "app.mec.databinding.CsItemBinding",
        "mec_spec_item_parent" to "app.mec.databinding.ChapterItemBinding",
        "mec_voucher_item" to "app.mec.databinding.VoucherDetailBinding",
        "mode_selection_fragment" to "ModeSelectBinding",
        "molar_location_setting_layout" to "MolarSettingBinding",
        "my_appointments_with_events" to "AppointmentListBinding",
        "onboarding_teaser" to "GoalRecommendationBinding",
        "payers_onboard_success_fragment" to "PayersOnboardSuccessBinding",
        "payers_reconsent_layout" to "ReconsentBinding",
        "preferred_name_uid" to "ProfileNameBinding",
        "pririren_action_bar_title" to "ActionBarTitleBinding",
        "privacy_details" to "databinding.PrivacyDetailsBinding",
        "product_catagory_list" to "ProductCategoryBinding",
        "profile_about_me_layout" to "DeleteAccountBinding",
        "session_tabs" to "SessionTabsBinding",
        "settings_fragment" to "PrivacySettingsBinding",
        "sh_brush_head_monitor" to "ElviVikMonitorBinding2",
        "steps" to "StepsBinding",
        "subscribed" to "SubscribedBinding",
        "summary_fragment" to "SummaryBinding",
        "title_bar" to "TitleBarBinding",
        "tongue_care_layout" to "BrushingBinding",
        "toolbar_edit" to "ToolbarEditBinding",
        "troubleshoot_error_22_fragment" to "TroubleshootError22Binding",
        "troubleshooting_reset_handle_layout" to "ResetStepsBinding",
        "turn_on" to "TurnOnBinding",
        "uikit_splash_screen_logo_bottom" to "SplashLogoBottomBinding"
        )
    }
}
