package com.philips.cdp.ohc.pririren.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * The home screen's fragment stack. The home activity hands over its fragment manager in
 * [initialize]; screens are then pushed above the tabs, each as one back stack entry named after
 * its class, and popped again on back. The callers name the same operations in several ways
 * (navigateTo, open, push, showFragment, ...); they all lead to [navigateTo] and [navigateBack].
 */
class HomeNavigation {

    private var fragmentManager: FragmentManager? = null
    private var containerId: Int = R.id.upperContainer
    private var leftNavCount: () -> Int = { 0 }
    private var rightNavCount: () -> Int = { 0 }
    private var onSelected: (Boolean) -> Unit = {}
    private var onCleared: () -> Unit = {}
    private var alertDialogPresenter: AlertDialogPresenter? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        onCleared()
        onSelected(isHomeShown())
    }

    /**
     * Screens are added over the ones below them: a pushed screen whose root has no background of
     * its own gets the theme's window background, and takes the taps on it, so that it hides them.
     */
    private val screenBackground = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (v.background != null || (f.id != containerId && f.id != android.R.id.content)) return
            val value = TypedValue()
            if (v.context.theme.resolveAttribute(android.R.attr.windowBackground, value, true)) v.setBackgroundResource(value.resourceId)
            v.isClickable = true
        }
    }

    /**
     * [onSelected] hears whether the tabs show again after each back stack change, [onCleared]
     * that the stack changed; the side navigation counts take part in the first.
     */
    fun initialize(
        fragmentManager: FragmentManager,
        leftNavCount: () -> Int,
        rightNavCount: () -> Int,
        onSelected: (Boolean) -> Unit,
        onCleared: () -> Unit,
        containerId: Int = R.id.upperContainer
    ) {
        this.fragmentManager?.removeOnBackStackChangedListener(backStackListener)
        this.fragmentManager?.unregisterFragmentLifecycleCallbacks(screenBackground)
        this.fragmentManager = fragmentManager
        this.leftNavCount = leftNavCount
        this.rightNavCount = rightNavCount
        this.onSelected = onSelected
        this.onCleared = onCleared
        this.containerId = containerId
        fragmentManager.addOnBackStackChangedListener(backStackListener)
        fragmentManager.registerFragmentLifecycleCallbacks(screenBackground, false)
    }

    private fun isHomeShown(): Boolean =
        (fragmentManager?.backStackEntryCount ?: 0) == 0 && leftNavCount() == 0 && rightNavCount() == 0

    /**
     * Pushes [fragment] above the tabs; a dialog fragment is shown as a dialog instead.
     */
    @JvmOverloads
    fun navigateTo(fragment: Fragment, addToBackStack: Boolean = true) {
        push(fragment, containerId, addToBackStack)
    }

    private fun push(fragment: Fragment, container: Int, addToBackStack: Boolean) {
        val manager = fragmentManager ?: return
        val tag = fragment.javaClass.name
        if (fragment is DialogFragment) {
            fragment.show(manager, tag)
            return
        }
        PririrenLog.d(TAG, "navigateTo $tag")
        manager.beginTransaction().apply {
            add(container, fragment, tag)
            if (addToBackStack) addToBackStack(tag)
            commitAllowingStateLoss()
        }
    }

    fun navigate(fragment: Fragment) = navigateTo(fragment)

    fun open(fragment: Fragment) = navigateTo(fragment)

    fun openFragment(fragment: Fragment) = navigateTo(fragment)

    fun push(fragment: Fragment) = navigateTo(fragment)

    fun show(fragment: Fragment) = navigateTo(fragment)

    fun showFragment(fragment: Fragment) = navigateTo(fragment)

    fun navigateToFragment(fragment: Fragment) = navigateTo(fragment)

    fun addFragmentWithBackstack(fragment: Fragment) = navigateTo(fragment)

    fun showDialogFragment(dialogFragment: DialogFragment) = navigateTo(dialogFragment)

    /**
     * Creates the fragment of the given class name through the fragment manager's factory.
     */
    fun navigateToFragment(className: String) {
        val manager = fragmentManager ?: return
        val fragment = manager.fragmentFactory.instantiate(Fragment::class.java.classLoader!!, className)
        navigateTo(fragment)
    }

    /**
     * Pushes [fragment] over the whole window, tabs included.
     */
    fun openFullScreen(fragment: Fragment) {
        push(fragment, android.R.id.content, true)
    }

    /**
     * Puts [fragment] in the place of the top screen.
     */
    fun replace(fragment: Fragment) {
        val manager = fragmentManager ?: return
        if (manager.backStackEntryCount > 0) manager.popBackStack()
        navigateTo(fragment)
    }

    fun replaceFragment(fragment: Fragment) = replace(fragment)

    /**
     * Keeps the alert so that leaving the screen it belongs to dismisses it.
     */
    fun showAlertDialog(alertDialogPresenter: AlertDialogPresenter) {
        this.alertDialogPresenter = alertDialogPresenter
    }

    private fun dismissAlert() {
        alertDialogPresenter?.dismiss()
        alertDialogPresenter = null
    }

    /**
     * Pops the top screen; does nothing when the stack is empty.
     */
    fun navigateBack() {
        val manager = fragmentManager ?: return
        if (manager.backStackEntryCount == 0) return
        dismissAlert()
        manager.popBackStack()
    }

    fun goBack() = navigateBack()

    fun popBackStack() = navigateBack()

    fun popFragment() = navigateBack()

    fun handleBackButtonClick() = navigateBack()

    /**
     * Pops the top screen at once, then runs [action].
     */
    fun navigateBackThen(action: () -> Unit) {
        val manager = fragmentManager
        if (manager != null && manager.backStackEntryCount > 0 && !manager.isStateSaved) {
            dismissAlert()
            manager.popBackStackImmediate()
        }
        action()
    }

    fun popBackStackThen(action: () -> Unit) = navigateBackThen(action)

    /**
     * Pops every screen so the tabs show again.
     */
    fun clearBackStack() {
        val manager = fragmentManager ?: return
        dismissAlert()
        if (manager.backStackEntryCount > 0) {
            val first = manager.getBackStackEntryAt(0)
            manager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Clears the stack at once, then runs [action].
     */
    fun clearBackStack(action: () -> Unit) {
        val manager = fragmentManager
        if (manager != null && manager.backStackEntryCount > 0 && !manager.isStateSaved) {
            dismissAlert()
            val first = manager.getBackStackEntryAt(0)
            manager.popBackStackImmediate(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        action()
    }

    fun navigateToHome() = clearBackStack()

    fun navigateHome() = clearBackStack()

    fun goHome() = clearBackStack()

    /**
     * The screen on top of the stack, or the shown tab page when the stack is empty.
     */
    val currentFragment: Fragment?
        get() {
            val manager = fragmentManager ?: return null
            val count = manager.backStackEntryCount
            if (count > 0) {
                return manager.findFragmentByTag(manager.getBackStackEntryAt(count - 1).name)
            }
            return manager.fragments.lastOrNull { it.isVisible }
        }

    fun currentFragment(): Fragment? = currentFragment

    fun getTopFragment(): Fragment? = currentFragment

    fun getFragment(): Fragment? = currentFragment

    /**
     * Whether a screen of [fragmentClass] is anywhere in the stack.
     */
    fun isInBackStack(fragmentClass: Class<*>): Boolean {
        val manager = fragmentManager ?: return false
        return (0 until manager.backStackEntryCount).any {
            manager.getBackStackEntryAt(it).name == fragmentClass.name
        }
    }

    fun isFragmentInStack(fragmentClass: Class<*>) = isInBackStack(fragmentClass)

    fun contains(fragmentClass: Class<*>) = isInBackStack(fragmentClass)

    /**
     * Whether the top screen is of [fragmentClass].
     */
    fun isCurrentFragment(fragmentClass: Class<*>): Boolean =
        fragmentClass.isInstance(currentFragment)

    fun isShown(fragmentClass: Class<*>) = isCurrentFragment(fragmentClass)

    /**
     * Runs [action] on the main thread once the fragment manager accepts transactions: at once
     * when it can, else after the state is restored (the next resume posts it again).
     */
    fun whenReady(action: () -> Unit) {
        val manager = fragmentManager
        if (Looper.myLooper() == Looper.getMainLooper() && manager != null && !manager.isStateSaved) {
            action()
        } else {
            mainHandler.post {
                val current = fragmentManager
                if (current == null || !current.isStateSaved) action() else mainHandler.postDelayed({ whenReady(action) }, RETRY_DELAY)
            }
        }
    }

    fun runWhenReady(action: () -> Unit) = whenReady(action)

    fun runNavigation(action: () -> Unit) = whenReady(action)

    fun executeWhenIdle(action: () -> Unit) = whenReady(action)

    fun execute(action: () -> Unit) = whenReady(action)

    fun runTransaction(transaction: Runnable) = whenReady { transaction.run() }

    /**
     * Runs [action] after the pending main-thread work, which lets a screen finish starting first.
     */
    fun postNavigation(action: () -> Unit) {
        mainHandler.post { whenReady(action) }
    }

    companion object {
        private const val TAG = "HomeNavigation"
        private const val RETRY_DELAY = 200L
    }
}
