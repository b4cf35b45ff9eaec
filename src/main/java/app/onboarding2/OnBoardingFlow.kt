/*
 * Holds the ordered onboarding states of a path, trims them with OnBoardingStateRules and numbers
 * their steps. Construction filters and numbers the path's states once. Restoring or switching a
 * path replaces the list, resets every Step and then filters and numbers again.
 */
package app.onboarding2

import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.pririren.onboarding.navigation.Step

class OnBoardingFlow(
    val updateOnBoardingStates: OnBoardingStateRules,
    val onBoardingPath: OnBoardingPath = OnBoardingPath.DEVICE_CONNECTION
) {

    private var states: ArrayList<OnBoardingStates> = arrayListOf()

    init {
        states = ArrayList(onBoardingPath.statesList)
        refreshStates()
    }

    private fun replaceStates(list: List<OnBoardingStates>) {
        states.clear()
        states.addAll(list)
        resetSteps()
        refreshStates()
    }

    private fun refreshStates() {
        updateOnBoardingStates.filterActiveStates(states)
        renumberSteps()
    }

    private fun renumberSteps() {
        var counter = 0

        for (entry in states) {
            with(entry.step) {
                // Only steps still at index 0 are numbered, so a step shared by several states
                // gets a single number. For example, states with steps S1, S1, S2 give S1 = 1 and
                // S2 = 2, with a total of 2.
                if (this != null && this.currentStepIndex == 0) {
                    counter++
                    this.currentStepIndex = counter
                }
            }
        }

        for (entry in states) {
            with(entry.step) {
                this?.apply { totalSteps = counter } ?: continue
            }
        }
    }

    private fun resetSteps() {
        val allSteps = Step.values()
        for (element in allSteps) {
            element.reset()
        }
    }

    fun restoreStates(savedStateList: List<OnBoardingStates>?): ArrayList<OnBoardingStates> {
        // A null or empty saved list keeps the current states. Either way the internal list itself
        // is returned, not a copy.
        if (savedStateList.isNullOrEmpty()) return states
        replaceStates(savedStateList)
        return states
    }

    fun switchPath(onBoardingPath: OnBoardingPath) {
        onBoardingPath.resetStates()
        replaceStates(onBoardingPath.statesList)
    }
}
