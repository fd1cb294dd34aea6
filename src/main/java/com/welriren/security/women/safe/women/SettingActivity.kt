/*
 * Settings screen that fills its inputs from saved preferences, attaches three buttons to one
 * shared click-listener type, and offers the common options menu. onCreate binds the views first.
 * It then loads saved values into two text fields and two checkboxes, and only after that attaches
 * the listeners and loads a banner ad.
 */
package com.welriren.security.women.safe.women

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import app.camera.SettingClickListener
import app.service.ServiceAdapter
import app.utils.AppConfig
import app.utils.BannerAds
import g.k_2
import kotlin.system.exitProcess

class SettingActivity : k_2() {

    /**
     * Views are bound in onCreate, and reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nationBtn:Button
    lateinit var shakeBtn:Button
    lateinit var numberTxt:EditText
    lateinit var nationEdt: EditText
    lateinit var contactBtn:Button
    lateinit var smsbox:CheckBox
    lateinit var callbox:CheckBox

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        title = "Setting"
        supportActionBar?.o()
        supportActionBar?.n(true)
        nationBtn = findViewById(R.id.N_save)
        nationEdt = findViewById(R.id.NumberEdit)
        numberTxt = findViewById(R.id.NummberTxt)
        contactBtn = findViewById(R.id.contact)
        smsbox = findViewById(R.id.catch_sms)
        callbox = findViewById(R.id.call_receiver)
        shakeBtn = findViewById(R.id.handleShake)


        // read the saved numbers and options from preferences
        ServiceAdapter(this)
        // A ServiceAdapter is built with this activity just before its static preferences field is
        // read.
        val sharedPrefDetails: SharedPreferences = ServiceAdapter.preferences
        // Each text field is set only when its key exists, so on a first run the layout's own text
        // stays.
        if (sharedPrefDetails.contains("E_number")){
            numberTxt.setText(sharedPrefDetails.getString( "E_number",null))
        }
        if (sharedPrefDetails.contains("N_number")){
            nationEdt.setText(sharedPrefDetails.getString("N_number",null))
        }
        // Only the key's presence decides the tick, not its stored value, so an "sms" entry
        // holding false still checks the box.
        smsbox.isChecked = sharedPrefDetails.contains("sms")
        callbox.isChecked = sharedPrefDetails.contains("call")

        // The same listener class serves all three buttons, and the integer 0, 1 or 2 is what
        // tells the instances apart.
        shakeBtn.setOnClickListener(SettingClickListener(this,0))
        nationBtn.setOnClickListener(SettingClickListener(this,1))
        contactBtn.setOnClickListener(SettingClickListener(this,2))
        AppConfig(this)
        val adFrame = findViewById<FrameLayout>(R.id.adflout)
        BannerAds.load(adFrame,this)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ui, menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each id gets its own if and super runs for every item. d1 stacks a new SettingActivity
        // on this one, and e1 ends the process with status 1.
        if (item.itemId == R.id.d1){
            startActivity(Intent(this,SettingActivity::class.java))
        }
        if (item.itemId == R.id.e1) {
            exitProcess(1)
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
            startActivity(viewIntent)
        }

        return super.onOptionsItemSelected(item)
    }
}
