// Stand-in for the platform SDK's network change receiver (tf.NetworkChangeReceiver, an outside
// library class that can't be had here). It listens for the system's connectivity broadcast and
// tells its listener whether the device is now connected.
package tf

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

@Suppress("DEPRECATION")
class NetworkChangeReceiver : BroadcastReceiver() {

    fun interface NetworkChangeListener {
        fun onNetworkChange(isConnected: Boolean)
    }

    private var listener: NetworkChangeListener? = null
    private var registered = false

    fun setListener(listener: NetworkChangeListener?) {
        this.listener = listener
    }

    fun register(context: Context) {
        if (registered) return
        context.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registered = true
    }

    /**
     * Unregistering a receiver that is not registered does nothing.
     */
    fun unregister(context: Context) {
        if (!registered) return
        context.unregisterReceiver(this)
        registered = false
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION != intent.action) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        listener?.onNetworkChange(manager?.activeNetworkInfo?.isConnected == true)
    }
}
