package com.philips.cdp.ohc.pririren.menu

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import com.google.firebase.FirebaseApp
import com.philips.connectivity.android.common.ContextProviderInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.c2me.dataact.FakeAndroidKeyStore
import com.philips.cdp.ohc.pririren.config.AEMCacheConfigHelper
import com.philips.cdp.ohc.pririren.config.RemoteConfigHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.ZalvoriaApplication
import com.philips.cdp.ohc.pririren.main.ActivityLauncherProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.menu.product_details.ProductDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Opens a menu screen as the home activity does: Koin started as the application starts it, the
 * activity-held view models created from Koin (BleActivity's `by viewModel()`), HomeNavigation
 * given the activity's fragment manager, and the screen made from its class name and pushed.
 */
object MenuScreenHost {

    /**
     * Under AppHostRunner the app (ZalvoriaApplication) has started Koin, Firebase and the manifest's
     * providers; otherwise (an application class set in @Config) this starts them as it does.
     */
    fun startKoin() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // What the device gives the app: Bluetooth LE, and the Android key store.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        FakeAndroidKeyStore.install()
        // Onboarding leaves the user's profile in the application cache before home (and its menu) opens.
        if (UtilityAppContext.getApplicationCache().profile == null) {
            UtilityAppContext.getApplicationCache().profile = Profile().apply { id = "profile-1" }
        }
        if (app !is ZalvoriaApplication) {
            stopKoin()
            // The manifest's providers: FirebaseInitProvider (remote config gives the product
            // config) and ContextProviderInitializer (the Bluetooth library's context).
            if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
            Robolectric.setupContentProvider(ContextProviderInitializer::class.java)
            Module.initKoin(app)
        }
        // RemoteConfigHelper and AEMCacheConfigHelper (BleActivityViewModel takes the second): no
        // module registers them yet.
        loadKoinModules(module {
            single { RemoteConfigHelper(get()) }
            single { AEMCacheConfigHelper(get(), get()) }
        })
    }

    /**
     * The user's country and its product configuration, as Firebase Remote Config hands them to the
     * app (key Config_<country>, the PRODUCT_CONFIG object): the configuration the app bundles for
     * the country (the US one when it bundles none), with [entries] put over it.
     */
    fun productConfig(country: String, vararg entries: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val bundled = ("ProductsConfiguration_$country.json").takeIf { it in app.assets.list("")!! } ?: "ProductsConfiguration_US.json"
        val productConfig = JSONObject(app.assets.open(bundled).bufferedReader().use { it.readText() })
        val given = JSONObject(entries.joinToString(",", "{", "}"))
        given.keys().forEach { productConfig.put(it, given.get(it)) }
        SharedPreferencesHelper.getInstance(app).generalPreference.countryCode = country
        val remote = FirebaseRemoteConfig.getInstance()
        val key = "Config_$country"
        val value = "{\"PRODUCT_CONFIG\":$productConfig}"
        remote.setDefaultsAsync(AppUser.servedRemoteConfig + mapOf(key to value))
        val deadline = System.currentTimeMillis() + 5_000
        while (remote.getString(key) != value && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
    }

    val navigation: HomeNavigation get() = GlobalContext.get().get()

    /** The home activity's part these screens use: a fragment host that launches activities for a result. */
    class HostActivity : FragmentActivity(), ActivityLauncherProvider {
        override val intentLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    }

    /** [withBle]: the view models BleActivity holds for its fragments (`by viewModel()`), as it sets them up. */
    fun activity(withBle: Boolean = false): FragmentActivity {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        if (withBle) {
            activity.getViewModel<BleActivityViewModel>()
            activity.getViewModel<ProductDetailViewModel>().setApplicationContext(activity.applicationContext)
        }
        navigation.initialize(activity.supportFragmentManager, { 0 }, { 0 }, {}, {}, android.R.id.content)
        return activity
    }

    fun <T : Fragment> open(className: String, activity: FragmentActivity = activity()): T {
        val manager = activity.supportFragmentManager
        val fragment = manager.fragmentFactory.instantiate(activity.classLoader, className)
        navigation.navigateTo(fragment)
        idle()
        @Suppress("UNCHECKED_CAST")
        return fragment as T
    }

    fun top(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull()

    /** Clicks the view under [root] that shows [text] (dialog buttons have no fixed ids). */
    fun clickText(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        checkNotNull(find(root)) { "no view shows \"$text\"" }.performClick()
        idle()
    }

    /**
     * Taps the shown word [text] in the window of [root] as a finger does: the window is laid out,
     * the touch goes down and up at the word's centre (scrolled into the window where the screen
     * scrolls), and whatever view lies on top there takes it
     * (the word's own control, the row that holds it, or a screen pushed over it).
     */
    fun tapText(root: View, text: String) {
        val window = root.rootView
        window.measure(View.MeasureSpec.makeMeasureSpec(window.width.takeIf { it > 0 } ?: 1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(window.height.takeIf { it > 0 } ?: 1920, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, window.measuredWidth, window.measuredHeight)
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val word = checkNotNull(find(window)) { "no view shows \"$text\"" }
        check(word.width > 0 && word.height > 0) { "\"$text\" has no size" }
        // The user scrolls a screen that scrolls until the word shows.
        word.requestRectangleOnScreen(android.graphics.Rect(0, 0, word.width, word.height), true)
        // Where the word lies in the window (a dialog's window is laid out here but not attached).
        val chain = generateSequence(word) { (it.parent as? View)?.takeIf { _ -> it !== window } }.toList()
        val x = chain.sumOf { it.left - it.scrollX } + word.width / 2f
        val y = chain.sumOf { it.top - it.scrollY } + word.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val event = android.view.MotionEvent.obtain(time, time, action, x, y, 0)
            window.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
