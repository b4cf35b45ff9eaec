/*
 * Exercises IAMTokenExchangeInterface against the local backend, which is started before each test
 * and stopped after it. It covers identity token exchange and introspection, reading, enabling and
 * disabling a skill, and pairing a device with a pairing service found through discovery. A
 * separate Retrofit instance is built from APIClient for each base URL (IAM, skill service,
 * discovery and the discovered pairing URL), because the one interface carries endpoints on
 * different hosts. Every call runs synchronously with execute(), so status codes and bodies are
 * asserted directly.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart

import android.app.Application
import backend.server.LocalBackend
import backend.server.ServiceUrls
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.AlexaSkillEnableBody
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.AttributeModel
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.IAMModel
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.PairingModel
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.TrustorModel
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response.ConnectIotUpdateDeviceResponse
import com.philips.cdp.ohc.pririren.backend.communication.auroracloud.retrofit.APIClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The identity token exchange, the skill and the device pairing calls, through the app's Retrofit interface, against the local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IAMTokenExchangeInterfaceTest {
    /**
     * Both proxies share the interface type but differ in base URL, so calling a skill method on
     * iam would target the IAM address.
     */
    private lateinit var iam: IAMTokenExchangeInterface
    private lateinit var skills: IAMTokenExchangeInterface

    @Before
    fun setUp() {
        // The backend is started first so that every Retrofit instance built below talks to a
        // running server.
        LocalBackend.start()
        iam = APIClient().getRetrofitInstance(ServiceUrls.of("iam.base.url")).create(IAMTokenExchangeInterface::class.java)
        skills = APIClient().getRetrofitInstance(ServiceUrls.of("alexa.service.url")).create(IAMTokenExchangeInterface::class.java)
    }

    @After
    fun tearDown() = LocalBackend.stop()

    @Test
    fun exchangedTokenIntrospectsToItsSubjectAndEnablesTheSkill() {
        // The same identity token is exchanged twice, and the test later checks that both access
        // tokens resolve to one subject.
        val token = iam.requestIAMAccessToken(IAMModel("id-token-of-ann", "local-provider", "app://redirect", false),
            mapOf("api-version" to "1"))!!.execute().body()!!.iamAccessToken!!
        val other = iam.requestIAMAccessToken(IAMModel("id-token-of-ann", "local-provider", "app://redirect", false),
            mapOf("api-version" to "1"))!!.execute().body()!!.iamAccessToken!!

        val subject = iam.requestHSDPID(token, mapOf("api-version" to "4"))!!.execute().body()!!.hsdpId
        assertNotNull(subject)
        assertEquals(subject, iam.requestHSDPID(other, mapOf("api-version" to "4"))!!.execute().body()!!.hsdpId)
        // A token that was never issued still yields a body, with hsdpId null instead of an error
        // status.
        assertNull(iam.requestHSDPID("never-issued", mapOf("api-version" to "4"))!!.execute().body()!!.hsdpId)

        // The enable and status calls made with this map also send the Tenant-Id header.
        val bearer = mapOf("Authorization" to "Bearer $token", "Tenant-Id" to "zalvoria")
        assertEquals("DISABLED", skills.getSkillStatus("skill-1", bearer)!!.execute().body()!!.statusOfService)
        val enabled = skills.enableSkill("skill-1", AlexaSkillEnableBody("development", "amazon-code",
            "app://alexa", "iam-code", "app://redirect"), bearer)!!.execute()
        assertEquals("ENABLED", enabled.body()!!.statusOfService)
        // The status is read with the second token and without Tenant-Id, and it still shows
        // ENABLED: the enable is visible through another token for the same subject.
        assertEquals("ENABLED", skills.getSkillStatus("skill-1", mapOf("Authorization" to "Bearer $other"))!!.execute().body()!!.statusOfService)
        assertEquals(204, skills.disableSkill("skill-1", bearer)!!.execute().code())
        // Disabling an already disabled skill answers 404, so repeating the call does not succeed
        // again.
        assertEquals(404, skills.disableSkill("skill-1", bearer)!!.execute().code())
    }

    @Test
    fun discoveredPairingServicePairsADeviceOnceAndUnpairsIt() {
        val bearer = mapOf("Authorization" to "Bearer token-of-bob", "api-version" to "1")
        val discovery = APIClient().getRetrofitInstance(ServiceUrls.of("discovery.base.url")).create(IAMTokenExchangeInterface::class.java)
        // The pairing URL is the first URL of the first discovered resource. Each step is
        // force-unwrapped, so a missing part fails the test with a NullPointerException.
        val pairingUrl = discovery.getPairingUrl(bearer)!!.execute().body()!!.pairingUrlResponse!![0].resource!!.pairingUrls!![0]
        val pairing = APIClient().getRetrofitInstance(pairingUrl).create(IAMTokenExchangeInterface::class.java)
        // The trustor is the user bob and the trustee is the device handle-7, which the listing
        // below reports as the trustee's modelID.
        val model = PairingModel("Relationship", "device", TrustorModel("user", "bob"), TrustorModel("device", "handle-7"),
            3600, AttributeModel())

        val created = pairing.postUpdateDeviceInfo(model, bearer)!!.execute()
        assertEquals(ConnectIotUpdateDeviceResponse.ACTIVE, created.body()!!.stateOfUpdateDevice)
        // Posting the same relationship again answers 409, so a device can be paired only once.
        assertEquals(409, pairing.postUpdateDeviceInfo(model, bearer)!!.execute().code())
        val listed = pairing.getUpdateDeviceInfo(bearer)!!.execute().body()!!.pairingUrlResponse!!
        assertEquals("handle-7", listed.single().resource!!.trustee!!.modelID)
        // The relationShipId from the creation response names what deleteDeviceInfo removes, and
        // the listing that follows is empty.
        assertEquals(204, pairing.deleteDeviceInfo(bearer, created.body()!!.relationShipId)!!.execute().code())
        assertEquals(0, pairing.getUpdateDeviceInfo(bearer)!!.execute().body()!!.pairingUrlResponse!!.size)
    }
}
