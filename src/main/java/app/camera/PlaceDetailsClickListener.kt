/*
 * Handles the call, website and map buttons of PlaceDetailsActivity, with action choosing the
 * branch. The call and website branches read the text views that PlaceDetailsCallback fills. They
 * treat an empty view or the text "Not found !" as missing and show a toast instead. The website
 * and map branches call NavigationHooks.beforeNavigate right before starting their activity. A
 * call is placed only when CALL_PHONE is already held at the moment of the click.
 */
package app.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.navigation.NavigationHooks
import app.permissions.PermissionUtils
import com.welriren.security.women.safe.women.MapsActivity
import com.welriren.security.women.safe.women.PlaceDetailsActivity
import com.welriren.security.women.safe.women.Web

/**
 * Click listener for PlaceDetailsActivity buttons.
 *
 * @param activity The PlaceDetailsActivity instance.
 * @param action The specific action to perform:
 *   - 0: Call phone number
 *   - 1: Open website
 *   - any other value: Show location on map
 */
class PlaceDetailsClickListener(
    @JvmField val activity: PlaceDetailsActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> { // Call
                // For example, a phone view showing "Not found !" after a failed place fetch skips
                // to the toast below.
                if (activity.phoneTextView.text.toString() != "" && activity.phoneTextView.text.toString() != "Not found !") {
                    val intent = Intent(Intent.ACTION_CALL)
                    // The number is the displayed text, used as is after the "tel:" prefix.
                    intent.data = Uri.parse("tel:" + activity.phoneTextView.text)
                    if (PermissionUtils.checkSelfPermission(
                            activity,
                            Manifest.permission.CALL_PHONE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Without the permission, the intent built above is dropped, so the call
                        // is not placed on this click and the user has to tap again.
                        PermissionUtils.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.CALL_PHONE),
                            55
                        )
                        // The check runs again right away within the same click. If it still
                        // reports no grant, the same request with code 55 is sent a second time.
                        if (PermissionUtils.checkSelfPermission(
                                activity,
                                Manifest.permission.CALL_PHONE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            PermissionUtils.requestPermissions(
                                activity,
                                arrayOf(Manifest.permission.CALL_PHONE),
                                55
                            )
                        }
                    } else {
                        // Reached only when CALL_PHONE was already granted before the click.
                        activity.startActivity(intent)
                    }
                } else {
                    Toast.makeText(
                        activity,
                        "No number found for phone call !",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            1 -> { // Website
                if (activity.websiteTextView.text.toString() != "" && activity.websiteTextView.text.toString() != "Not found !") {
                    NavigationHooks.beforeNavigate()
                    val intent = Intent(activity, Web::class.java)
                    // The url extra is exactly the text shown in the website view.
                    intent.putExtra("url", activity.websiteTextView.text.toString())
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(
                        activity,
                        "No website found for browse !",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> { // Location
                // Either coordinate being exactly 0.0 counts as not loaded. For example, latitude
                // 0.0 with longitude 12.5 still shows the toast.
                if (activity.latitude == 0.0 || activity.longitude == 0.0) {
                    Toast.makeText(activity, "Please Try again!", Toast.LENGTH_SHORT).show()
                } else {
                    NavigationHooks.beforeNavigate()
                    val intent = Intent(activity, MapsActivity::class.java)
                    intent.putExtra("lat", activity.latitude)
                    intent.putExtra("lng", activity.longitude)
                    // The map title comes from the activity's name field.
                    intent.putExtra("name", activity.name)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
