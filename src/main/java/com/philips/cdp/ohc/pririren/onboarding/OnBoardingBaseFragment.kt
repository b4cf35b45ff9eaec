/*
 * Base class for onboarding screens, sharing the activity's OnBoardingViewModel. It publishes
 * toolbar state that OnBoardingActivity renders, and it forwards navigation requests to the view
 * model or to the activity's fragment container. Toolbar state is published from onViewCreated,
 * and again whenever a screen calls initBaseViews. extraData reads back what
 * OnBoardingActivity.createArgumentsBundle stored.
 */
package com.philips.cdp.ohc.pririren.onboarding

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import java.util.HashMap
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class OnBoardingBaseFragment : OpenUrlBaseFragment() {

    protected val onBoardingViewModel: OnBoardingViewModel by activityViewModel()

    companion object

    /**
     * Null when there are no arguments or no "extraData" key; before API 33, a stored value that
     * is not a HashMap also gives null.
     */
    val extraData: HashMap<*, *>?
        get() = if (arguments != null && requireArguments().containsKey("extraData")) {
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable("extraData", HashMap::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getSerializable("extraData") as? HashMap<*, *>
                }
            }
        } else {
            null
        }

    private fun initObservers() {
        observeUiState()
    }

    protected fun isBackNavigationEnabled(): Boolean {
        return onBoardingViewModel.canNavigateBack()
    }

    /**
     * Overwrites the shared toolbar value; the activity's observer redraws the toolbar for each
     * new value. Subclasses change what is shown by overriding createUiState.
     */
    open fun observeUiState() {
        onBoardingViewModel.toolbarData.value = createUiState()
    }

    /**
     * Only showBackButton is set here; every other ToolbarData field keeps its constructor
     * default.
     */
    open fun createUiState(): ToolbarData {
        return ToolbarData().apply {
            showBackButton = !onBoardingViewModel.canNavigateBack()
        }
    }

    /**
     * Publishes the toolbar state again once a screen has set up the views it depends on.
     */
    protected fun initBaseViews() = observeUiState()

    fun updateExtraData(extraData: HashMap<String, Any>? = null) {
        onBoardingViewModel.navigateWithParams(extraData)
    }

    fun setOnBoardingPath(onBoardingPath: OnBoardingPath) {
        onBoardingViewModel.navigateToPath(onBoardingPath)
    }

    /**
     * Casts the host, so this throws ClassCastException if the fragment is attached to any other
     * activity.
     */
    open fun openFragment(fragment: Fragment, addToBackStack : Boolean = true) {
        (requireActivity() as OnBoardingActivity).openFragment(fragment, addToBackStack)
    }
    /**
     * Toolbar state is published before the superclass handles view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initObservers()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(
            statusBarColor = R.color.white,
            isStatusBarColorLight = true
        )
    }

    /**
     * Back is consumed only while the current toolbar state shows the back button; returning false
     * lets OnBoardingActivity pop its back stack or finish.
     */
    override fun onBackPressed(): Boolean {
        val showBackButton = onBoardingViewModel.toolbarData.value?.showBackButton!!
        return if (showBackButton) {
            onBoardingViewModel.isNavigationAvailable()
            true
        } else {
            false
        }
    }
}
