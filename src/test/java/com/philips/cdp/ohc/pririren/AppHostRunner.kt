package com.philips.cdp.ohc.pririren

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric, made to start the app as Android does: the manifest's content providers (Firebase's
 * FirebaseInitProvider, androidx.startup, the app's own) are created before Application.onCreate.
 * Robolectric 4.18 holds this switch (AndroidTestEnvironment.setInstallContentProviders) but leaves it off.
 */
class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var environment: Any? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        environment = (sandbox as AndroidSandbox).testEnvironment
        installContentProviders(true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    // The environment is shared with the plain Robolectric tests that run later in the same sandbox.
    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        installContentProviders(false)
    }

    private fun installContentProviders(on: Boolean) {
        environment?.let { it.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(it, on) }
    }
}
