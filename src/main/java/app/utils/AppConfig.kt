package app.utils

import android.app.Activity

/**
 * Remembers the screen that is showing and the app's store link that share and help open.
 */
class AppConfig(activity: Activity) {

    companion object {
        lateinit var activity: Activity
        var isEnabled = false
        var link = ""
    }

    init {
        AppConfig.activity = activity
        link = "https://play.google.com/store/apps/details?id=" + activity.packageName
    }
}
