package app.camera

import android.content.Intent
import W5.ConnectionCallback
import app.utils.AppConfig
import com.welriren.security.women.safe.women.HomeActivity

/**
 * Goes on from the splash screen to HomeActivity once the network is back.
 */
class SplashConnectionCallback : ConnectionCallback {
    override fun a(connected: Boolean) {
        if (connected) {
            val splash = AppConfig.activity
            splash.startActivity(Intent(splash, HomeActivity::class.java))
            splash.finish()
        }
    }
}
