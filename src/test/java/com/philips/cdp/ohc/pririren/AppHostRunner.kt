package com.philips.cdp.ohc.pririren

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Robolectric, made to start the app as Android does: the manifest's content providers (Firebase's
 * FirebaseInitProvider, ML Kit's, androidx.startup, the app's own) are created before Application.onCreate.
 * Robolectric 4.18 holds this switch (AndroidTestEnvironment.setInstallContentProviders) but leaves it off.
 * As on Android, a default handler takes uncaught exceptions of other threads and logs them; without
 * one, the Crashlytics handler that the app installs ends the whole test JVM.
 * Each test starts as a new process would: the process-wide state that an earlier test's start left in
 * Koin, Firebase and ML Kit is cleared first. Both switches go off again after the test, since the
 * environment is shared with the plain Robolectric tests that run later in the same sandbox.
 */
class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var environment: Any? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty(UNCAUGHT_HANDLER, "true")
        val loader = sandbox.robolectricClassLoader
        loader.loadClass("org.koin.core.context.GlobalContext").let { it.getMethod("stopKoin").invoke(it.getField("INSTANCE").get(null)) }
        loader.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null)
        loader.loadClass("com.google.mlkit.common.sdkinternal.MlKitContext").let { type ->
            type.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == type }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
        environment = (sandbox as AndroidSandbox).testEnvironment
        installContentProviders(true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        installContentProviders(false)
        System.clearProperty(UNCAUGHT_HANDLER)
        // The rules engine the app's start made keeps its worker and modules for the next tests otherwise.
        environment?.javaClass?.classLoader?.loadClass("rules.RulesEngine")?.getDeclaredField("instance")?.run { isAccessible = true; set(null, null) }
    }

    private fun installContentProviders(on: Boolean) {
        environment?.let { it.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(it, on) }
    }

    private companion object {
        const val UNCAUGHT_HANDLER = "robolectric.installDefaultUncaughtExceptionHandler"
    }
}
