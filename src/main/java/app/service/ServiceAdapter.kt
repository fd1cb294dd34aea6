package app.service

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the app's saved settings (emergency and national numbers, shake options) and shares them
 * through [preferences] and [editor].
 */
class ServiceAdapter(context: Context) {

    companion object {
        lateinit var preferences: SharedPreferences
        lateinit var editor: SharedPreferences.Editor
    }

    init {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        editor = preferences.edit()
    }
}
