package com.philips.cdp.ohc.pririren.payers.home

import android.app.AlarmManager
import android.app.NotificationManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.HomeBinding
import app.consent.ConsentReviewFragment
import app.home.cards.CardAdapter
import binding.HomeBaseBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.MandatoryConsentErrorFragment
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.PayersConsentStore
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.GaldaLioGroupModelContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayerStreakItemContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayersGreetingDetailsContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayersGreetingTitleContainer
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.TwiceAdayTracker
import com.philips.cdp.ohc.pririren.payers.home.retailerFlow.PayersRetailerHomeFragment
import com.philips.cdp.ohc.pririren.payers.home.retailerFlow.PayersRetailerHomeViewModel
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.platform.pif.chi.datamodel.ConsentStates
import consent.PendingConsent
import content.PayersStreakItem
import insurance.ConsentPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * M6: a member of a payer's (fast) programme opens the app after onboarding: the home shows the
 * payer's tabs, the payer home with its panels, and the payer menu without the entries the payer
 * build hides.
 */
@RunWith(AppHostRunner::class)
class PayersHomeTest {
    companion object {
        const val HOUR = 3_600_000L
        const val DAY = 24 * HOUR

        @BeforeClass
        @JvmStatic
        fun freshContentStore() = HomeAppHost.freshContentStore()
    }

    /** The app's start has synced this content into the content store (as on a device used before). */
    private fun awaitContent(fetch: suspend (locale: String) -> Any?) = assertTrue(HomeAppHost.await {
        runBlocking { fetch(HomeAppHost.preferences.contentfulPreference.localeForVaultDb) } != null })

    /** The payer programme is process-wide state: the home closes, and the next test starts without one. */
    @After
    fun leaveNoProgramme() {
        AppUser.idleUntilConsentWorkEnds()
        home?.destroy()
        HomeAppHost.closeHome()
        // The consent manager outlives the test: the payer consent handlers the sign-in registered go.
        val types = PayersConsentStore().consentDefinitions.flatMap { it.types }
        if (types.isNotEmpty()) ZalvoriaConsentManager.sharedInstance.getConsentManagerInterface().deregisterHandler(types)
        PayersConfig.enableConfigs(null)
        PayersConfig.timestamp = 0
    }

