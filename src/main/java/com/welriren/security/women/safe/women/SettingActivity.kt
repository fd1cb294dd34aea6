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

    lateinit var nationBtn:Button
    lateinit var shakBtn:Button
    lateinit var numberTxt:EditText
    lateinit var nationEdt: EditText
    lateinit var contacImagBtn:Button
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
        contacImagBtn = findViewById(R.id.contact)
        smsbox = findViewById(R.id.catch_sms)
        callbox = findViewById(R.id.call_receiver)
        shakBtn = findViewById(R.id.handleShake)


        // read the saved numbers and options from preferences
        ServiceAdapter(this)
        val sharedPrefDetails: SharedPreferences = ServiceAdapter.preferences
        // Fields are filled only when the key exists, so a missing number keeps the layout's text
        // instead of null.
        if (sharedPrefDetails.contains("E_number")){
            numberTxt.setText(sharedPrefDetails.getString( "E_number",null))
        }
        if (sharedPrefDetails.contains("N_number")){
            nationEdt.setText(sharedPrefDetails.getString("N_number",null))
        }
        // The box state follows whether the key is present at all, not the value stored under it.
        smsbox.isChecked = sharedPrefDetails.contains("sms")
        callbox.isChecked = sharedPrefDetails.contains("call")

        // One listener class serves all three buttons; the second argument tells them apart: 0
        // shake, 1 save, 2 contact.
        shakBtn.setOnClickListener(SettingClickListener(this,0))
        nationBtn.setOnClickListener(SettingClickListener(this,1))
        contacImagBtn.setOnClickListener(SettingClickListener(this,2))
        val activity = this
        // AppConfig is set up with this activity before the banner is loaded into the adflout
        // frame.
        AppConfig(activity)
        val main = findViewById<FrameLayout>(R.id.adflout)
        BannerAds.load(main,activity)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ui, menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // These are separate checks, not else-if; every path still returns the superclass result.
        if (item.itemId == R.id.d1){
            // This opens another Settings screen even from Settings, stacking a second copy.
            startActivity(Intent(this,SettingActivity::class.java))
        }
        if (item.itemId == R.id.e1) {
            // Ends the whole process with status 1; nothing after this line runs.
            exitProcess(1)
        }
        if(item.itemId == R.id.sahre) {
            val sendInt = Intent(Intent.ACTION_SEND)
            sendInt.type = "text/plain"
            val sub = "Install now"
            sendInt.putExtra(Intent.EXTRA_SUBJECT, sub)
            val isEnabled = AppConfig.isEnabled
            val link = AppConfig.link
            sendInt.putExtra(Intent.EXTRA_TEXT, link)
            startActivity(Intent.createChooser(sendInt, "Share via"))
        }
        if (item.itemId == R.id.help){
            val isEnabled = AppConfig.isEnabled
            val link = AppConfig.link
            val uri = Uri.parse(link)
            val update = Intent(Intent.ACTION_VIEW, uri)
            startActivity(update)
        }

        return super.onOptionsItemSelected(item)
    }
}
