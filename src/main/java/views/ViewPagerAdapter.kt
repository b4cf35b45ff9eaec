/*
 * An open AlertDialogPresenter subclass that adds nothing, built on a FragmentManager.
 */
package views

import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.AlertDialogPresenter

open class ViewPagerAdapter(fragmentManger: FragmentManager) : AlertDialogPresenter(fragmentManger)
