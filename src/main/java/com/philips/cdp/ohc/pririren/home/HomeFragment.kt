/*
 * Builds the home screen as a RecyclerView of cards, where each card type is looked up by key in
 * HomeCardRegistry and handed, along with the shared CardAdapter, to a helper UI or factory class
 * that fills it. initUiOnViewCreated creates the adapter, then refreshHome applies the configured
 * card order and calls showAllCards. LiveData observers rebuild the whole home on content sync,
 * redraw the greeting on a name change and refetch tutorials on certain flags. onResume refreshes
 * the helpers kept in fields. The fragment listens to AppStatusObserver from view creation until
 * onDestroyView, forwarding background and foreground events to HomeFragmentViewModel.
 */
package com.philips.cdp.ohc.pririren.home

import android.view.View
import androidx.fragment.app.activityViewModels
import app.blocking.BlockingTaskFragmentOps
import app.home.cards.CardAdapter
import com.philips.cdp.ohc.pririren.AppStatusObserver
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ToolbarFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSkillSetupViewModel
import com.philips.cdp.ohc.pririren.ble.OfflineSessionSyncData
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.blehome.DeviceAssociationDialog
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import com.philips.cdp.ohc.pririren.dental_diary.view_models.SelectRoutineViewModel
import com.philips.cdp.ohc.pririren.home.home_buckets_ui.BleDeviceCardFactory
import com.philips.cdp.ohc.pririren.home.home_buckets_ui.DentalDiaryCardFactory
import com.philips.cdp.ohc.pririren.home.home_buckets_ui.HomeBucket3UI
import com.philips.cdp.ohc.pririren.home.home_buckets_ui.HomeBucket4UI
import com.philips.cdp.ohc.pririren.home.home_buckets_ui.HomeGreetingsUI
import com.philips.cdp.ohc.pririren.home.home_buckets_ui.HomeNavigationCardFactory
import com.philips.cdp.ohc.pririren.home.home_buckets_ui.HomeNotificationsUI
import com.philips.cdp.ohc.pririren.home.home_buckets_ui.HomeProductCardUI
import com.philips.cdp.ohc.pririren.home.home_buckets_ui.HomeTutorialsUI
import com.philips.cdp.ohc.pririren.home.home_buckets_ui.HomeWhatsNewUI
import com.philips.cdp.ohc.pririren.home.product_card.DeviceStateManager
import com.philips.cdp.ohc.pririren.home.product_card.ProductCardViewModel
import com.philips.cdp.ohc.pririren.main.BottomNavViewModel
import com.philips.cdp.ohc.pririren.main.HomeBlockingTaskActivityViewModel
import com.philips.cdp.ohc.pririren.onboarding.launchOnBoarding
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.regular_use.RegularUseViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.LastActiveBHInfoViewModel
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import app.binding.HomeBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.systembar.SystemBarStyle

/**
 * Implements AppStatusListener so that AppStatusObserver can deliver onAppBackground and
 * onAppForeground once the fragment registers itself in initUiOnViewCreated. showAllCards is open,
 * so a subclass can change which cards appear.
 */
open class HomeFragment : ToolbarFragment(), AppStatusObserver.AppStatusListener {

    // region Variables
    protected lateinit var homeRecyclerAdapter: CardAdapter
    /**
     * Non-null only between bindView and unbindView; activityBinding's !! throws if it is read
     * outside that window.
     */
    private var binding: HomeBinding? = null
    private val activityBinding get() = binding!!

    /**
     * Delegates marked viewModel() are scoped to this fragment through Koin. Those marked
     * activityViewModels() or activityViewModel() are shared with the host activity, so other
     * screens see the same instances.
     */
    private val homeViewModel: HomeFragmentViewModel by viewModel()
    private val bleManager: AppStatusObserver by inject()
    val bleHomeViewModel: BleActivityViewModel by activityViewModels()
    private val mainViewModel: BottomNavViewModel by activityViewModels()
    private val blockingTaskViewModel: HomeBlockingTaskActivityViewModel by activityViewModels()
    private val regularUseViewModel: RegularUseViewModel by viewModel()
    private val productCardViewModel: ProductCardViewModel by viewModel()
    private val dartSkillSetupViewModel: DartSkillSetupViewModel by viewModel()
    private val lastActiveBhInfoViewModel: LastActiveBHInfoViewModel by viewModel()
    private val dentalDiaryViewModel: DentalDiaryViewModel by viewModel()
    private val selectRoutineViewModel: SelectRoutineViewModel by activityViewModel()

