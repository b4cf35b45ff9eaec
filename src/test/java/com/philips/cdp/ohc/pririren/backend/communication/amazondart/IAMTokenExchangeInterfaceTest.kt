package com.philips.cdp.ohc.pririren.backend.communication.amazondart

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.server.LocalBackend
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.AlexaSkillEnableBody
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.IAMModel
import com.philips.cdp.ohc.pririren.backend.communication.auroracloud.retrofit.APIClient
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryManager
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The identity token exchange and the skill calls, through the app's Retrofit interface, against the local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IAMTokenExchangeInterfaceTest {
    private lateinit var iam: IAMTokenExchangeInterface
    private lateinit var skills: IAMTokenExchangeInterface

    @Before
    fun setUp() {
        LocalBackend.start()
        iam = APIClient().getRetrofitInstance(serviceUrl("iam.base.url")).create(IAMTokenExchangeInterface::class.java)
        skills = APIClient().getRetrofitInstance(serviceUrl("alexa.service.url")).create(IAMTokenExchangeInterface::class.java)
    }

    @After
    fun tearDown() = LocalBackend.stop()

    @Test
    fun exchangedTokenIntrospectsToItsSubjectAndEnablesTheSkill() {
        val token = iam.requestIAMAccessToken(IAMModel("id-token-of-ann", "local-provider", "app://redirect", false),
            mapOf("api-version" to "1"))!!.execute().body()!!.iamAccessToken!!
        val other = iam.requestIAMAccessToken(IAMModel("id-token-of-ann", "local-provider", "app://redirect", false),
            mapOf("api-version" to "1"))!!.execute().body()!!.iamAccessToken!!

        val subject = iam.requestHSDPID(token, mapOf<String?, String?>("api-version" to "4"))!!.execute().body()!!.hsdpId
        assertNotNull(subject)
        assertEquals(subject, iam.requestHSDPID(other, mapOf<String?, String?>("api-version" to "4"))!!.execute().body()!!.hsdpId)
        assertNull(iam.requestHSDPID("never-issued", mapOf<String?, String?>("api-version" to "4"))!!.execute().body()!!.hsdpId)

        val bearer = mapOf<String?, String?>("Authorization" to "Bearer $token", "Tenant-Id" to "zalvoria")
        assertEquals("DISABLED", skills.getSkillStatus("skill-1", bearer)!!.execute().body()!!.statusOfService)
        val enabled = skills.enableSkill("skill-1", AlexaSkillEnableBody("development", "amazon-code",
            "app://alexa", "iam-code", "app://redirect"), bearer)!!.execute()
        assertEquals("ENABLED", enabled.body()!!.statusOfService)
        assertEquals("ENABLED", skills.getSkillStatus("skill-1", mapOf<String?, String?>("Authorization" to "Bearer $other"))!!.execute().body()!!.statusOfService)
        assertEquals(204, skills.disableSkill("skill-1", bearer)!!.execute().code())
        assertEquals(404, skills.disableSkill("skill-1", bearer)!!.execute().code())
    }

    private fun serviceUrl(id: String): String {
        var url: String? = null
        ServiceDiscoveryManager(ApplicationProvider.getApplicationContext()).getServicesWithCountryPreference(listOf(id),
            object : ServiceDiscoveryInterface.OnGetServiceUrlMapListener {
                override fun onSuccess(urlMap: Map<String, ServiceDiscoveryService>) {
                    url = urlMap[id]?.configUrls
                }

                override fun onError(error: ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES, message: String?) {}
            }, null)
        return url!!
    }
}
