// Stand-in for the no-internet dialog library (obfuscated names a_2, c_2): an AlertDialog with the given texts that
// waits for the network through ConnectivityManager and tells the callback when it is back; not the real library.
package W5

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Told whether the connection is there. */
interface ConnectionCallback {
    fun a(connected: Boolean)
}

/** The dialog's settings: callback, titles, messages and button texts. */
class a_2 {
    @JvmField var a: ConnectionCallback? = null
    @JvmField var b = ""
    @JvmField var c = ""
    @JvmField var d = false
    @JvmField var e = ""
    @JvmField var f = ""
    @JvmField var g = ""
    @JvmField var h = ""
    @JvmField var i = ""
    @JvmField var j = ""
    @JvmField var k = ""
    @JvmField var l = false
}

/** Shows the dialog now and closes it when a network becomes available, or when the lifecycle ends. */
class c_2(activity: Activity, lifecycle: Lifecycle, config: a_2) : DefaultLifecycleObserver {
    private val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val dialog: AlertDialog
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            activity.runOnUiThread {
                dialog.dismiss()
                config.a?.a(true)
            }
        }
    }

    init {
        val airplane = config.l && Settings.Global.getInt(activity.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        val builder = AlertDialog.Builder(activity).setCancelable(false)
        if (airplane) {
            builder.setTitle(config.h).setMessage(config.i + "\n" + config.j)
                .setPositiveButton(config.k) { _, _ -> activity.startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)) }
        } else {
            builder.setTitle(config.b).setMessage(if (config.d) config.c + "\n" + config.e else config.c)
            if (config.d) {
                builder.setPositiveButton(config.f) { _, _ -> activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
                    .setNegativeButton(config.g) { _, _ -> activity.startActivity(Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)) }
            }
        }
        dialog = builder.show()
        manager.registerDefaultNetworkCallback(callback)
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        manager.unregisterNetworkCallback(callback)
        dialog.dismiss()
    }
}
