/*
 * Builds the ordered list of side-menu entries and publishes it through LiveData. Each entry pairs
 * an icon, a title string and the class name of the screen to open. The list is built once during
 * construction and rebuilt only when the stored onboarded-device count differs from the snapshot
 * this view model holds. Which entries appear depends on the product config (simplified menu, help
 * entry), on the onboarded handle's features (app controls, guided brushing) and on the country
 * (privacy rules for China, support screen for Japan). Subclasses can override buildMenuItems and
 * getGuidedBrushingSettingsName.
 */
package com.philips.cdp.ohc.pririren.menu

import androidx.lifecycle.MutableLiveData

import com.philips.cdp.ohc.handlefeature.FeatureProvider
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.about.AboutFragment
import com.philips.cdp.ohc.pririren.bhm.BhmFragmentResolver
import com.philips.cdp.ohc.pririren.brushing.live.advance.ToothbrushSettingsFragment
import com.philips.cdp.ohc.pririren.coco.consumercare.DigitalCareHostFragment
import com.philips.cdp.ohc.pririren.coco.inapppurchase.ShopForProductsFragment
import com.philips.cdp.ohc.pririren.menu.content_library.ContentLibraryFragment
import com.philips.cdp.ohc.pririren.menu.dpvisit.MyDentalProfessionalFragment
import com.philips.cdp.ohc.pririren.menu.guided_brushing_settings.GuidedSettingsFragment
import com.philips.cdp.ohc.pririren.menu.privacy.AboutPrivacyRules
import com.philips.cdp.ohc.pririren.menu.product_details.ProductDetailFragment
import com.philips.cdp.ohc.pririren.menu.settings.SettingsFragment
import com.philips.cdp.ohc.pririren.profile.PreferredNameFragment
import com.philips.cdp.ohc.pririren.profile.ProfileDetailFragment
import com.philips.cdp.ohc.pririren.utils.CountryChecker
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.pririren.menu.deviceInfo.DeviceInfoFragment
import customercare.CustomerCareDetailsFragment

