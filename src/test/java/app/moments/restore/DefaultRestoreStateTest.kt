package app.moments.restore

import android.app.Application
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user-settings moment that the data restore keeps of the copies in the cloud; the others are deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultRestoreStateTest {

    @Test
    fun aSettingsMomentWithoutLastModifiedDoesNotReplaceTheUsersSettings() {
        val undated = UserSettingsMoment().apply { guid = "g-1" }
        val dated = UserSettingsMoment().apply { guid = "g-2"; lastModified = "2024-01-02T10:00:00.000Z" }

        assertSame(dated, DefaultRestoreState.getLatestMoment(arrayOf<Moments>(undated, dated)))
        // A lone undated copy is still the one kept.
        assertSame(undated, DefaultRestoreState.getLatestMoment(arrayOf<Moments>(undated)))
    }
}
