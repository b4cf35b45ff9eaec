package com.philips.cdp.ohc.pririren

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoBeanDefFoundException

/** The app's start from its manifest: the application class, its providers and Koin; the servers it reaches run locally. */
@OptIn(KoinInternalApi::class)
@RunWith(AppHostRunner::class)
class AppStartTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { backend.server.LocalBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = backend.server.LocalBackend.stop()
    }

    @Test
    fun theManifestsApplicationStartsFirebaseAndKoin() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is ZalvoriaApplication)
        assertEquals(listOf(FirebaseApp.DEFAULT_APP_NAME), FirebaseApp.getApps(app).map { it.name })
        assertTrue(GlobalContext.get().instanceRegistry.instances.isNotEmpty())
    }

    /** Every definition of every registered module finds the definitions that it gets. */
    @Test
    fun everyRegisteredDefinitionFindsWhatItGets() {
        val koin = GlobalContext.get()
        val missing = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
            .mapNotNull { definition ->
                val failure = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }.exceptionOrNull()
                generateSequence(failure) { it.cause }.firstOrNull { it is NoBeanDefFoundException }
                    ?.let { "${definition.primaryType.qualifiedName}: ${it.message}" }
            }
        assertEquals(emptyList<String>(), missing)
    }
}
