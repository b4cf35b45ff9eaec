/*
 * Keeps two boolean dialog and message flags as read-only state flows that a screen can observe
 * and set. It also starts a classifier model load in the background, but only when both the
 * mouth-mapping preference check and the loader check pass.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.view_models

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pytorch.MlLoader
import app.pytorch.PytorchClassifier
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FirstBrushingIntroViewModel(
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    private val exitBrushingWarningMutable = MutableStateFlow(false)
    val exitBrushingWarning = exitBrushingWarningMutable.asStateFlow()
    private val sessionResetMessageMutable = MutableStateFlow(false)
    val sessionResetMessage = sessionResetMessageMutable.asStateFlow()


    /**
     * If either check returns false the call does nothing. The load runs on the injected
     * dispatcher inside viewModelScope, so clearing the view model cancels it.
     */
    fun initMLModel(context: Context) {
        if (PreferenceUtils.isMouthMappingEnabled() && MlLoader.isModelLoaded(context)) {
            viewModelScope.launch(dispatcher) {
                PytorchClassifier.loadModel(context)
            }
        }
    }

    fun updateShowExitBrushingWarningDialog(show: Boolean) {
        // A StateFlow drops an emit equal to its current value, so setting the same flag twice
        // gives collectors no second update.
        viewModelScope.launch {
            exitBrushingWarningMutable.emit(show)
        }
    }

    fun updateShowSessionResetMessage(show: Boolean) {
        viewModelScope.launch {
            sessionResetMessageMutable.emit(show)
        }
    }
}
