/*
 * Koin component that also exposes a Koin Scope to implementors.
 */
package koin

import org.koin.core.scope.Scope

interface KoinScopeComponent : KoinComponent {
    val scope: Scope
}
