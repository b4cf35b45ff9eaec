/*
 * A home-screen card that hosts a nested notification list, reusing one NotificationAdapter across
 * binds. Each bindView attaches the adapter to the card's RecyclerView. Only when data is a
 * NotificationList are the items replaced; any other data leaves the previous items in place.
 */
package notification

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import inappnotifications.NotificationItem

class NotificationHomeItem(
    val data: Any,
    actionCallBack: (NotificationItem) -> Unit,
) : CardViewBinder {

    private var context: Context? = null
    private val adapter = NotificationAdapter(mutableListOf(), actionCallBack)

    override fun bindView(context: Context, itemView: View, position: Int) {
        this.context = context
        itemView.findViewById<RecyclerView>(R.id.notificationsList).adapter = adapter

        if (data is NotificationList) {
            adapter.setNotifications(data.notificationList)
        }
    }
}
