/*
 * Hosts a tabbed home screen where a TabLayout drives a ViewPager2 of fragments, and
 * BottomNavViewModel LiveData supplies the tab list and the selected item. onCreate registers the
 * back handler and the result launcher, and initUi then wires fragmentStack and the LiveData
 * observers. When the nav items arrive, the pager and the tabs are built. Each tab tap passes
 * through onTabSelect, which records the item, posts a HOME_TAB_CHANGE event, and either opens the
 * full-screen flow or clears the back stack. Results from the launcher come back under code 1000
 * and can select the last nav item.
 */
package com.philips.cdp.ohc.pririren.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import binding.HomeBaseBinding
import app.browser.BrowserDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleNavigationActivity
import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragment
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.BaseCoreJetPackFragment
import eventbus.postEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

open class HomeBaseUIActivity :
    BleNavigationActivity(), ActivityLauncherProvider {

    protected lateinit var viewBinding: HomeBaseBinding
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    private var selectedTab: Tab? = null

    private val viewModel: BottomNavViewModel by viewModel<BottomNavViewModel>()
    private var bottomNavItems: ArrayList<BottomNavItems> = ArrayList()
    /**
     * Prefix joined with the selected tab position to find the pager's fragment by tag, for
     * example position 2 gives "f2".
     */
    private val tag = "f"

    /**
     * Enabled from the start. The current fragment gets first chance to consume back, then the
     * activity's back stack is popped, and the activity finishes only when that stack is empty.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!handleBackPress()) {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        }
    }

    // --- Setup & Initialization ---
    private fun initHomeNavigation() {
        fragmentStack.initialize(
            supportFragmentManager,
            { viewBinding.leftNav.childCount },
            { viewBinding.rightNav.childCount },
            onSelected = ::onHomePageViewerLifeCycleChange,
            onCleared = ::onBackStackChange,
        )
    }

    private fun setupViewPager() {
        val viewPager2: ViewPager2 = viewBinding.viewPager
        // Set to the item count so every tab's page stays alive rather than being recreated on
        // each switch.
        viewPager2.offscreenPageLimit = bottomNavItems.size
        viewPager2.adapter = BottomNavPagerAdapter(supportFragmentManager, bottomNavItems, lifecycle)
        viewPager2.isUserInputEnabled = false  // disable gesture swipe
    }

    // --- Back Handling ---
    private fun handleBackPress(): Boolean {
        val currentFragment: Fragment? = fragmentStack.currentFragment()
        // Returns true only when the current fragment is one of these three types and its own
        // onBackPressed consumed the event. It returns false for null or for any other type.
        return (currentFragment is BaseCoreFragment && currentFragment.onBackPressed()) || (currentFragment is BaseCoreJetPackFragment && currentFragment.onBackPressed()) || (currentFragment is BrowserDialogFragment && currentFragment.onBackPressed())
    }

    // --- Tab Selection Logic ---
    private fun handleNavItemSelection(item: BottomNavItems) = if (item.isFullscreen) {
        openDesiredScreenOnLaunch()
        true
    } else false

    private fun selectTabIfChanged(tab: Tab?): Boolean {
        if (selectedTab != tab) {
            selectedTab = tab
            // Posting to the main looper makes the clear run after the current tab dispatch has
            // finished. The method then returns false whether or not the tab changed.
            Handler(Looper.getMainLooper()).post { refreshSelectedFragment() }
        }
        return false
    }

    private fun refreshSelectedFragment() {
        // Keeps the back stack while a BrushingFragment is on top, so a live brushing screen is
        // not dropped by a tab change.
        if (fragmentStack.currentFragment() !is BrushingFragment) {
            fragmentStack.clearBackStack()
        }
    }

    private fun onBackStackChange() {
        // A nav side stays clickable only while it holds child views.
        viewBinding.leftNav.isClickable = viewBinding.leftNav.childCount > 0
        viewBinding.rightNav.isClickable = viewBinding.rightNav.childCount > 0
    }

    private fun onHomePageViewerLifeCycleChange(isVisible: Boolean) {
        if (!isVisible) return
        val fragmentPosition = viewBinding.tabLayout.selectedTabPosition
        val selectedTabFragment = supportFragmentManager.findFragmentByTag("$tag${viewBinding.tabLayout.selectedTabPosition}")
        logInfo("HomeNavigation", "selectedTabFragment : $selectedTabFragment, selected Tab position: $fragmentPosition")
        // Forces a resume on the selected page's fragment when the home pager becomes visible
        // again.
        if (selectedTabFragment?.isAdded == true) {
            selectedTabFragment.onResume()
        }
    }

    // --- Item Selection ---
    private fun selectNavItem(items: BottomNavItems) {
        if (!handleNavItemSelection(items)) {
            // The stack is cleared before the tab changes, so the new tab never shows fragments
            // left over from the previous one.
            fragmentStack.clearBackStack()
            viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(viewModel.indexOfItem(items)))
        }
    }

    private fun onTabSelect(tab: Tab?): Boolean {
        // Needs a non-null tab whose position lies inside bottomNavItems.
        val item = bottomNavItems[tab?.position!!]
        viewModel.setSelectedItem(item)
        postEvent(EventBusKey.HOME_TAB_CHANGE, item)
        // Returns true for full-screen items and false otherwise, because selectTabIfChanged
        // always returns false.
        return if (!handleNavItemSelection(item)) selectTabIfChanged(tab) else true
    }

    private fun prepareBottomNavigation() {
        with(viewBinding) {
            tabLayout.apply {
                setTabSelectListener(::onTabSelect)
                tabGravity = TabLayout.GRAVITY_FILL
                tabMode = TabLayout.MODE_FIXED
                // Tabs are created from the adapter's page count with an empty configuration, so
                // icons and titles are set in the loop below.
                TabLayoutMediator(this,viewPager,  true, false) { _, _ -> }.attach()
                // The range includes tabCount. For that last index getTabAt returns null, and the
                // safe call skips it before bottomNavItems is indexed.
                for (i in 0..tabCount) {
                    getTabAt(i)?.setIcon(bottomNavItems[i].drawable)?.setText(bottomNavItems[i].title)
                }
            }
        }
    }


    private fun init() {
        // Returns early if observers already exist, so a repeated init does not attach duplicate
        // observers.
        if (viewModel.navItemsLiveData.hasObservers()) return
        viewModel.navItemsLiveData.observe(this) { items ->
            bottomNavItems = items
            setupViewPager()
            prepareBottomNavigation()
        }

        // Any later change to the selected item, including the one made after an activity result,
        // goes through selectNavItem.
        viewModel.selectedItemLiveData.observe(this) { selectNavItem(it) }
    }

    // --- Activity Result Handling ---
    override fun onActivityResultReceived(requestCode: Int, result: ActivityResult) {
        super.onActivityResultReceived(requestCode, result)
        // 1000 matches the code passed by the launcher registered in onCreate. Visibility is
        // restored on any result, but only RESULT_OK selects the last nav item.
        if (requestCode == 1000) {
            viewModel.visibleLiveData.value = true
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.selectedItemLiveData.value = viewModel.navItemsLiveData.value?.last()
            }
        }
    }

    override fun getViewBinding(): ViewBinding {
        // Assigns the lateinit field, so this must run before any other member reads viewBinding.
        viewBinding = HomeBaseBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun getContainerId(): Int {
        return R.id.upperContainer
    }

    override val intentLauncher: ActivityResultLauncher<Intent> get() {
        return startForResult
    }

    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)
        initHomeNavigation()
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Registered inside onCreate, before the activity is started, as the result API requires.
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResultReceived(1000, result)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter so the pager no longer holds its fragments after destruction.
        viewBinding.viewPager.adapter = null
    }
}
