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
 * Koin, Firebase and ML Kit is cleared first.
 */
class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
        val loader = sandbox.robolectricClassLoader
        loader.loadClass("org.koin.core.context.GlobalContext").let { it.getMethod("stopKoin").invoke(it.getField("INSTANCE").get(null)) }
        loader.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null)
        loader.loadClass("com.google.mlkit.common.sdkinternal.MlKitContext").let { type ->
            type.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == type }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
        // The app's own singleton that keeps the first test's application: its preferences.
        loader.loadClass("com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper").getDeclaredField("sharedPreferencesHelper").let { it.isAccessible = true; it.set(null, null) }
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
