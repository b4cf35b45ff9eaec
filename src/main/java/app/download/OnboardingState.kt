/*
 * Onboarding is either an introduction with an optional composable description or preparation
 * carrying its source DownloadEvent.
 */
package app.download

import androidx.compose.runtime.Composable

sealed class OnboardingState {
    data class Introduction(val introScreenDesc: (@Composable () -> Unit)? = null) : OnboardingState()
    data class Preparing(val source: DownloadEvent): OnboardingState()
}