    /**
     * A member of the fast programme, onboarded in it at [joined] (the programme's insurance, as its sign-up stores
     * it; none: onboarded when the home first opens), with [sessions] synced brushings.
     */
    private fun fastProgrammeMember(joined: Long? = null, vararg sessions: Long) {
        HomeAppHost.onboardedUser()
        HomeAppHost.preferences.onboardingPreference.preferredName = "Sam"
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("payerConfiguration_FAST-1" to
            """{"company":"Acme","programCode":"FAST-1","programType":"FAST","consents":[]}"""))
        AppUser.idleUntil { task.isComplete && RemoteConfig.getInstance().getFetchStatus().value != -1 }
        RemoteConfig.getInstance().getFetchStatus().value = 1
        PayersConfig.init(ApplicationProvider.getApplicationContext())
        PayersConfig.enableConfigs("FAST-1")
        PayersConfig.timestamp = 0
        if (joined != null) {
            val stored = CountDownLatch(1)
            AppServices.getTaskHandler(HomeAppHost.context).insuranceContainerHelper.storeInsurance(Insurance().apply {
                programCode = "FAST-1"; onboardedTimeStamp = joined; profileId = HomeAppHost.profileId; isSynced = true; guid = "insurance-1"
            }, { _, _ -> stored.countDown() }, HomeAppHost.context.contentResolver)
            assertTrue(stored.await(10, TimeUnit.SECONDS))
        }
        sessions.forEach { HomeAppHost.storeSession(it, synced = true) }
        awaitContent { PayersGreetingTitleContainer().fetchGreetingTitle(it, "BCBS_Greeting_Evening") }
        awaitContent { PayersGreetingDetailsContainer().fetchGreetingDetails(it, "BCBS_Greeting_Onboard_Done_ForThe_FirstTime") }
    }

    /** The message (or the given [text]) that the payer home's greeting panel shows, once it has one. */
    private fun greetingMessage(text: Int = R.id.txtGreetingPanelDesc): String? {
        val home = HomeAppHost.homeTab(HomeAppHost.openHome())!!
        val message = { home.view?.findViewById<TextView>(text)?.text?.toString() }
        HomeAppHost.await { !message().isNullOrEmpty() }
        return message()
    }

    @Test
    fun aMemberWhoBrushedFourDaysInARowIsGreetedForTheStreak() {
        val today = PririrenDateUtils.getStartOfDay(Date())
        fastProgrammeMember(today - 6 * DAY, *(1..4).map { today - it * DAY + 9 * HOUR }.toLongArray())
        HomeAppHost.preferences.syncPreference.setLastHandleSyncTimeStamp(today - DAY + 9 * HOUR)
        assertEquals("Three days or more in a row: keep it going!", greetingMessage())
        // when the handle last synced, yesterday at nine
        assertTrue(greetingMessage(R.id.lastSyncedLabel)!!.matches(Regex("Last synced at .*9:00.*")))
    }

    @Test
    fun aMemberWhoseLastBrushingIsFiveDaysBackIsToldOfTheMissedDays() {
        val today = PririrenDateUtils.getStartOfDay(Date())
        fastProgrammeMember(today - 10 * DAY, today - 5 * DAY + 9 * HOUR)
        assertEquals("We have not seen your brushing for a few days. Sync your handle to keep your progress.", greetingMessage())
    }

    /** A member who has brushed once a day, for the full two minutes, today and the three days before. */
    private fun onceADayMember() {
        val today = PririrenDateUtils.getStartOfDay(Date())
        fastProgrammeMember(today - 6 * DAY, *(0..3).map { today - it * DAY + 60_000 }.toLongArray())
    }

    /** The payer home's card [name] as its list draws it, scrolled into view, once the home shows it. */
    private fun payerCard(home: Fragment, name: String) = HomeAppHost.cardView(HomeBinding.bind(home.requireView()).homeList, name)

    @Test
    fun aMemberWhoBrushesOnceADayIsInvitedToBrushTwiceADay() {
        onceADayMember()
        val card = payerCard(HomeAppHost.homeTab(HomeAppHost.openHome())!!, "twiceADayHabit")
        assertEquals("Make brushing twice a day a habit", card.findViewById<TextView>(R.id.twice_a_day_title).text.toString())
        assertEquals("I will try it", card.findViewById<TextView>(R.id.done_reading_button).text.toString())
    }

    @Test
    fun theConsistencyCardGivesAMemberWhoBrushesOnceADayAMessageOnEachRow() {
        onceADayMember()
        val home = HomeAppHost.homeTab(HomeAppHost.openHome())!!
        val row = { panel: Int -> payerCard(home, "brushingConsistency").findViewById<View>(panel) }
        val message = { panel: Int -> row(panel).findViewById<TextView>(R.id.txtDescription).text.toString() }
        // The brush-twice-a-day row shows once the member is invited to brush twice a day.
        assertTrue(HomeAppHost.await { row(R.id.panel_twice_aday).isShown })
        // four days in a row until the brush stopped; not once twice a day in the week since joining
        assertEquals("You brushed until your brush stopped 4 days in a row.", message(R.id.panel_untill_stops))
        assertEquals("It has been a week or more since you brushed twice a day. Start again today: morning and evening.",
            message(R.id.panel_twice_aday))
    }

    /**
     * The consistency rows find a streak's or lapse's message by a uid that the entry's uid contains: each uid that
     * they ask for lies in one entry alone, so that (in any order of the content) a one-day streak is not read as ten.
     */
    @Test
    fun eachStreakAndLapseOfTheConsistencyRowsNamesOneMessage() {
        val uids = listOf(R.array.BrushTwiceADayStreaks, R.array.BrushTwiceADayLapses, R.array.BrushUntilStopsStreaks,
            R.array.BrushUntilStopsLapses).flatMap { HomeAppHost.context.resources.getStringArray(it).toList() }
        awaitContent { PayerStreakItemContainer().fetchContentBasedOnContentId(it, uids.first()) }
        val entries = runBlocking { PayerStreakItemContainer().fetch(HomeAppHost.preferences.contentfulPreference.localeForVaultDb) }
            .filterIsInstance<PayersStreakItem>()
        uids.forEach { uid -> assertEquals(uid, 1, entries.count { it.uid!!.contains(uid) }) }
    }

    @Test
    fun tryingTheTwiceADayHabitRunsItsStepsToTheGreetingStatus() {
        onceADayMember()
        val home = HomeAppHost.homeTab(HomeAppHost.openHome())!!
        payerCard(home, "twiceADayHabit").findViewById<View>(R.id.done_reading_button).performClick()
        // The steps run to the greeting status, which takes up the habit event's first day (one without its greeting).
        assertTrue(HomeAppHost.await { home.getViewModel<PayersHomeViewModel>().greetingPanelTracker.greetingMessageController.isEventActive() })
        assertFalse((HomeBinding.bind(home.requireView()).homeList.adapter as CardAdapter).cardTypes.any { it.name == "twiceADayHabit" })
        assertEquals(TwiceAdayTracker.TrackerState.User2XAchieved().state, storedInsurance()?.userState)
    }

    /** The oral-care card shows the group's first card, and from a later day (the home opening again) the next one. */
    @Test
    fun theOralCareCardTurnsToTheNextCardOnALaterDay() {
        fastProgrammeMember(PririrenDateUtils.getStartOfDay(Date()) - 6 * DAY)
        awaitContent { GaldaLioGroupModelContainer().fetchGroup("BCBS_Oral_Card_Content_Group", "uid", it) }
        val title = {
            val home = HomeAppHost.homeTab(HomeAppHost.openHome())!!
            val card = home.getViewModel<PayersHomeViewModel>().galdaLioLiveData
            assertTrue(HomeAppHost.await { card.value != null &&
                (HomeBinding.bind(home.requireView()).homeList.adapter as CardAdapter).cardTypes.any { it.name == "oralCareContent" } })
            card.value!!.title
        }
        val first = title()
        HomeAppHost.closeHome()
        PayersPreferenceStorage(HomeAppHost.context).run { galdaLioLastDate -= DAY }
        assertNotEquals(first, title())
    }

    /** A payer home that has closed lets its view model go: the handle's next sync does not reach it. */
    @Test
    fun aClosedPayerHomeNoLongerFollowsTheHandleSync() {
        fastProgrammeMember()
        val model = HomeAppHost.homeTab(HomeAppHost.openHome())!!.getViewModel<PayersHomeViewModel>()
        HomeAppHost.closeHome()
        HomeAppHost.preferences.syncPreference.setLastHandleSyncTimeStamp(1_000L)
        assertNotEquals(1_000L, model.noDataSyncPresenter.getSyncTimeLiveData().value)
    }

    /** Nor does a change of the brushing data: with a brushing today, it would clear the enabled sync card. */
    @Test
    fun aClosedPayerHomeNoLongerFollowsTheBrushingData() {
        onceADayMember()
        val model = HomeAppHost.homeTab(HomeAppHost.openHome())!!.getViewModel<PayersHomeViewModel>()
        HomeAppHost.closeHome()
        val repo = GlobalContext.get().get<RegularUseDataRepo>()
        var today: Any? = null
        repo.fetchSessions2(Date(), Date()) { today = it }
        assertTrue(HomeAppHost.await { today != null } && repo.getSessionsOn(Date())!!.isNotEmpty())
        model.noDataSyncEnabledLiveData.value = true
        model.noDataSyncLiveData.value = CardDetail(uid = "noDataSync")
        // A deleted session (here an id no row has) changes the data: the repository tells its listeners.
        repo.setSessionSelected(-1, true)
        assertNotNull(model.noDataSyncLiveData.value)
    }

    /** The programme's insurance as the app has stored it. */
    private fun storedInsurance(): Insurance? {
        var stored: Any? = null
        val read = CountDownLatch(1)
        AppServices.getTaskHandler(HomeAppHost.context).insuranceContainerHelper.getInsuranceByProgramCode(
            { _, found -> stored = found; read.countDown() }, HomeAppHost.context.contentResolver, "FAST-1")
        assertTrue(read.await(10, TimeUnit.SECONDS))
        return (stored as List<*>).firstOrNull() as Insurance?
    }

    @Test
    fun aProgrammeMemberSeesThePayerHomeAndMenu() {
        fastProgrammeMember()
        assertTrue(PayersConfig.isFastConsent)

        val activity = HomeAppHost.openHome()
        val tabs = HomeBaseBinding.bind(activity.findViewById<android.view.View>(R.id.tabLayout).parent as android.view.View)
        assertEquals(4, tabs.tabLayout.tabCount)
        val home = HomeAppHost.homeTab(activity)
        assertTrue("$home", home is PayersFastHomeSetupFragment)
        val panels = HomeBinding.bind(home!!.requireView()).homeList.adapter as CardAdapter
        assertTrue(HomeAppHost.await { panels.cardTypes.any { it.name == "payersGreeting" } })
        // The greeting for the time of day names the user; the home stays up once its panels count as loaded (5 s on).
        val greeting = { home.view?.findViewById<TextView>(R.id.txtGreetingPanelTitle)?.text?.toString() }
        assertTrue(HomeAppHost.await { home.getViewModel<PayersHomeViewModel>().panelsLoadingLiveData.value == true })
        assertTrue("${greeting()}", greeting()!!.matches(Regex("Good (morning|afternoon|evening), Sam!")))
        // onboarded in the programme today: the first day's message
        assertEquals("Welcome to the programme! Brush twice a day and sync your handle to see your progress here.",
            home.view?.findViewById<TextView>(R.id.txtGreetingPanelDesc)?.text?.toString())
        assertFalse(activity.isFinishing)

        tabs.tabLayout.getTabAt(3)!!.select()
        HomeAppHost.idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("f3")
        assertTrue("$menu", menu is PayersMenuFragment)
        val items = (menu as PayersMenuFragment).getViewModel().getMenuItemsLiveData().value!!
        assertEquals(items.size, menu.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // The default menu's dental professional, content library and device info entries are hidden.
        val hidden = listOf(R.drawable.dental_professional_icon, R.drawable.tips_and_tricks_icon, R.drawable.device_info)
        assertTrue(items.map { it.classname }.toString(), items.isNotEmpty() && items.none { it.imageRes in hidden })
    }

    /** A signed-in member of a retail programme whose one consent, of [consentType], is pending: the home they open. */
    private fun retailMemberHome(consentType: String = "onvz_care_consent"): HomeActivity {
        HomeAppHost.onboardedUser()
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("payerConfiguration_ONVZ-CARE" to
            """{"company":"onvz","programCode":"ONVZ-CARE","programType":"RETAIL","isPayerConsentRequired":true,"consents":[
            {"consentType":"$consentType","isEnabled":true,"version":3,"contentfulIds":{"ConsentTextContentulId":"Payers_Consent_ONVZ-CARE",
            "ConsentNotificationId":"Payers_Reconsent_ONVZ-CARE","ConsentNotificationDetailId":"Payers_ReconsentNotice_ONVZ-CARE"}}]}"""))
        AppUser.idleUntil { task.isComplete && RemoteConfig.getInstance().getFetchStatus().value != -1 }
        RemoteConfig.getInstance().getFetchStatus().value = 1
        PayersConfig.init(ApplicationProvider.getApplicationContext())
        PayersConfig.enableConfigs("ONVZ-CARE")
        // Signed in, the consents are fetched as at the app's start (which registers the payers' consent handlers).
        AppUser.setOnline()
        AppUser.signIn().fetchConsent()
        AppUser.idleUntilConsentWorkEnds()
        awaitContent { InsuranceViewModelContainer().fetchContent("Payers_Reconsent_ONVZ-CARE", it) }
        return Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get().also { HomeAppHost.idle() }
    }

    /** The retail member's home, destroyed after the test as HomeAppHost's are. */
    private var home: ActivityController<HomeActivity>? = null

    private fun HomeActivity.shows(text: String) = window.decorView.showsText(text)

    private fun HomeActivity.reviewShown() = supportFragmentManager.fragments.any { it is ConsentReviewFragment }

    @Test
    fun aRetailProgrammeMemberIsAskedForThePendingConsent() {
        val activity = retailMemberHome()
        assertTrue("${HomeAppHost.homeTab(activity)}", HomeAppHost.homeTab(activity) is PayersRetailerHomeFragment)
        // The first pending consent opens as the blocking re-consent screen.
        assertTrue(HomeAppHost.await { activity.shows("The ONVZ-CARE programme has changed") })
    }

    @Test
    fun anAcceptedReConsentIsNotAskedAgain() {
        val activity = retailMemberHome()
        assertTrue(HomeAppHost.await { activity.reviewShown() && activity.findViewById<View>(R.id.accept_consent)?.isShown == true })
        activity.findViewById<View>(R.id.accept_consent).performClick()
        assertTrue(HomeAppHost.await { ConsentPreferences.getConsentState("onvz_care_consent") == ConsentStates.active.ordinal })
        assertTrue(HomeAppHost.await { !activity.reviewShown() })
        // Back on the home, each resume reviews the pending consents: the given one is not among them.
        val retailHome = HomeAppHost.homeTab(activity) as PayersRetailerHomeFragment
        val reviewed = mutableListOf<List<PendingConsent>>()
        retailHome.getViewModel<PayersRetailerHomeViewModel>().pendingConsents.observe(retailHome) { reviewed += it }
        reviewed.clear()
        // The user leaves the home a moment and comes back to it.
        home!!.pause().resume()
        assertTrue(HomeAppHost.await { reviewed.isNotEmpty() })
        assertEquals(emptyList<PendingConsent>(), reviewed.last())
        assertFalse(activity.reviewShown())
        assertFalse(activity.shows("The ONVZ-CARE programme has changed"))
    }

    @Test
    fun acceptingThePhaseTwoConsentSetsTheWeeklyReminderWhichOpensThePayerHome() {
        val activity = retailMemberHome("zilveren_kruis_phase_2")
        assertTrue(HomeAppHost.await { activity.reviewShown() && activity.findViewById<View>(R.id.accept_consent)?.isShown == true })
        val alarms = shadowOf(HomeAppHost.context.getSystemService(AlarmManager::class.java))
        alarms.scheduledAlarms.clear()
        activity.findViewById<View>(R.id.accept_consent).performClick()
        assertTrue(HomeAppHost.await { alarms.scheduledAlarms.isNotEmpty() })
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval)
        // The alarm's broadcast posts the reminder; its tap opens the home, which shows the payer's home.
        alarm.operation!!.send()
        HomeAppHost.idle()
        val posted = shadowOf(HomeAppHost.context.getSystemService(NotificationManager::class.java)).allNotifications.last()
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opened.component?.className)
        assertEquals("OS_NOTIFICATION_WEEKLY_REMINDER", opened.getStringExtra("notificationType"))
    }

    @Test
    fun decliningTheMandatoryReConsentShowsWhyItIsNeeded() {
        val activity = retailMemberHome()
        assertTrue(HomeAppHost.await { activity.reviewShown() && activity.findViewById<View>(R.id.reject_consent)?.isShown == true })
        activity.findViewById<View>(R.id.reject_consent).performClick()
        assertTrue(HomeAppHost.await { activity.supportFragmentManager.fragments.any { it is MandatoryConsentErrorFragment && it.isVisible } })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun thePrivacyNoticeOpensFromTheReConsentAndItsDeclineMessage() {
        val activity = retailMemberHome()
        assertTrue(HomeAppHost.await { activity.reviewShown() && activity.findViewById<View>(R.id.reject_consent)?.isShown == true })
        readThePrivacyNotice(activity)
        activity.findViewById<View>(R.id.reject_consent).performClick()
        assertTrue(HomeAppHost.await { activity.supportFragmentManager.fragments.any { it is MandatoryConsentErrorFragment && it.isVisible } })
        readThePrivacyNotice(activity)
    }

    /** "Read privacy notice" on the top screen opens the notice over it, and back closes it. */
    private fun readThePrivacyNotice(activity: HomeActivity) {
        val link = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "privacy notice", View.FIND_VIEWS_WITH_TEXT) }
            .filterIsInstance<TextView>().last { it.isShown }
        (link.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java).single() }.onClick(link)
        assertTrue(HomeAppHost.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        val notice = ShadowDialog.getLatestDialog()
        assertEquals("Privacy notice", notice.findViewById<TextView>(R.id.title).text.toString())
        // The back key, which goes to the window on top.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { notice.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        HomeAppHost.idle()
        assertFalse(notice.isShowing)
        assertTrue(link.isShown && !activity.isFinishing)
    }
}

/** Whether a shown view's text or description holds [text]. */
private fun android.view.View.showsText(text: String): Boolean =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }
