/*
 * Walks an ordered list of onboarding states for the selected path and saves progress in shared
 * preferences. initializeFlow must run first: it loads the saved path or the configured default,
 * builds activeFlow, restores the saved state mapped through the path's fallback pairs, and sets
 * currentState. Later moves read those lateinit fields. Each visible move goes through
 * setCurrentState, which posts an ON_BOARDING_STATE event, saves the state and wipes saved
 * progress on COMPLETE. Moves step past states flagged toBeSkipped.
 */
package com.philips.cdp.ohc.pririren.onboarding.navigation

import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import eventbus.postEvent
import app.onboarding2.OnBoardingFlow

internal class OnBoardingNavigatorImpl private constructor(
    private val preferences: SharedPreferencesHelper,
    private val pathConfig: OnBoardingFlow
) : OnBoardingNavigator {

    /**
     * Set only by initializeFlow; any navigation call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activeFlow: List<OnBoardingStates>
    private lateinit var currentState: OnBoardingStates

    companion object {

        fun create(
            sharedPreferencesHelper: SharedPreferencesHelper,
            onBoardingPathConfig: OnBoardingFlow
        ): OnBoardingNavigator = OnBoardingNavigatorImpl(sharedPreferencesHelper, onBoardingPathConfig)
    }

    // Returns the state the path maps the saved state to, or the saved state itself
    private fun findNextState(
        savedBoardingPath: OnBoardingPath?,
        savedOnBoardingState: OnBoardingStates?
    ): OnBoardingStates? {
        // Only the first pair whose first element equals the saved state counts. A null saved
        // state can match a pair keyed by null.
        return savedBoardingPath?.fallBackPairList?.find { it.first == savedOnBoardingState }?.second
            ?: savedOnBoardingState
    }

    private fun getSavedPath(): OnBoardingPath {
        val savedPathName = preferences.onboardingPreference.onBoardingCurrentPath
        // A missing or empty name falls back to the configured default path. Otherwise the name
        // must match an OnBoardingPath constant, or valueOf throws IllegalArgumentException.
        return if (savedPathName.isNullOrEmpty()) {
            pathConfig.onBoardingPath
        } else {
            OnBoardingPath.valueOf(savedPathName)
        }
    }

    private fun getSavedState(): OnBoardingStates? {
        var lastState: OnBoardingStates? = OnBoardingStates.fromState(preferences.onboardingPreference
                .onboardingNewCurrentState)
        // INVALID_STATE means nothing was saved, which is what clearSavedState writes, so the flow
        // starts at its first state. activeFlow must be non-empty here, or first() throws.
        if (lastState == OnBoardingStates.INVALID_STATE) {
            lastState = activeFlow.first()
        }
        return lastState
    }

    private fun clearSavedState() {
        // Resetting both the state and the path makes the next initializeFlow start the default
        // path from the beginning.
        preferences.onboardingPreference
            .onboardingNewCurrentState = OnBoardingStates.INVALID_STATE.state
        preferences.onboardingPreference.onBoardingCurrentPath = null
    }

    private fun setCurrentState(state: OnBoardingStates) {
        currentState = state
        // Listeners get the new state before it is saved. On COMPLETE the saved state and path are
        // wiped right after, so a later start begins fresh.
        postEvent(EventBusKey.ON_BOARDING_STATE, currentState)
        preferences.onboardingPreference.onboardingNewCurrentState = currentState.state
        if (isComplete(currentState))
            clearSavedState()
    }

    override fun moveToPreviousState(): Boolean {
        // A currentState missing from activeFlow gives -1, so false is returned.
        val index = activeFlow.indexOf(currentState)
        if (index > 0) {
            pathConfig.updateOnBoardingStates.refreshLoginState()
            var newIndex = index - 1
            var newState = activeFlow[newIndex]
            // Walks back over skipped states but stops at index 0 even if that state is skipped.
            // Example: in [A, B(skip), C], C moves to A; in [A(skip), B], B also moves to A.
            while (newState.toBeSkipped && newIndex > 0) {
                --newIndex
                newState = activeFlow[newIndex]
            }
            setCurrentState(newState)
            return true
        }
        return false
    }

    /**
     * Throws if activeFlow is empty.
     */
    override fun isFirstState(state: OnBoardingStates?) = state == activeFlow[0]

    override fun initializeFlow() {
        val savedPath= getSavedPath()
        activeFlow = pathConfig.restoreStates(savedPath.statesList)
        val state: OnBoardingStates? = findNextState(savedPath, getSavedState())

        // A null state leaves currentState unset.
        if (state != null) {
            // A skipped state is not shown; move on to the next one instead
            if (state.toBeSkipped) {
                // Assigning the field directly avoids posting or saving the skipped state.
                // moveToNextState needs it to find the starting index.
                currentState = state
                moveToNextState()
            } else {
                setCurrentState(state)
            }
        }
    }

    override fun isComplete(state: OnBoardingStates?) = state == OnBoardingStates.COMPLETE

    override fun selectPath(onBoardingPath: OnBoardingPath) {
        // Choosing the already saved path keeps progress. A different path wipes progress and
        // rebuilds the flow from its start.
        if (onBoardingPath.name == preferences.onboardingPreference.onBoardingCurrentPath) {
            return
        }
        clearSavedState()
        pathConfig.switchPath(onBoardingPath)
        preferences.onboardingPreference.onBoardingCurrentPath = onBoardingPath.name
        initializeFlow()
    }

    override fun moveToNextState(data: HashMap<String, Any>?) {
        val index = activeFlow.indexOf(currentState)
        // Nothing happens at the last state. If currentState is not found, index -1 makes the walk
        // start at index 0.
        if (index != activeFlow.size - 1) {
            pathConfig.updateOnBoardingStates.refreshLoginState()
            var newIndex = index + 1
            var newState = activeFlow[newIndex]
            // Stops on the last state even if it is skipped. Example: in [A, B(skip), C(skip)], A
            // moves to C.
            while (newState.toBeSkipped) {
                if (newIndex == activeFlow.size - 1) break
                ++newIndex
                newState = activeFlow[newIndex]
            }
            // The data is stored on the shared state object, replacing any earlier value,
            // including with null.
            newState.extraData = data
            setCurrentState(newState)
        }
    }

    override fun restartWithPath(onBoardingPath: OnBoardingPath) {
        // Unlike selectPath, this keeps the saved state and the old activeFlow, so the move uses
        // the existing list.
        pathConfig.switchPath(onBoardingPath)
        preferences.onboardingPreference.onBoardingCurrentPath = onBoardingPath.name
        moveToNextState()
    }
}
