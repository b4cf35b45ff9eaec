package koin

import org.koin.mp.KoinPlatformTools
import org.koin.core.Koin

interface KoinComponent {
    /**
     * The getter runs KoinPlatformTools.defaultContext().get() on every read, so implementors cache nothing.
     */
    val koin: Koin
        get() = KoinPlatformTools.defaultContext().get()
}
