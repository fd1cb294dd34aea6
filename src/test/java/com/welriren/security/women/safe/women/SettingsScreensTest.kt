/*
 * Robolectric tests for the splash, settings and tips screens, which share the settings
 * preferences file read and written here; Robolectric starts each test with fresh application
 * data, so nothing saved carries over. The splash test takes the network away and then brings it
 * back through the connectivity callback the splash registered. The settings tests check how
 * stored values fill the form and how the save buttons trim input and refuse empty fields. The
 * menu tests check which screen or intent each item starts.
 */
package com.welriren.security.women.safe.women

import android.app.ActionBar
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import app.utils.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = app.getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Test
    fun splashWithoutNetworkWaitsForItThenOpensHome() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the splash treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("No Internet", dialog.title)
        assertEquals("Check your Internet connection and try again.\nPlease turn on", dialog.message)
        assertEquals(null, shadowOf(splash).nextStartedActivity)

        // Calling the first registered callback's onAvailable signals that the network is back;
        // idling the splash's looper then runs the work that starts Home.
        shadowOf(connectivity).networkCallbacks.first().onAvailable(ShadowNetwork.newInstance(1))
        shadowOf(splash.mainLooper).idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun settingsShowSavedValuesAndSaveShakeOptions() {
        // call is stored as false yet the box starts checked, and after unchecking the key is
        // removed, so the screen goes by whether the key exists, not by its value.
        preferences.edit().putString("E_number", "111").putBoolean("call", false).commit()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("111", settings.numberTxt.text.toString())
        assertEquals("", settings.nationEdt.text.toString())
        assertTrue(settings.callbox.isChecked)
        assertFalse(settings.smsbox.isChecked)
        // The ad frame is expected to hold exactly one child view.
        assertEquals(1, settings.findViewById<FrameLayout>(R.id.adflout).childCount)
        shadowOf(settings).clickMenuItem(R.id.d1)
        assertEquals(SettingActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        settings.smsbox.isChecked = true
        settings.callbox.isChecked = false
        // handleShake saves both boxes and finishes the screen.
        settings.findViewById<Button>(R.id.handleShake).performClick()
        assertTrue(preferences.getBoolean("sms", false))
        assertFalse(preferences.contains("call"))
        assertTrue(settings.isFinishing)
    }

    @Test
    fun settingsSaveNumbersTrimmedOrMarkTheEmptyField() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val national = settings.findViewById<EditText>(R.id.NumberEdit)
        // An empty field sets the error and moves focus there instead of saving.
        settings.findViewById<Button>(R.id.N_save).performClick()
        assertEquals("Enter country Security NUMBER", national.error)
        assertTrue(national.hasFocus())
        // Spaces only trim to empty, so nothing is stored.
        national.setText("   ")
        settings.findViewById<Button>(R.id.N_save).performClick()
        assertFalse(preferences.contains("N_number"))
        national.setText(" 222 ")
        settings.findViewById<Button>(R.id.N_save).performClick()
        assertEquals("222", preferences.getString("N_number", null))
        assertEquals("Saved National Security Number", ShadowToast.getTextOfLatestToast())

        val emergency = settings.findViewById<EditText>(R.id.NummberTxt)
        settings.findViewById<Button>(R.id.contact).performClick()
        // The expected error text has two spaces, as the screen sets it.
        assertEquals("Enter  NUMBER", emergency.error)
        emergency.setText("  ")
        settings.findViewById<Button>(R.id.contact).performClick()
        assertFalse(preferences.contains("E_number"))
        emergency.setText("111 ")
        settings.findViewById<Button>(R.id.contact).performClick()
        assertEquals("111", preferences.getString("E_number", null))
        assertEquals("Saved Emergency Number", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tipsMenuOpensSettingsSharesAndHelps() {
        val tips = Robolectric.buildActivity(TipsActivity::class.java).setup().get()
        assertEquals("Daily Tips", tips.title)
        // The action bar shows the up arrow, whose handling is checked in the last test.
        assertTrue(tips.actionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertEquals(1, tips.findViewById<FrameLayout>(R.id.adflout).childCount)
        val link = "https://play.google.com/store/apps/details?id=" + app.packageName
        assertEquals(link, AppConfig.link)

        shadowOf(tips).clickMenuItem(R.id.d1)
        assertEquals(SettingActivity::class.java.name, shadowOf(tips).nextStartedActivity.component!!.className)
        shadowOf(tips).clickMenuItem(R.id.sahre)
        // Share goes through a chooser, so the text sits on the intent wrapped in EXTRA_INTENT.
        val share = shadowOf(tips).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(tips).clickMenuItem(R.id.help)
        // Help opens the store link as the intent's data.
        assertEquals(link, shadowOf(tips).nextStartedActivity.dataString)
    }

    @Test
    fun upArrowOnSettingsAndTipsLeadsToHome() {
        for (screen in listOf(SettingActivity::class.java, TipsActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            // clickMenuItem returns true only when the screen handled the item.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home))
            // Up leads Home because each screen's parent activity intent names HomeActivity.
            assertEquals(HomeActivity::class.java.name, activity.parentActivityIntent!!.component!!.className)
        }
    }
}
