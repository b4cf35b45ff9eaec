/*
 * Shows notification items in a RecyclerView. Each row has a title, a message, an arrow when the
 * item leads somewhere, and an icon badge. The adapter works on the list it was given:
 * setNotifications replaces that list's contents and redraws, and a tap looks up the row's current
 * position in the same list before calling the supplied callback.
 */
package notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notifications.Message
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.getUrlByCountry
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.loadImagePlaceholder
import com.philips.cdp.ohc.pririren.utils.loadImageUrl
import com.philips.cdp.ohc.pririren.utils.showView
import inappnotifications.NotificationItem

class NotificationAdapter(
    val list: MutableList<NotificationItem>,
    val onNotificationItemClicked: (NotificationItem) -> Unit,
) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val inAppNotification = list[position]
        holder.bind(inAppNotification)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.notification_item, parent, false)
        return NotificationViewHolder(view)
    }

    fun setNotifications(notificationList: List<Message<*>>) {
        // Clears and refills in place because the row-click handler reads this same list. Each
        // Message must really be a NotificationItem, or the cast throws ClassCastException.
        list.clear()
        notificationList.forEach {
            list.add(it as NotificationItem)
        }
        // Redraws every row, since no per-item differences are computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    inner class NotificationViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {

        init {
            view.setOnClickListener {
                // The position is read at click time, not bind time, and NO_POSITION is ignored so
                // the list is never indexed out of range.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onNotificationItemClicked(list[position])
            }
        }

        fun bind(inAppNotification: NotificationItem) {
            view.findViewById<TextView>(R.id.title).text =
                inAppNotification.data.title
            view.findViewById<TextView>(R.id.description).text =
                inAppNotification.data.message

            val arrow = view.findViewById<View>(R.id.arrow)
            // The arrow shows when a detail is present or the deep link is non-blank, which
            // matches the two cases InAppNotificationHandler can open.
            inAppNotification.data.detail?.run {
                arrow.showView()
            } ?: run {
                val url = inAppNotification.data.deepLink
                if (url != null && url.isNotBlank()) {
                    arrow.showView()
                } else {
                    arrow.hideView()
                }
            }

            val badge = view.findViewById<ImageView>(R.id.notificationBadge)
            // When icon is null, or the load call yields null, the comparison is false and
            // localIcon is loaded as a placeholder instead.
            val loadedFromNetwork = inAppNotification.data.icon?.run {
                badge.loadImageUrl(view.context, getUrlByCountry(), inAppNotification.data.localIcon, true)
            } != null
            if (!loadedFromNetwork) {
                badge.loadImagePlaceholder(view.context, inAppNotification.data.localIcon)
            }
        }
    }
}
