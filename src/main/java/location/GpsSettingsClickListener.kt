package location

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/** The "GPS is not enabled" dialog's Yes button: opens the system location settings. */
class GpsSettingsClickListener(@JvmField val fragment: LocationFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