    /**
     * These helpers are kept so onResume can refresh them. Each stays null until its show* method
     * finds its card in the registry, and the ?. calls in onResume then skip it.
     */
    private var whatsNewUi: HomeWhatsNewUI? = null
    private var tutorialsUi: HomeTutorialsUI? = null
    private var productCardUi: HomeProductCardUI? = null

    /**
     * Set in onStart and read by the adapter's first-item listener, which logs the time taken
     * until the first card appeared.
     */
    private var startTime: Long = 0
    // endregion

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun bindView(rootView: View) {
        binding = HomeBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun getTitleResId(): Int? = null

    override fun getPageName(): String = "Dynamic Stream"

    override fun getSystemBarStyle(): SystemBarStyle =
        SystemBarStyle(R.color.white,true)

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        appTentiveEngage("App Launch")
        // Must run before refreshHome, because every show* method reads the lateinit
        // homeRecyclerAdapter; reversing the order would throw
        // UninitializedPropertyAccessException.
        initRecyclerView()
        refreshHome()
        registerPreferredNameUpdate()
        registerAutoUpdate()
        observeDebugToastMessage()
        observeElviVikChangeStatus()
        observeNewHandleOnboardedStatus()
        // Paired with removeListener in onDestroyView, so background and foreground callbacks only
        // arrive while the view exists.
        bleManager.addListener(this)
        dartSkillSetupViewModel.sendAnalytics()

        if (homeViewModel.shouldShowOnboarding()){
            launchOnBoarding(OnBoardingPath.DEVICE_SWITCHING)
        }

        // Each offline sync update goes to handleBleState, which may trigger the Dart skill setup.
        bleHomeViewModel.offlineSyncData.observe(viewLifecycleOwner) {
            handleBleState(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so the logged load time is measured from the most recent onStart.
        startTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the first-brushing card can be swapped out after the user
        // returns from their first online session.
        checkFirstBrushing()
        tutorialsUi?.refreshTutorials()
        dartSkillSetupViewModel.setUp()
        whatsNewUi?.refreshDartCards()
        productCardUi?.refreshIfConnected()
        bleHomeViewModel.checkInvalidChargerNotification()
        dentalDiaryViewModel.calculateHoursSinceLastSync()
        homeViewModel.refreshHomeData()
    }

    override fun onAppBackground() {
        homeViewModel.recordLastVisit()
    }

    override fun onAppForeground() {
        homeViewModel.onAppForeground()
    }

    /**
     * Called on view creation, on each content sync emission, and after the device association
     * dialog closes. Each call reapplies the card order from the home category config before
     * adding the cards again.
     */
    private fun refreshHome() {
        HomeCardRegistry.updateCardOrder(homeViewModel.getHomeCategoryConfig())
        showAllCards()

        homeViewModel.clearPendingInsights()
        homeViewModel.trackDynamicStreamContentIds(10000)
        homeViewModel.trackDaysSinceLastSync()
    }

    private fun initRecyclerView() {
        // The first card added to the list hides the loader and logs the load time.
        homeRecyclerAdapter = CardAdapter(
                firstItemAddedListener = {
                    logD(
                            "HomeFragment",
                            "Load Time: ${System.currentTimeMillis() - startTime} ms"
                    )
                    ViewUtils.hideView(activityBinding.loader)
                }
        )

        activityBinding.homeList.adapter = homeRecyclerAdapter
    }

    /**
     * Tutorials are refetched only when the flag emits true; false emissions are ignored.
     */
    private fun observeElviVikChangeStatus() {
        lastActiveBhInfoViewModel.getElviVikChangedFlag().observe(
                viewLifecycleOwner
        ) {
            if (it) {
                homeViewModel.fetchTutorials()
            }
        }
    }
    private fun observeDebugToastMessage() {
        homeViewModel.debugToastLiveData.observe(
                viewLifecycleOwner
        ) {}
    }

    /**
     * Tutorials are refetched whenever the bottom navigation view model reports visible as true.
     */
    private fun observeNewHandleOnboardedStatus() {
        mainViewModel.visibleLiveData.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                homeViewModel.fetchTutorials()
            }
        }
    }

    /**
     * Acts only when syncStatus equals 2 and isElviVikNearlyEmpty returns exactly true; a false or
     * null result does nothing.
     */
    private fun handleBleState(state: OfflineSessionSyncData) {
        if (state.syncStatus == 2){
            if(lastActiveBhInfoViewModel.isElviVikNearlyEmpty() == true){
                dartSkillSetupViewModel.setUp(
                        1,
                        requireContext())
            }
        }
    }

