package koin

import bs.b_2

interface KoinScopeComponent : KoinComponent {
    /**
     * Implementors must supply scope; koin still comes from the inherited getter.
     */
    val scope: b_2
}
