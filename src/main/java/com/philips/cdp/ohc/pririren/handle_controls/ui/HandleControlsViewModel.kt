/*
 * Connects four handle settings (adaptive intensity, scrubbing feedback, intensity and mode) to
 * the UI. loadSettings starts one read per setting, and each write method applies a new state and
 * then sends all four current states to analytics. uiState is the object the view talks to. Its
 * getters read each setting's stateLiveData, its reset, start and stop calls re-emit current data
 * with Status.RESET, and its setters route back into the write methods. onCleared nulls every
 * setting and uiState, so later safe calls on them are skipped.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

import app.analytics.firebase.HandleControlsAnalytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode
import com.philips.cdp.ohc.pririren.handle_controls.settings.ModeChange
import com.philips.cdp.ohc.pririren.handle_controls.settings.Resource
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Status
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.launch

open class HandleControlsViewModel(
    adaptiveIntensity: AdaptiveIntensity?,
    scrubbingFeedback: ScrubbingFeedback?,
    intensity: Intensity?,
    mode: ModeChange?,
) : ViewModel() {
    var adaptiveIntensity: AdaptiveIntensity? = adaptiveIntensity
        private set
    var scrubbingFeedback: ScrubbingFeedback? = scrubbingFeedback
        private set
    var intensity: Intensity? = intensity
        private set
    var modeChange: ModeChange? = mode
        private set
    /**
     * Starts false and is read only through uiState.isEnabled; this class never changes it.
     */
    val enabledState = MutableLiveData(false)
    /**
     * Starts at (-1, -1) and is read only through uiState.dimensions; this class never writes it.
     */
    val pairState = MutableLiveData(Pair(-1, -1))

    private fun readAdaptiveIntensity() {
        viewModelScope.launch {
            adaptiveIntensity?.readSettings()
        }
    }

    private fun readIntensity() {
        viewModelScope.launch {
            intensity?.readSettings()
        }
    }

    private fun readMode() {
        viewModelScope.launch {
            modeChange?.readSettings()
        }
    }

    private fun readScrubbingFeedback() {
        viewModelScope.launch {
            scrubbingFeedback?.readSettings()
        }
    }

    /**
     * Each read runs in its own viewModelScope coroutine and none is awaited, so the four reads
     * may finish in any order. A setting that is null is skipped.
     */
    fun loadSettings() {
        readIntensity()
        readAdaptiveIntensity()
        readScrubbingFeedback()
        readMode()
    }

    // Passes the current state of every control to the analytics tracker.
    private fun reportSettings() {
        // Values are taken at the moment of the call, so this must run after applyState in the
        // same coroutine. The argument order is adaptive, scrubbing, mode, intensity, which
        // differs from the field order.
        HandleControlsAnalytics.trackAllStates(
            adaptiveIntensity?.stateLiveData?.value,
            scrubbingFeedback?.stateLiveData?.value,
            modeChange?.stateLiveData?.value,
            intensity?.stateLiveData?.value,
        )
    }

    /**
     * reportSettings runs only after applyState returns, in the same coroutine. Of the three write
     * methods, only this one logs the state.
     */
    fun writeAdaptiveIntensity(controlState: AdaptiveIntensity2) {
        viewModelScope.launch {
            PririrenLog.i("ControlState", "writeAdaptiveIntensity: $controlState")
            adaptiveIntensity?.applyState(controlState)
            reportSettings()
        }
    }

    fun writeIntensity(controlState: Intensity2) {
        viewModelScope.launch {
            intensity?.applyState(controlState)
            reportSettings()
        }
    }

    fun writeScrubbingFeedback(controlState: ScrubbingFeedback2) {
        viewModelScope.launch {
            scrubbingFeedback?.applyState(controlState)
            reportSettings()
        }
    }

    /**
     * The fields are nulled after super.onCleared, once viewModelScope's coroutines are cancelled.
     * Callers keeping uiState must handle it becoming null.
     */
    override fun onCleared() {
        super.onCleared()
        adaptiveIntensity = null
        scrubbingFeedback = null
        modeChange = null
        intensity = null
        uiState = null
    }

    /**
     * Members map across settings: setMode and modes use intensity, features uses modeChange,
     * sendEvent and statusEvents use scrubbing feedback, and setSetting and settingStates use
     * adaptive intensity.
     */
    var uiState: HandleControls? = object : HandleControls {
        override fun reset() {
            intensity?.stateLiveData?.let {
                // Keeps the current data (null if there is no state) and wraps it in
                // a reset Resource.
                it.value = Resource(Status.RESET, (intensity?.stateLiveData?.value as Resource<Intensity2?>?)?.data)
            }
        }

        // Nothing is started here; the current adaptive intensity data is re-emitted with
        // Status.RESET. Because it uses LiveData.setValue, it must be called on the main thread,
        // as must reset and stop.
        override fun start() {
            adaptiveIntensity?.stateLiveData?.let {
                it.value =
                    Resource(Status.RESET, (adaptiveIntensity?.stateLiveData?.value as Resource<AdaptiveIntensity2?>?)?.data)
            }
        }

        // Re-emits the current scrubbing feedback data with Status.RESET, the same way reset does
        // for intensity.
        override fun stop() {
            scrubbingFeedback?.stateLiveData?.let {
                it.value =
                    Resource(Status.RESET, (scrubbingFeedback?.stateLiveData?.value as Resource<ScrubbingFeedback2?>?)?.data)
            }
        }

        override fun sendEvent(state: ScrubbingFeedback2) = writeScrubbingFeedback(state)

        override fun setSetting(state: AdaptiveIntensity2) = writeAdaptiveIntensity(state)

        override val dimensions: Pair<Int, Int>? get() = pairState.value

        override val isEnabled get() = enabledState.value

        override val settingStates: Resource<AdaptiveIntensity2>? get() =
            adaptiveIntensity?.stateLiveData?.value

        override val statusEvents get() =
            scrubbingFeedback?.stateLiveData?.value

        // The cast to Resource<Intensity2?>? cannot check the type argument at runtime because of
        // generic erasure.
        override val modes get() = intensity?.stateLiveData?.value as Resource<Intensity2?>?

        override val features get() = modeChange?.stateLiveData?.value as Resource<Mode?>?

        override fun setMode(state: Intensity2) = writeIntensity(state)
    }
        private set
}
