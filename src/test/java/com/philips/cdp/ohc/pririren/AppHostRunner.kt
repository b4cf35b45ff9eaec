package com.philips.cdp.ohc.pririren

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Robolectric, made to start the app as Android does: the manifest's content providers (Firebase's
 * FirebaseInitProvider, ML Kit's, androidx.startup, the app's own) are created before Application.onCreate.
 * Robolectric 4.18 holds this switch (AndroidTestEnvironment.setInstallContentProviders) but leaves it off.
 * As on Android, a default handler takes uncaught exceptions of other threads and logs them (Robolectric's,
 * switched on for every test in the pom); without one, the Crashlytics handler that the app installs ends the whole test JVM.
 * Each test runs as a new process would: Koin, Firebase (with remote config's stores) and the process lifecycle are cleared before and after it, the lazily
 * made singletons and the caches below (ML Kit's, the app's) are set aside for it and given back after it, and the
 * provider switch goes off again, since the sandbox is shared with the plain Robolectric tests.
 * The servers that the app reaches run on this machine (stubs/backend LocalBackend, started once and left
 * running, as a server is); remote config's values, which Firebase's server would give, are the started app's
 * defaults (AppUser.servedRemoteConfig).
 */
class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var environment: Any? = null
    private var loader: ClassLoader? = null
    private var setAside: Map<Field, Any?> = emptyMap()
    private var cachesSetAside: Map<MutableMap<Any?, Any?>, Map<Any?, Any?>> = emptyMap()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        loader = sandbox.robolectricClassLoader
        clearProcessState()
        clearWorkManagerUnlessStarted()
        setAside = singletonFields().associateWith { it.get(null) }
        setAside.keys.forEach { it.set(null, null) }
        cachesSetAside = caches().associateWith { HashMap(it) }
        cachesSetAside.keys.forEach { it.clear() }
        loader!!.loadClass("backend.server.LocalBackend").getMethod("start").invoke(null)
        environment = (sandbox as AndroidSandbox).testEnvironment
        installContentProviders(true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        attachProcessLifecycle()
        loader!!.loadClass("com.philips.cdp.ohc.pririren.AppUser").let { it.getMethod("serveRemoteConfig").invoke(it.getField("INSTANCE").get(null)) }
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        installContentProviders(false)
        clearProcessState()
        setAside.forEach { (field, value) -> field.set(null, value) }
        cachesSetAside.forEach { (cache, held) -> cache.clear(); cache.putAll(held) }
    }

    private fun clearProcessState() {
        val loader = loader ?: return
        loader.loadClass("org.koin.core.context.GlobalContext").let { it.getMethod("stopKoin").invoke(it.getField("INSTANCE").get(null)) }
        for (holder in listOf("com.google.firebase.FirebaseApp", "com.google.firebase.remoteconfig.internal.ConfigCacheClient",
                "com.google.firebase.remoteconfig.internal.ConfigStorageClient"))
            loader.loadClass(holder).getMethod("clearInstancesForTest").invoke(null)
        // Module.dependencies holds lazy Koin lookups: fresh ones, so that it reads this Koin.
        loader.loadClass("com.philips.cdp.ohc.pririren.dependancy.Module\$ModuleDependencies").let { type ->
            val held = loader.loadClass("com.philips.cdp.ohc.pririren.dependancy.Module").getMethod("getDependencies")
                .invoke(loader.loadClass("com.philips.cdp.ohc.pririren.dependancy.Module").getField("INSTANCE").get(null))
            val fresh = type.getConstructor().newInstance()
            type.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach { it.isAccessible = true; it.set(held, it.get(fresh)) }
        }
        // So does DartUtils, for the product configuration (the reorder link and settings): a fresh one too.
        loader.loadClass("com.philips.cdp.ohc.pririren.amazondart.util.DartUtils").getDeclaredField("productConfigLazy").let { field ->
            field.isAccessible = true
            val held = field.get(null)
            val fresh = loader.loadClass("org.koin.java.KoinJavaComponent").getMethod("inject", Class::class.java)
                .invoke(null, loader.loadClass("com.philips.cdp.ohc.remoteconfig.CategoryProductInfo"))
            held.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach { it.isAccessible = true; it.set(held, it.get(fresh)) }
        }
        // The process lifecycle (ProcessLifecycleOwner, one per sandbox) as a new process has it: no observers, no activity counted.
        val owner = loader.loadClass("androidx.lifecycle.ProcessLifecycleOwner").getMethod("get").invoke(null)
        val registry = loader.loadClass("androidx.lifecycle.LifecycleRegistry")
            .getConstructor(loader.loadClass("androidx.lifecycle.LifecycleOwner")).newInstance(owner)
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to registry)
            .forEach { (name, value) -> owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value) }
    }

    /**
     * androidx.startup runs its initializers once per sandbox, so the process lifecycle follows the first app's activities
     * only: unless this app's start attached it, it is attached to this app, as the startup provider does.
     */
    private fun attachProcessLifecycle() {
        val lifecycle = loader!!.loadClass("androidx.lifecycle.ProcessLifecycleOwner").getMethod("get").invoke(null)
            .let { it.javaClass.getMethod("getLifecycle").invoke(it) }
        if (lifecycle.javaClass.getMethod("getCurrentState").invoke(lifecycle).toString() != "INITIALIZED") return
        val app = loader!!.loadClass("androidx.test.core.app.ApplicationProvider").getMethod("getApplicationContext").invoke(null)
        loader!!.loadClass("androidx.lifecycle.ProcessLifecycleInitializer").let { type ->
            type.getMethod("create", loader!!.loadClass("android.content.Context")).invoke(type.getConstructor().newInstance(), app)
        }
    }

    /**
     * androidx.startup keeps the WorkManager its provider made for the later app tests. Until it has made one, a
     * WorkManager that a plain test made itself is cleared: the provider's initializer fails on one, and a new process has none.
     */
    private fun clearWorkManagerUnlessStarted() {
        val startup = loader!!.loadClass("androidx.startup.AppInitializer")
        val initializer = startup.getDeclaredField("sInstance").apply { isAccessible = true }.get(null)
        val made = initializer?.let { startup.getDeclaredField("mInitialized").apply { isAccessible = true }.get(it) as Map<*, *> }
        if (made?.keys?.any { (it as Class<*>).name == "androidx.work.WorkManagerInitializer" } == true) return
        val workManager = loader!!.loadClass("androidx.work.impl.WorkManagerImpl")
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { workManager.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
    }

    private fun singletonFields(): List<Field> = SINGLETONS.map { loader!!.loadClass(it) }.flatMap { type ->
        type.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) && it.type == type }
            .onEach { it.isAccessible = true }
    }

    @Suppress("UNCHECKED_CAST")
    private fun caches(): List<MutableMap<Any?, Any?>> = CACHES.map { (type, name) ->
        loader!!.loadClass(type).getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<Any?, Any?>
    }

    private fun installContentProviders(on: Boolean) {
        environment?.let { it.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(it, on) }
    }

    private companion object {
        /** The process's caches of the app's objects (class, static map), set aside and given back as the singletons are. */
        val CACHES = listOf(
            "com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy" to "instances",
        )
        val SINGLETONS = listOf(
            "com.google.mlkit.common.sdkinternal.MlKitContext",
            "rules.RulesEngine",
            "perf.logging.PerfLogger",
            "tasks.Scheduler",
            "bluetooth.BluetoothSharedInstance",
            "com.philips.cdp.ohc.utility.UtilityAppContext",
            "com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper",
            "com.philips.cdp.ohc.handlefeature.FeatureProvider",
            "com.philips.cdp.ohc.remoteconfig.RemoteConfig",
            "com.philips.cdp.ohc.pririren.contentful.ContentFul",
            "com.philips.cdp.ohc.pririren.contentful.source.ContentFulSource",
            "com.philips.cdp.ohc.pririren.contentful.source.VaultSource",
            "com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsReorderHelper",
            "com.philips.cdp.ohc.cbt.scanner.CBTScanner",
            "com.philips.cdp.ohc.cbt.scanner.CBTCentralWrapper",
            "com.philips.cdp.digitalcare.DigitalCareConfigManager",
            "com.philips.cdp.digitalcare.util.NetworkImageLoader",
            "com.philips.cdp.digitalcare.customview.NetworkAlertView",
            "com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager",
            "org.greenrobot.eventbus.EventBus",
        )
    }
}
