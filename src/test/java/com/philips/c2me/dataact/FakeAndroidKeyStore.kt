/*
 * Registers a JCA provider named AndroidKeyStore that maps that KeyStore type to Store and the AES
 * KeyGenerator to AesGenerator. Both use the companion's keys map. A generated key is filed under
 * the alias in its KeyGenParameterSpec, and Store serves lookups, deletions and alias listings
 * from that same map. Nothing reaches disk, and the map lives as long as the class does, so keys
 * outlive a single test in the same JVM.
 */
package com.philips.c2me.dataact

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Test-only "AndroidKeyStore" provider: Robolectric has no Android keystore, and the encrypted
 * preferences of the data-act flow need one. Keys are plain JCE AES keys kept in memory.
 */
class FakeAndroidKeyStore : Provider("AndroidKeyStore", 1.0, "in-memory keystore for tests") {
    init {
        // JCA creates these classes by reflection from their names, so they are nested rather than
        // inner classes and keep their no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and no certificates are ever kept, so certificate lookups give
         * null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is stored, so any known alias reports the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys can be stored: any other Key fails the cast with
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Lists a copy of the aliases, so deleting keys later does not affect an enumeration
         * already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Store and load do nothing, but load has to exist because KeyStore callers must load
         * before any other call.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any parameters other than a KeyGenParameterSpec fail this cast. The other init
            // overloads leave spec as it was.
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}

        override fun engineGenerateKey(): SecretKey {
            // Naming the JDK's SunJCE provider keeps the request from resolving back to this
            // provider's own AES entry.
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            // A spec with no key size reports -1, which gives 256. A spec asking for 128 gets 128.
            generator.init(spec?.keySize?.takeIf { it > 0 } ?: 256)
            // The key is filed under an alias only when a spec was given. Without a spec it is
            // returned but not stored.
            return generator.generateKey().also { key -> spec?.let { keys[it.keystoreAlias] = key } }
        }
    }

    companion object {
        private val keys = mutableMapOf<String, SecretKey>()

        fun install() {
            // Repeated calls from each test's setUp leave a single registered provider.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(FakeAndroidKeyStore())
        }
    }
}