    /**
     * Skipped entirely when PayersConfig has an enabled configuration. Otherwise it acts only when
     * exactly one session is stored online: it removes the first-brushing card, adds the bucket 4
     * cards, and adds the firstPrivaNex card if there has been no brushing today. A count of 0, or
     * of 2 or more, changes nothing.
     */
    private fun checkFirstBrushing() {
        if (!PayersConfig.hasEnabledConfiguration()) {
            if (homeViewModel.onlineStoredSessionsCount == 1) {
                // Remove the first brushing card
                HomeCardRegistry.findCard("firstBrushing")
                    ?.let { navCard -> homeRecyclerAdapter.removeCardType(navCard) }

                showBucket4()
                if (homeViewModel.hasNoBrushingToday) {
                    showFirstPrivaNex()
                }
            }
        }
    }

    /**
     * Each emission rebuilds the whole home and then asks the blocking-task view model to handle
     * startup notifications.
     */
    private fun registerAutoUpdate() {
        homeViewModel.contentfulSyncLiveData.observe(viewLifecycleOwner) {
            refreshHome()
            blockingTaskViewModel.handleStartupNotifications()
        }
    }

    /**
     * The greeting is rebuilt with the current needsBaselineSync value whenever the preferred name
     * changes.
     */
    private fun registerPreferredNameUpdate() {
        homeViewModel.preferredNameLiveData.observe(viewLifecycleOwner) {
            showGreetings(bleHomeViewModel.needsBaselineSync)
        }
    }

    /**
     * Adds nothing if the registry has no "bucket3" card.
     */
    private fun showBucket3() {
        HomeCardRegistry.findCard("bucket3")?.let { navCard ->
            HomeBucket3UI(
                    homeCardType = navCard,
                    viewModel = homeViewModel,
                    viewLifecycleOwner = viewLifecycleOwner,
                    homeRecyclerAdapter = homeRecyclerAdapter,
                    activityViewModel = mainViewModel,
                    regularUseViewModel = regularUseViewModel,
                    bleActivityViewModel = bleHomeViewModel
            ).initBucket3Card()
        }
    }

    private fun showBucket4() {
        val navCards = listOf(
                HomeCardRegistry.findCard("bucket4Default"),
                HomeCardRegistry.findCard("bucket4NoDataSync"),
                HomeCardRegistry.findCard("bucket4ContentDonut"),
                HomeCardRegistry.findCard("bucket4MouthMap")
        )
        // All four bucket 4 card types are required; if any one is missing from the registry, no
        // bucket 4 card is shown. Because of this check, requireNoNulls cannot throw here.
        if (!navCards.contains(null))
            HomeBucket4UI(
                    bucket4CardTypeList = navCards.requireNoNulls(),
                    viewModel = homeViewModel,
                    viewLifecycleOwner = viewLifecycleOwner,
                    homeRecyclerAdapter = homeRecyclerAdapter,
                    homeNavigation = homeNavigation
            ).init()
    }

    /**
     * Adds the dental diary card only when the registry has a "dentalDiary" entry.
     */
    private fun showDentalDiary() {
        HomeCardRegistry.findCard("dentalDiary")?.let { navCard ->
            DentalDiaryCardFactory(
                navCard,
                homeRecyclerAdapter,
                dentalDiaryViewModel,
                bleHomeViewModel,
                selectRoutineViewModel
            ).addDentalDiaryCard()
        }
    }

    /**
     * Adds the device-not-associated card. Its action opens the association dialog, and the
     * dialog's callback runs refreshHome, so the card set is rebuilt after association.
     */
    private fun showFirstBrushingCard() {
        HomeCardRegistry.findCard("firstBrushing")?.let { navCard ->
            BleDeviceCardFactory(
                homeCardType = navCard,
                homeNavigation = homeNavigation,
                homeRecyclerAdapter = homeRecyclerAdapter,
                bleActivityViewModel = bleHomeViewModel
            ).addDeviceNotAssociatedCard {
                DeviceAssociationDialog(requireContext(), activity?.supportFragmentManager!!)
                        .showAssociationDialog { refreshHome() }
            }
        }
    }

    private fun showFirstPrivaNex() {
        HomeCardRegistry.findCard("firstPrivaNex")
            ?.let { navCard ->
                HomeNavigationCardFactory(
                    homeCardType = navCard,
                    homeNavigation = homeNavigation,
                    homeRecyclerAdapter = homeRecyclerAdapter,
                ).addNavigationCard()
            }
    }

