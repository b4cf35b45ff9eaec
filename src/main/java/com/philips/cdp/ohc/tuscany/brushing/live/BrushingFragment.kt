/*
 * Groups small function objects for brushing screens, with no state shared between them. One
 * adapts a lambda to a lifecycle Observer. Two build view models through Koin, which resolves them
 * into the owner's ViewModelStore. Two act on HomeNavigation by showing a fragment. The last two
 * return a fixed fragment.
 */
package com.philips.cdp.ohc.tuscany.brushing.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSkillSetupViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.LastActiveBHInfoViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrushingFragment {

    /**
     * Equality and hash code come only from the wrapped function, so two adapters around the same
     * lambda instance are equal and hash alike.
     */
    internal class FunctionObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            if (other !is FunctionObserverAdapter<*>) return false
            return function == other.function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }


    internal class LastActiveBHInfoViewModelFactory(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val owner: () -> ViewModelStoreOwner,
        private val extras: (() -> CreationExtras)?,
        private val parameters: (() -> ParametersHolder)?
    ) : (() -> ViewModel) {
        override fun invoke(): ViewModel {
            // The owner lambda runs on every invoke, so the store comes from whatever owner it
            // returns at call time.
            val viewModelStore = owner().viewModelStore
            // Extras given explicitly take priority; when the extras lambda is null, the
            // fragment's default creation extras are used instead.
            val creationExtras = extras?.invoke() ?: fragment.defaultViewModelCreationExtras
            // The fragment's Koin scope is passed as the scope for resolution.
            val scope = fragment.getKoinScope()
            val viewModel = resolveViewModel(
                LastActiveBHInfoViewModel::class,
                viewModelStore,
                null,
                creationExtras,
                qualifier,
                scope,
                parameters
            )
            return viewModel
        }
    }

    /**
     * Resolves the same way as the factory above but for DartSkillSetupViewModel, so keep the two
     * in step when changing either.
     */
    internal class DartSkillSetupViewModelFactory(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val owner: () -> ViewModelStoreOwner,
        private val extras: (() -> CreationExtras)?,
        private val parameters: (() -> ParametersHolder)?
    ) : (() -> ViewModel) {
        override fun invoke(): ViewModel {
            val viewModelStore = owner().viewModelStore
            val creationExtras = extras?.invoke() ?: fragment.defaultViewModelCreationExtras
            val scope = fragment.getKoinScope()
            val viewModel = resolveViewModel(
                DartSkillSetupViewModel::class,
                viewModelStore,
                null,
                creationExtras,
                qualifier,
                scope,
                parameters
            )
            return viewModel
        }
    }

    internal class OnResumePromptAction(private val homeNavigation: HomeNavigation) : () -> Unit {
        override fun invoke() {
            // Shows whatever fragment BrushingFragmentFactory.createSearchingFragment returns at
            // the moment of the call.
            homeNavigation.showFragment(BrushingFragmentFactory.createSearchingFragment())
        }
    }

    internal class SwitchToTongueCareAction(private val homeNavigation: HomeNavigation) :
        () -> Unit {
        /**
         * Builds a new TongueCareBrushingFragment on each invocation before showing it.
         */
        override fun invoke() = homeNavigation.showFragment(TongueCareBrushingFragment())
    }



    /**
     * Returns the fragment captured at construction on every call; FragmentProvider below behaves
     * the same way.
     */
    internal class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() = fragment
    }

    internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() = fragment
    }
}
