package app.download

import androidx.compose.runtime.Composable

sealed class OnboardingState {
    /**
     * The intro description composable is optional and defaults to null.
     */
    data class INTRODUCTION(val introScreenDesc: (@Composable () -> Unit)? = null) : OnboardingState()
    data class PREPARING(val source: DownloadEvent): OnboardingState()
}