    private fun showGreetings(isFirstOnlineBrushingSession: Boolean) {
        HomeCardRegistry.findCard("greetings")
            ?.let { navCard ->
                HomeGreetingsUI(
                    homeCardType = navCard,
                    viewModel = homeViewModel,
                    viewLifecycleOwner = viewLifecycleOwner,
                    homeRecyclerAdapter = homeRecyclerAdapter,
                ).showGreetings(isFirstOnlineBrushingSession)
            }
    }

    /**
     * The DeviceStateManager is obtained lazily through Koin inside this method. The host activity
     * must implement BlockingTaskFragmentOps, otherwise the cast throws ClassCastException when
     * the card exists.
     */
    private fun showProductCard() {
        val bucket2Component: DeviceStateManager by inject()

        HomeCardRegistry.findCard("productCard")?.let { navCard ->
            productCardUi = HomeProductCardUI(
                context = requireContext(),
                homeCardType = navCard,
                viewLifecycleOwner = viewLifecycleOwner,
                homeRecyclerAdapter = homeRecyclerAdapter,
                bleActivityViewModel = bleHomeViewModel,
                productCardViewModel = productCardViewModel,
                deviceStateManager = bucket2Component,
                homeNavigation = homeNavigation,
                activityViewModel = mainViewModel,
                blockingTaskLauncher = activity as BlockingTaskFragmentOps,
                sharedPreferencesHelper = homeViewModel.getPreferences()
            ).also { it.initialize() }
        }
    }

    /**
     * Assigned from the whole let expression, so tutorialsUi becomes null when the "tutorials"
     * card is missing, replacing any earlier helper.
     */
    private fun showTutorials() {
        tutorialsUi = HomeCardRegistry.findCard("tutorials")?.let { navCard ->
            HomeTutorialsUI(
                homeCardType = navCard,
                viewModel = homeViewModel,
                viewLifecycleOwner = viewLifecycleOwner,
                homeRecyclerAdapter = homeRecyclerAdapter,
                homeNavigation = homeNavigation
            ).also { it.initTutorials() }
        }
    }

    /**
     * Unlike tutorialsUi, whatsNewUi is assigned only inside the let, so a missing "whatsNew" card
     * leaves the previous helper in place.
     */
    private fun showWhatsNew() {
        HomeCardRegistry.findCard("whatsNew")?.let { navCard ->
            whatsNewUi = HomeWhatsNewUI(
                context = requireContext(),
                homeCardType = navCard,
                homeNavigation = homeNavigation,
                viewModel = homeViewModel,
                viewLifecycleOwner = viewLifecycleOwner,
                homeRecyclerAdapter = homeRecyclerAdapter,
                dartSkillSetupViewModel = dartSkillSetupViewModel,
                homeBaseUIActivityViewModel = mainViewModel,
                dartPreference = homeViewModel.getPreferences().dartPreference,
            ).also { it.initialize() }
        }
    }

    /**
     * Adds cards in this order: greeting, notifications, tutorials, then either the first-brushing
     * card (when needsBaselineSync is true) or bucket 4 plus firstPrivaNex (when there has been no
     * brushing today), followed by bucket 3, the product card, What's New and the dental diary.
     */
    open fun showAllCards() {
        val noBrushingSessionRecorded = bleHomeViewModel.needsBaselineSync
        showGreetings(noBrushingSessionRecorded)

        HomeCardRegistry.findCard("notifications")?.let {
            showNotifications(it)
        }

        showTutorials()

        if (noBrushingSessionRecorded) {
            showFirstBrushingCard()
        } else {
            showBucket4()
            if (homeViewModel.hasNoBrushingToday) {
                showFirstPrivaNex()
            }
        }

        showBucket3()
        showProductCard()
        showWhatsNew()
        showDentalDiary()
    }

    /**
     * Builds a new notifications helper on each call and starts the in-app notification for the
     * given card.
     */
    fun showNotifications(homeCardType: HomeCard) {
        HomeNotificationsUI(
                viewModel = homeViewModel,
                viewLifecycleOwner = viewLifecycleOwner,
                homeRecyclerAdapter = homeRecyclerAdapter,
                homeNavigation = homeNavigation,
                bleActivityViewModel = bleHomeViewModel
        ).initInAppNotification(requireContext(), homeCardType)
    }

    /**
     * Unregisters the listener registered in initUiOnViewCreated, so no app status callbacks reach
     * a fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bleManager.removeListener(this)
    }

    companion object
}
