/*
 * Walks users through the reorder setup and its removal, taking each use case from the Koin
 * container built by getAllModules. Each step takes the user and the configuration and answers
 * through callbacks: next replaces the test's user with the one handed back, and fail records the
 * latest network error. Later steps therefore see what earlier ones stored. setUp points the
 * service URLs at the local backend, and the configuration is replaced when the load step answers.
 */
package usecase

import android.app.Application
import app.oblania.Consent2
import app.oblania.DartAppConfiguration
import app.oblania.DartConfigHolder
import app.oblania.DartConfiguration
import app.oblania.DartUrlConfiguration
import app.oblania.NetworkError
import app.oblania.Product2
import app.oblania.SubscriptionDetails
import app.oblania.User
import backend.server.LocalBackend
import backend.server.ServiceUrls
import com.philips.ohc.multiplatform.data.ConsentStatus
import com.philips.ohc.multiplatform.getAllModules
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The voice-assistant reorder setup and its removal, step by step through the use cases as the
 * multiplatform module builds them, against the local backend's identity, pairing and skill services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplenishmentUseCasesTest {
    /**
     * Replaced by the load-configuration step's answer, so the calls after it use the loaded
     * configuration.
     */
    private lateinit var config: DartConfigHolder
    /**
     * Holds only the most recent error; the tests reset it to null before steps whose errors they
     * check separately.
     */
    private var failure: NetworkError? = null
    private val fail: (NetworkError) -> Unit = { failure = it }

    @Before
    fun setUp() {
        LocalBackend.start()
        // Koin must start before any get call below, and stopKoin in tearDown lets the next test
        // start it again.
        startKoin { modules(getAllModules()) }
        // The last URL points at the local backend's /dart path; the others are looked up through
        // ServiceUrls by key.
        config = DartConfigHolder(
            DartConfiguration(
                DartUrlConfiguration(
                    ServiceUrls.of("iam.base.url"), ServiceUrls.of("iam.redirect.uri"), ServiceUrls.of("alexa.service.url"),
                    ServiceUrls.of("discovery.base.url"), null, LocalBackend.baseUrl() + "/dart"
                ),
                DartAppConfiguration(
                    "local-provider", "local-header", null, "local-tenant", "local-skill", null, "development",
                    null, "app://dart", "en-US"
                )
            )
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        LocalBackend.stop()
    }

    @Test
    fun setUpAndRemoveTheSkillReorder() = runBlocking {
        // The user starts with one subscription and one accepted Coaching consent; the steps below
        // fill in the rest through next.
        var user = User(
            "user-1", "idp-access", "idp-id-token", null, null, null, "amazon-code",
            listOf(SubscriptionDetails(false, Product2(null, "HX9"))), listOf(Consent2("Coaching", ConsentStatus.ACCEPTED))
        )
        // Each step hands back an updated user, and assigning it here means the next step receives
        // that user.
        val next: (User) -> Unit = { user = it }
        val authorization = get<PhIamAuthorizationUseCase>(PhIamAuthorizationUseCase::class.java)
        val registration = get<RegisterDeviceForSubscriptionUseCase>(RegisterDeviceForSubscriptionUseCase::class.java)
        val skill = get<SubscriptionService>(SubscriptionService::class.java)

        // The steps run in this order, each on the user returned by the step before it.
        authorization.fetchAccessToken(user, config, next, fail)
        authorization.authorize(user, config, next, fail)
        get<HspIamFederationUseCase>(HspIamFederationUseCase::class.java).federate(user, config, next, fail)
        get<LoadConfigurationUseCase>(LoadConfigurationUseCase::class.java).loadConfiguration(user, config, { config = it }, fail)
        get<ConsumptionMonitoringUseCase>(ConsumptionMonitoringUseCase::class.java).enableConsumptionMonitoring(user, config, next, fail)
        registration.registerProduct(user, config, next, fail)
        // Kept so it can be compared with the pairing id that forced registration produces.
        val firstPairing = user.subscriptions!![0].products!!.relationshipId
        assertNotNull(user.iamGUID)
        assertNotNull(firstPairing)
        assertEquals(null, failure)

        // Registering the same product again is expected to fail with 409, the HTTP conflict
        // status; forcing the registration should then give a new pairing id.
        registration.registerProduct(user, config, next, fail)
        assertEquals(409, failure?.errorCode)
        registration.forceRegisterProduct(user, config, next, fail)
        assert(user.subscriptions!![0].products!!.relationshipId != firstPairing)

        skill.enableSubscription(user, config, next, fail)
        assertEquals(true, user.subscriptions!![0].status)
        val replenishment = get<DashReplenishmentUseCase>(DashReplenishmentUseCase::class.java)
        // The endpoint lookup answers with an id rather than a user, so this callback stores the
        // id on the product directly.
        replenishment.fetchEndpointId(user, config, { user.subscriptions!![0].products!!.alexaEndPointId = it }, fail)
        replenishment.fetchSubscriptionStatus(user, config, next, fail)
        assertEquals(false, user.subscriptions!![0].products!!.isSubscribed)

        // Cleared so that the removal steps are checked for errors on their own, apart from the
        // expected 409.
        failure = null
        // Removal runs in this order: monitoring off, skill off, deregistration, then a status
        // fetch that should show the subscription off.
        get<ConsumptionMonitoringUseCase>(ConsumptionMonitoringUseCase::class.java).disableConsumptionMonitoring(user, config, next, fail)
        assertEquals(ConsentStatus.REJECTED, user.consents!![0].status)
        skill.disableSubscription(user, config, next, fail)
        get<DeRegisterDeviceSubscriptionUseCase>(DeRegisterDeviceSubscriptionUseCase::class.java).deRegisterProduct(user, config, next, fail)
        skill.fetchSubscriptionStatus(user, config, next, fail)
        assertEquals(false, user.subscriptions!![0].status)
        assertEquals(null, failure)
    }

    @Test
    fun aSecondEndpointLookupRetriesAsTheFirstDid() = runBlocking {
        val user = User(
            "user-2", "idp-access", "idp-id-token", null, "iam-access", null, "amazon-code",
            listOf(SubscriptionDetails(false, Product2(null, "HX9"))), listOf(Consent2("Coaching", ConsentStatus.ACCEPTED))
        )
        // Only the endpoint lookup runs here, and nothing enables the skill first.
        val replenishment = get<DashReplenishmentUseCase>(DashReplenishmentUseCase::class.java)
        // The skill isn't enabled, so no endpoint comes back: three requests two seconds apart, then not found.
        replenishment.fetchEndpointId(user, config, {}, fail)
        assertEquals(NetworkError.endpointIdNotFound, failure)

        // Timing the second lookup shows that it waits through the same retries: two two-second
        // gaps give at least 4000 ms.
        failure = null
        val start = System.currentTimeMillis()
        replenishment.fetchEndpointId(user, config, {}, fail)
        assertEquals(NetworkError.endpointIdNotFound, failure)
        assertTrue(System.currentTimeMillis() - start >= 4000)
    }
}
