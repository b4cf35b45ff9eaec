/*
 * Base fragment that installs the fragment's own Toolbar as the host activity's support action bar
 * and fills it with a custom title view. bindView inflates the title binding and unbindView drops
 * it, so setupToolbar shows the custom view only when it is called between those two. Subclasses
 * supply the back action and the title styling.
 */
package com.philips.cdp.ohc.pririren.payers

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.binding.ActionBarTitleBinding
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R

abstract class BaseToolbarFragment : BaseCoreFragment() {
    private var toolbarBinding : ActionBarTitleBinding? = null

    protected fun getToolbarBinding(): ActionBarTitleBinding? = toolbarBinding

    open fun setupToolbar() {
        val activity = activity as AppCompatActivity?
        val toolbar: Toolbar = view?.findViewById<Toolbar>(R.id.toolbar)!!
        activity?.setSupportActionBar(toolbar)
        val actionBar: ActionBar = activity?.supportActionBar!!
        actionBar.apply {
            setDisplayShowCustomEnabled(true)
            // While toolbarBinding is null, before bindView or after unbindView, the custom title view is
            // skipped.
            toolbarBinding?.let { binding ->
                setCustomView(binding.root)
                // The menu icon is reused as the back button: the separate back view is hidden,
                // the icon shows the back drawable, and its clicks go to onBackNavigation.
                binding.hamburgerMenuIcon.setImageResource(R.drawable.btn_web_bar_back_up)
                binding.hamburgerBack.visibility = View.GONE
                binding.hamburgerMenuIcon.visibility = View.VISIBLE
                binding.hamburgerMenuIcon.setPaddingRelative(10, 10, 30, 10)
                binding.hamburgerTitle.setPaddingRelative(4, 20, 4, 20)
                applyTextStyle(binding.hamburgerTitle)

                binding.hamburgerMenuIcon.setOnClickListener {
                    onBackNavigation()
                }
            }
            // The platform title and up arrow are turned off so that only the custom view is
            // shown.
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }

        activity.supportActionBar?.show()
    }

    abstract fun onBackNavigation()
    abstract fun applyTextStyle(textView: TextView?)

    override fun bindView(rootView: View) {
        // Inflated without a parent; setupToolbar later attaches its root with setCustomView.
        toolbarBinding = ActionBarTitleBinding.inflate(layoutInflater)
    }

    override fun unbindView() {
        toolbarBinding = null
    }
}
