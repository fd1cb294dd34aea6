package app.camera

import app.service.ServiceAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.net.Uri
import android.widget.Toast
import com.welriren.security.women.safe.women.HomeActivity

/**
 * Detects shake gestures from the accelerometer sensor.
 * When a significant shake is detected, opens the dialer and/or the SMS composer for the
 * saved emergency number, based on saved user preferences.
 *
 * @property activity The HomeActivity context for starting intents.
 */
class ShakeDetector(@JvmField val activity: HomeActivity) : SensorEventListener {

    /**
     * Called when sensor values change. Analyzes acceleration values to detect shake motion.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // lastAcceleration keeps the previous reading's magnitude and currentAcceleration the
        // current one, so delta is the change between consecutive events.
        activity.lastAcceleration = activity.currentAcceleration
        activity.currentAcceleration =
            Math.sqrt(((x * x + y * y + z * z).toDouble())).toFloat()
        val delta: Float =
            activity.currentAcceleration - activity.lastAcceleration
        // This is a smoothed sum in which older deltas decay by 0.9 per event. Starting from 0, a
        // jump from 9.8 to 22 gives 12.2 and fires. A steady phone decays toward 0.
        activity.shakeAcceleration =
            activity.shakeAcceleration * 0.9f + delta
        // if shakeAcceleration>12 ==> user is shaking the phone
        if (activity.shakeAcceleration > 12) {
            // The sum starts again from 0, so one shake opens the screens once.
            activity.shakeAcceleration = 0f
            // Only the presence of "call" and "sms" is checked. SettingClickListener removes a key
            // when its box is unchecked.
            if (ServiceAdapter.preferences.contains("call")) {
                val number: String? =
                    ServiceAdapter.preferences.getString("E_number", null)
                val call: Uri = Uri.parse("tel:$number")
                val dialIntent = Intent(Intent.ACTION_DIAL, call)
                activity.startActivity(dialIntent)
            }
            if (ServiceAdapter.preferences.contains("sms")) {
                val uri: Uri =
                    Uri.parse("smsto:" + ServiceAdapter.preferences.getString("E_number", null))
                val smsIntent = Intent(Intent.ACTION_SENDTO, uri)
                smsIntent.putExtra("sms_body", activity.message)
                // A device with no SMS app gets the same toast as the home SMS tile.
                try {
                    activity.startActivity(smsIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, "Failed send Sms", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Called when sensor accuracy changes. Not implemented in this use case.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Not implemented in this use case.
    }
}
