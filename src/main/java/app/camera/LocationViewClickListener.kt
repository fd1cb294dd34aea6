package app.camera

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.welriren.security.women.safe.women.LocationViewAct
import com.welriren.security.women.safe.women.MapsActivity

/**
 * Click listener for LocationViewAct buttons.
 *
 * @param activity The LocationViewAct instance.
 * @param action The specific action to perform:
 *   - 0: Refresh the activity
 *   - any other value: Show location on map
 */
class LocationViewClickListener(
    @JvmField val activity: LocationViewAct,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // Refresh
                // Refresh restarts this screen with its own intent. Passing 0, 0 after finish and
                // again after startActivity suppresses both transition animations.
                activity.finish()
                activity.overridePendingTransition(
                    0,
                    0
                )
                activity.startActivity(activity.intent)
                activity.overridePendingTransition(
                    0,
                    0
                )
            }
            else -> { // Location view
                // Zero in either coordinate is taken to mean no location has arrived yet.
                if (activity.latitude == 0.0 || activity.longitude == 0.0) {
                    Toast.makeText(activity, "Please refresh the location first !", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // The extras are keyed lat, lng and name.
                    val intent = Intent(activity, MapsActivity::class.java)
                    intent.putExtra("lat", activity.latitude)
                    intent.putExtra("lng", activity.longitude)
                    intent.putExtra("name", "My Location")
                    activity.startActivity(intent)
                }
            }
        }
    }
}
