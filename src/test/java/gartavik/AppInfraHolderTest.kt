/*
 * Checks the AppInfraHolder singleton: createLogging leaves logging null while appInfra is null,
 * and builds it once an AppInfra is set. The api key and microsite id are then read through that
 * AppInfra.
 */
package gartavik

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.philips.platform.appinfra.AppInfra
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInfraHolderTest {
    private val holder = AppInfraHolder.getInstance()

    @Test
    fun setUpOverAppInfraGivesLoggingAndReadsTheConfiguredIdentity() {
        // The singleton outlives the test, so it is reset first to make the null case hold.
        holder.appInfra = null
        holder.createLogging()
        assertNull(holder.logging)

        holder.appInfra = AppInfra(ApplicationProvider.getApplicationContext<Context>())
        holder.createLogging()

        assertNotNull(holder.logging)
        assertEquals("local-product-registration", holder.getApiKey())
        assertEquals("local", holder.getMicrositeId())
    }
}
