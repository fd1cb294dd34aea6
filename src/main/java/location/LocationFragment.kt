package location

import android.app.ProgressDialog
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.ClientOptions
import app.api.ClientSettings
import app.delegate.TaggedDelegate
import app.location.FusedLocationClient
import com.welriren.security.women.safe.women.R

/**
 * Shows the user's location. The last known fix comes from the fused client; when there is none,
 * TaggedDelegate starts tracking through LocationUpdateListener under a progress dialog.
 */
class LocationFragment : Fragment() {
    @JvmField var latitude = 0.0
    @JvmField var longitude = 0.0
    lateinit var lm: LocationManager
    lateinit var locationManager: LocationManager
    @JvmField var isTracking = false
    lateinit var progressDialog: ProgressDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TaggedDelegate kind 5 receives the fix (null when the device has none yet).
        FusedLocationClient(
            requireContext(), requireActivity(), FusedLocationClient.api, ClientOptions.noOptions, ClientSettings.defaultSettings
        ).requestLastLocation().addOnSuccessListener(TaggedDelegate(this, 5))
    }

    fun onLocationUpdated() {
        (view as TextView?)?.text = getString(R.string.location_fragment_text, latitude, longitude)
    }

    override fun onDestroy() {
        // A dialog still up when the screen goes would leak its window.
        if (isTracking) progressDialog.dismiss()
        super.onDestroy()
    }
}
