/*
 * Keeps one process-wide holder for the Bluetooth central, its platform layer and the dispatcher
 * used for callbacks. initialize creates a single-thread dispatcher, runs the startup task, builds
 * a CentralImpl over a storage wrapper, then stores the holder once. Every getter goes through
 * requireInstance, so any getter called before initialization throws IllegalStateException.
 */
package bluetooth

import com.philips.connectivity.bluetooth.api.CentralManager
import com.philips.connectivity.bluetooth.api.KeyValueStore
import com.philips.connectivity.bluetooth.gatt.PlatformCentral
import com.philips.connectivity.bluetooth.internal.CentralImpl
import com.philips.connectivity.bluetooth.internal.util.ConnectivityBluetoothStorage
import com.philips.connectivity.bluetooth.internal.util.createSingleThreadDispatcher
import java.io.IOException
import java.security.GeneralSecurityException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import startup.StartupTask

internal class BluetoothSharedInstance(
    private val internalPlatformCentral: PlatformCentral,
    private val internalCentral: CentralManager,
    private val callbackDispatcher: CoroutineDispatcher,
) {
    companion object SharedInstanceFactory {
        private var instance: BluetoothSharedInstance? = null

        fun getCallbackDispatcher(): CoroutineDispatcher {
            return requireInstance().callbackDispatcher
        }

        fun getCentral(): CentralManager {
            return requireInstance().internalCentral
        }

        fun isInitialized(): Boolean = instance != null

        fun getPlatformCentral(): PlatformCentral {
            return requireInstance().internalPlatformCentral
        }

        /**
         * checkNotNull throws IllegalStateException with this message while no instance is set.
         */
        fun requireInstance(): BluetoothSharedInstance {
            return checkNotNull(instance) { "BluetoothSharedInstance is not initialized." }
        }

        @Throws(IOException::class, GeneralSecurityException::class)
        fun initialize(
            platformCentral: PlatformCentral,
            storage: KeyValueStore? = null,
            callbackDispatcher: CoroutineDispatcher = Dispatchers.Main,
        ) {
            // CentralImpl gets this new dispatcher for its own work, while callbacks go to
            // callbackDispatcher, which defaults to Main.
            val dispatcher = createSingleThreadDispatcher()
            StartupTask.run()
            val sharedInstance = BluetoothSharedInstance(
                    internalPlatformCentral = platformCentral,
                    internalCentral = CentralImpl(
                        platformCentral,
                        ConnectivityBluetoothStorage(storage),
                        dispatcher,
                        callbackDispatcher
                    ),
                    callbackDispatcher = callbackDispatcher
                )
            // The single-initialization check happens here, after the dispatcher was created and
            // the startup task ran.
            setSharedInstance(sharedInstance)
        }

        fun setSharedInstance(value: BluetoothSharedInstance) {
            // Allows one assignment per process; a second call throws IllegalStateException and
            // leaves the first instance in place.
            check(instance == null) { "BluetoothSharedInstance has already been initialized." }
            instance = value
        }
    }
}
