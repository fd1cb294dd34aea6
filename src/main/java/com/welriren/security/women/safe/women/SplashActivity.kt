/*
 * Launch screen that either goes straight to HomeActivity when a network is connected or passes an
 * offline-dialog configuration to c_2. It runs full screen with no title and constructs AppConfig
 * with itself. It then queries the connectivity service through AppConfig.activity. When offline,
 * the activity stays open.
 */
package com.welriren.security.women.safe.women

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.camera.SplashConnectionCallback
import W5.a_2
import W5.c_2
import app.utils.AppConfig
import g.k_2

@SuppressLint("CustomSplashScreen")
class SplashActivity : k_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        AppConfig(this)
        supportActionBar?.f()

        // AppConfig.activity is read only after AppConfig(this) has run. activeNetworkInfo is null
        // when no default network exists, which leads to the offline branch.
        val connectivityManager = AppConfig.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            startActivity(Intent(this, HomeActivity::class.java))
            // Finishing removes the splash from the back stack, so Back from HomeActivity does not
            // return here.
            finish()
        } else {
            // dialog defaults first, then replaced by this screen's texts
            val sConfig = a_2()
            // The same fields are written three times: blanks, then resource strings, then literal
            // English text. The last pass wins, so sConfig leaves with b "No Internet", d and l
            // true, and a set to a new SplashConnectionCallback.
            sConfig.b = ""
            sConfig.c = ""
            sConfig.d = false
            sConfig.e = ""
            sConfig.f = ""
            sConfig.g = ""
            sConfig.h = ""
            sConfig.i = ""
            sConfig.j = ""
            sConfig.k = ""
            sConfig.l = false
            sConfig.a = null
            sConfig.b = getString(R.string.default_title)
            sConfig.c = getString(R.string.default_message)
            sConfig.d = true
            sConfig.e = getString(R.string.please_turn_on)
            sConfig.f = getString(R.string.wifi)
            sConfig.g = getString(R.string.mobile_data)
            sConfig.h = getString(R.string.default_title)
            sConfig.i = getString(R.string.default_airplane_mode_message)
            sConfig.j = getString(R.string.please_turn_off)
            sConfig.k = getString(R.string.airplane_mode)
            sConfig.l = true
            sConfig.a = SplashConnectionCallback()
            sConfig.b = "No Internet"
            sConfig.c = "Check your Internet connection and try again."
            sConfig.d = true
            sConfig.e = "Please turn on"
            sConfig.f = "Wifi"
            sConfig.g = "Mobile data"
            sConfig.h = "No Internet"
            sConfig.i = "You have turned on the airplane mode."
            sConfig.j = "Please turn off"
            sConfig.k = "Airplane mode"
            sConfig.l = true
            // c_2 also gets this activity's lifecycle, and nothing here finishes the activity.
            c_2(this, lifecycle, sConfig)
        }
    }
}
