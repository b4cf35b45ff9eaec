// Stand-in for the maker's AppInfra REST client (not served by any registry): one Volley request
// queue for the app, and reachability from the platform's ConnectivityManager, whose default
// network changes are passed on to the registered listeners.
package com.philips.platform.appinfra.rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RestManager implements RestInterface {
    private final Context context;
    private final List<NetworkConnectivityChangeListener> listeners = new CopyOnWriteArrayList<>();
    private RequestQueue requestQueue;
    private ConnectivityManager.NetworkCallback networkCallback;

    public RestManager(Context context) {
        this.context = context;
    }

    @Override
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built as Volley.newRequestQueue does on current Android, without that method's
            // legacy-HTTP branch, whose classes the JVM can't load.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    @Override
    public boolean isInternetReachable() {
        ConnectivityManager manager = connectivityManager();
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @Override
    public synchronized void registerNetworkChangeListener(NetworkConnectivityChangeListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        ConnectivityManager manager = connectivityManager();
        if (networkCallback == null && manager != null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    notifyListeners(true);
                }

                @Override
                public void onLost(Network network) {
                    notifyListeners(isInternetReachable());
                }
            };
            manager.registerDefaultNetworkCallback(networkCallback);
        }
    }

    @Override
    public synchronized void unregisterNetworkChangeListener(NetworkConnectivityChangeListener listener) {
        listeners.remove(listener);
        ConnectivityManager manager = connectivityManager();
        if (listeners.isEmpty() && networkCallback != null && manager != null) {
            manager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    private void notifyListeners(boolean connected) {
        for (NetworkConnectivityChangeListener listener : listeners) {
            listener.onConnectivityStateChange(connected);
        }
    }

    private ConnectivityManager connectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
