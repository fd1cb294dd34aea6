/*
 * Static tips screen with an action bar, a banner ad and the same options menu as the settings
 * screen. onCreate sets the layout and title, constructs AppConfig with itself, then loads the ad
 * into the adflout frame.
 */
package com.welriren.security.women.safe.women

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import app.utils.AppConfig
import app.utils.BannerAds
import g.k_2

class TipsActivity : k_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tips)
        title = "Daily Tips"
        supportActionBar?.n(true)
        AppConfig(this)
        val adFrame = findViewById<FrameLayout>(R.id.adflout)
        BannerAds.load(adFrame,this)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ui, menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.d1){
            startActivity(Intent(this,SettingActivity::class.java))
        }
        if (item.itemId == R.id.e1) {
            // System.exit(1) ends the whole process, so every activity of the app closes, not just
            // this one.
            System.exit(1)
            finish()
        }
        if(item.itemId == R.id.sahre) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Install now")
            val link = AppConfig.link
            shareIntent.putExtra(Intent.EXTRA_TEXT, link)
            startActivity(Intent.createChooser(shareIntent, "Share via"))
        }
        if (item.itemId == R.id.help){
            val link = AppConfig.link
            val uri = Uri.parse(link)
            val viewIntent = Intent(Intent.ACTION_VIEW, uri)
            // ACTION_VIEW throws ActivityNotFoundException when no installed app can open the
            // parsed link.
            startActivity(viewIntent)
        }
        return super.onOptionsItemSelected(item)
    }
}