open class MenuFragmentViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val featureProvider: FeatureProvider,
    private val productConfig: CategoryProductInfo,
    private val applicationCache: ApplicationCache,
    private val countryHelper: CountryChecker
) : BaseViewModel() {

    /**
     * Each rebuild replaces this value with a newly built list rather than editing the old one in
     * place.
     */
    private val menuItems: MutableLiveData<ArrayList<MenuItems>> = MutableLiveData(arrayListOf())
    /**
     * Snapshot of the onboarded-device count, which hasOnboardingChanged compares against the live
     * preference value.
     */
    private var devicesOnboarded: Int = sharedPreferencesHelper.onboardingPreference.devicesOnboarded
    /**
     * This block must stay below both field declarations, because Kotlin runs initializers in
     * order and updateMenuItems writes to menuItems.
     */
    init {
        updateMenuItems()
    }

    companion object {
    }
    /**
     * The privacy rules entry is added only for China, and it opens full screen.
     */
    private fun addPrivacyRulesItem(menuItems: ArrayList<MenuItems>) {
        if (countryHelper.isChina()) {
            menuItems.add(MenuItems(R.drawable.note, R.string.ABOUT_PRIVACY_RULES, AboutPrivacyRules::class.java.name, true))
        }
    }

    /**
     * Appends in a fixed order: dental professional, about, help when enabled, then device info
     * last.
     */
    private fun addSupportItems(menuItems: ArrayList<MenuItems>) {
        menuItems.addAll(
            listOf(
                MenuItems(R.drawable.dental_professional_icon, R.string.DENTAL_PRF_TITLE, MyDentalProfessionalFragment::class.java.name),
                MenuItems(R.drawable.about_icon, R.string.ABOUT, AboutFragment::class.java.name),
                )
        )
        // The help entry depends on the product config, and its target screen depends on the
        // country.
        if (isHelpAvailable()) menuItems.add(
            MenuItems(R.drawable.help_and_support_icon, R.string.HELP_AND_SUPPORT, getSupportFragmentClass().name)
        )
        //Device info is last on support menu
        menuItems.add(MenuItems(R.drawable.device_info, R.string.DEVICE_INFO, DeviceInfoFragment::class.java.name))
    }

    /**
     * Appends three to five entries: products, brush head, app controls and guided brushing when
     * the handle supports them, then the content library.
     */
    private fun addMyProductItems(menuItems: ArrayList<MenuItems>) {
        menuItems.add(MenuItems(R.drawable.my_products_icon, R.string.MY_PRODUCTS, ProductDetailFragment::class.java.name, true))
        menuItems.add(MenuItems(R.drawable.my_brush_head_icon, R.string.HMBG_MY_BH, BhmFragmentResolver::class.java.name, true))
        addAppControlsItem(menuItems)
        addGuidedBrushingItem(menuItems)
        menuItems.add(
            MenuItems(R.drawable.tips_and_tricks_icon, R.string.CONTENT_LIBRARY, ContentLibraryFragment::class.java.name)
        )
    }

    private fun addGuidedBrushingItem(menuItems: ArrayList<MenuItems>) {
        if (featureProvider.onBoardedHandleFeature.isIMUSupported()) {
            menuItems.add(MenuItems(R.drawable.guided_brushing_settings_icon, R.string.GUIDED_BRUSHING, getGuidedBrushingSettingsName()))
        }
    }

    private fun addShopItem(menuItems: ArrayList<MenuItems>) {
        //shop product
        menuItems.add(MenuItems(R.drawable.shop_for_products_icon, R.string.PROD_SHOP, ShopForProductsFragment::class.java.name))
    }

    private fun addAppControlsItem(menuItems: ArrayList<MenuItems>) {
        //App controls
        if (featureProvider.onBoardedHandleFeature.isHandleControlSupported()) {
            menuItems.add(MenuItems(R.drawable.toothbrush_settings_icon, R.string.APP_CONTROLS_HEADER, ToothbrushSettingsFragment::class.java.name, true))
        }
    }

    private fun addReservedItems(menuItems: ArrayList<MenuItems>) {
        // Currently adds nothing
    }

    /**
     * Japan gets CustomerCareDetailsFragment; every other country gets DigitalCareHostFragment.
     */
    private fun getSupportFragmentClass(): Class<*> {
        return if (countryHelper.isJapan()) {
            CustomerCareDetailsFragment::class.java
        } else
            DigitalCareHostFragment::class.java
    }

    /**
     * For example, a snapshot of 1 and a stored value of 2 gives true.
     */
    private fun hasOnboardingChanged(): Boolean {
        return devicesOnboarded != sharedPreferencesHelper.onboardingPreference.devicesOnboarded
    }

    private fun isHelpAvailable(): Boolean {
        return ProductConfigSupport.isHelpAndSupportEnabled(productConfig)
    }

    /**
     * The simplified menu is chosen when ProductConfigSupport.isPhCloudUnsupported reports true
     * for the product config.
     */
    private fun isSimplifiedMenu(): Boolean {
        return ProductConfigSupport.isPhCloudUnsupported(productConfig)
    }

    /**
     * LiveData's value setter must run on the main thread, so callers of this method must be on it
     * too.
     */
    private fun updateMenuItems() {
        val menuItems = buildMenuItems()
        this.menuItems.value = menuItems
    }
    /**
     * Open, so subclasses can point the guided brushing entry at a different screen class.
     */
    open fun getGuidedBrushingSettingsName(): String{
        return GuidedSettingsFragment::class.java.name
    }
    fun getMenuItemsLiveData(): MutableLiveData<ArrayList<MenuItems>>{
        return menuItems
    }

    /**
     * Worked example with the handle supporting both features, help enabled and the country not
     * China: the simplified path yields 10 entries (profile via PreferredNameFragment, products,
     * brush head, app controls, guided brushing, content library, dental professional, about,
     * help, device info). The full path yields 12 (profile via ProfileDetailFragment, the same
     * product entries, shop after the content library, the support entries, then settings).
     */
    open fun buildMenuItems(): ArrayList<MenuItems> {
        val menuItems: ArrayList<MenuItems>
        if (isSimplifiedMenu()) {
            menuItems = arrayListOf(MenuItems(R.drawable.profile_icon, R.string.PROFILE, PreferredNameFragment::class.java.name))
            addMyProductItems(menuItems)
            addSupportItems(menuItems)
            addPrivacyRulesItem(menuItems)
            addReservedItems(menuItems)
        } else {
            menuItems = arrayListOf(
                MenuItems(R.drawable.profile_icon, R.string.PROFILE, ProfileDetailFragment::class.java.name)
            )
            addMyProductItems(menuItems)
            addShopItem(menuItems)
            addSupportItems(menuItems)
            // The settings entry exists only in the full menu; it sits after the support entries
            // and before privacy rules.
            menuItems.add(MenuItems(R.drawable.settings_icon, R.string.ONBG_FEATURE_TOUR_PG6, SettingsFragment::class.java.name, true))

            addPrivacyRulesItem(menuItems)
            addReservedItems(menuItems)
        }
        return menuItems
    }

    /**
     * Returns an empty string when no device is cached.
     */
    fun getDeviceModelNumber(): String = applicationCache.getDevice()?.modelNumber ?: ""
    fun getProductConfig() = productConfig

    /**
     * The snapshot is updated before the rebuild, so repeated calls with no new onboarding do not
     * rebuild again.
     */
    fun refreshIfOnboardingChanged() {
        if (hasOnboardingChanged()) {
            logI("MenuFragmentViewModel", "refreshMenuList... ")
            devicesOnboarded = sharedPreferencesHelper.onboardingPreference.devicesOnboarded
            updateMenuItems()
        }
    }


}
