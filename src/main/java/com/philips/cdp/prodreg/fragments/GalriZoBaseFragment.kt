package com.philips.cdp.prodreg.fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.philips.cdp.prodreg.launcher.PRUiHelper
import com.philips.cdp.prodreg.listener.ActionDialogButtonClickListener
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.platform.uappframework.listener.BackEventListener
import com.philips.platform.uid.view.widget.AlertDialogFragment

/**
 * The base of the product registration screens: each names its title and the products it works
 * on; they move on in the same container, show their dialogs, and tell the host when the user
 * leaves.
 */
abstract class GalriZoBaseFragment : Fragment(), BackEventListener {

    abstract fun getActionbarTitle(): String

    @StringRes
    abstract fun getActionbarTitleResId(): Int

    abstract fun getBackButtonState(): Boolean

    abstract fun getRegisteredProducts(): List<RegisteredProduct>

    override fun onResume() {
        super.onResume()
        PRUiHelper.getInstance().fragmentLauncher?.actionbarListener?.updateActionBar(getActionbarTitleResId(), getBackButtonState())
    }

    /** Shows the fragment in this screen's container, on the back stack. */
    protected fun showFragment(fragment: Fragment) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        parentFragmentManager.beginTransaction()
            .replace(id, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    protected fun showOKDialog(@StringRes title: Int, @StringRes message: Int, tag: String) {
        lateinit var dialog: AlertDialogFragment
        dialog = AlertDialogFragment.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog.dismiss() }
            .create()
        dialog.show(parentFragmentManager, tag)
    }

    /**
     * A dialog with a positive and a negative button, and a third one when alternate is not -1,
     * which acts as the positive one.
     */
    protected fun showActionDialog(@StringRes title: Int, @StringRes message: Int, @StringRes positive: Int,
                                   @StringRes negative: Int, @StringRes alternate: Int, tag: String,
                                   listener: ActionDialogButtonClickListener) {
        lateinit var dialog: AlertDialogFragment
        dialog = AlertDialogFragment.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(if (alternate != -1) alternate else positive) {
                dialog.dismiss()
                listener.onPositiveButtonClick()
            }
            .setNegativeButton(negative) {
                dialog.dismiss()
                listener.onNegativeButtonClick()
            }
            .create()
        dialog.show(parentFragmentManager, tag)
    }

    protected fun showGalriZoLoadingDialog(message: String, tag: String) {
        val dialog = AlertDialogFragment.Builder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .create()
        dialog.show(parentFragmentManager, tag)
    }

    protected fun dismissGalriZoLoadingDialog() {
        if (!isAdded) return
        parentFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    /** Leaves registration: back to the host's screen from before registration started. */
    protected fun clearFragmentStack(): Boolean {
        if (!isAdded) return false
        val name = PRUiHelper.getInstance().backStackName ?: return false
        return parentFragmentManager.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Tells the host the user left (back) or finished (continue) registration. */
    protected fun handleCallBack(onBack: Boolean) {
        val helper = PRUiHelper.getInstance()
        val listener = helper.prodRegUiListener ?: return
        val user = helper.getUserWithProducts() ?: return
        if (onBack) {
            listener.onGalriZoBack(getRegisteredProducts(), user)
        } else {
            listener.onGalriZoContinue(getRegisteredProducts(), user)
        }
    }

    protected fun hideKeyboard() {
        val view: View = activity?.currentFocus ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    protected fun unRegisterGalriZoListener() {
        PRUiHelper.getInstance().prodRegUiListener = null
    }
}
