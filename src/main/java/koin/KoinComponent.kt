package koin

import gs.a_2
import qr.Koin

interface KoinComponent {
    /**
     * The getter runs a_2.a().get() on every read, so implementors cache nothing.
     */
    val koin: Koin
        get() = a_2.a().get()
}
