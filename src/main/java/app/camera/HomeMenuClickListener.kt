/*
 * One listener handles two kinds of clicks. Kind 0 saves a photo from the camera screen, and other
 * kinds run a home-screen tile chosen by its adapter position. For a photo, it first creates and
 * prepares photoFile on the activity, then hands a wrapper of that file to imageCapture.H together
 * with cameraExecutor and CaptureCallback kind 21. Tile clicks read stored numbers from
 * ServiceAdapter.preferences and open SMS or dialer intents, raise the volume and play the alarm,
 * or start other screens. Positions 1 and 4 to 8 call Guard.onAction first.
 */
package app.camera

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import app.delegate.HomeViewHolder
import app.delegate.MenuViewHolder
import app.service.ServiceAdapter
import com.welriren.security.women.safe.women.CustomCameraActivity
import com.welriren.security.women.safe.women.LocationViewAct
import com.welriren.security.women.safe.women.NearByPlaceActivity
import com.welriren.security.women.safe.women.R
import com.welriren.security.women.safe.women.SettingActivity
import com.welriren.security.women.safe.women.TipsActivity
import E1.c_2
import L4.CaptureCallback
import c5.Guard
import c5.PhotoFiles
import z.I_2

/**
 * thisObject and arg are cast by kind: for 0 they must be a CustomCameraActivity and an I_2,
 * otherwise a HomeViewHolder and the clicked MenuViewHolder, and a mismatch throws
 * ClassCastException.
 */
class HomeMenuClickListener(private val kind: Int, private val thisObject: Any?, private val arg: Any?) : View.OnClickListener {
    // kind 0 = take a photo, any other kind = home menu item click
    // menu positions: 0 = Sms , 1 = Siren , 2 = Call1 , 3 = Call2 , 4 = Location , 5 = NearBy , 6 = Camera , 7 = Tips , 8 = More

    override fun onClick(view: View?){
        when (kind) {
            0 -> {
                val activity = thisObject as CustomCameraActivity
                val imageCapture = arg as I_2
                try {
                    // If creating or preparing the file throws, a toast says so and no photo is
                    // taken.
                    activity.photoFile = PhotoFiles.createPhotoFile(activity, activity.imageExtension)
                    PhotoFiles.preparePhotoFile(activity, activity.photoFile)
                } catch (ex: Exception) {
                    Toast.makeText(activity, "Failed to create photo file", Toast.LENGTH_SHORT).show()
                    return
                }
                // photoFile was assigned just above, so the !! holds on this path.
                imageCapture.H(c_2(activity.photoFile!!), activity.cameraExecutor, CaptureCallback(activity, 21))
                return
            }
            else -> {
                val adapter = thisObject as HomeViewHolder
                val tile = arg as MenuViewHolder
                // adapterPosition is read at click time, so it follows the tile's current place in
                // the list; a value outside 0 to 8, such as -1 when the holder has no position,
                // reaches the empty else and does nothing.
                val menuItem = tile.adapterPosition
                val activity = adapter.activity
                when (menuItem) {
                    0 -> {
                        // The SMS tile needs the E_number key; without it the settings screen
                        // opens and a toast asks for the number.
                        if (ServiceAdapter.preferences.contains("E_number")) {
                            // On API 29 and up the intent is started without first checking for a
                            // handler, and a missing SMS app shows the toast when the start fails.
                            // Below 29, it is checked first.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // Because contains was checked first, the stored number goes into
                                // the smsto URI, and initPlacesAndLocation supplies the message
                                // body.
                                val sms = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${ServiceAdapter.preferences.getString("E_number", null)}"))
                                sms.putExtra("sms_body", activity.initPlacesAndLocation())
                                try {
                                    activity.startActivity(sms)
                                } catch (e: ActivityNotFoundException) {
                                    Toast.makeText(activity, "Failed send Sms", Toast.LENGTH_SHORT).show()
                                }
                                return
                            } else {
                                val sms = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${ServiceAdapter.preferences.getString("E_number", null)}"))
                                sms.putExtra("sms_body", activity.initPlacesAndLocation())
                                if (sms.resolveActivity(activity.packageManager) != null) {
                                    activity.startActivity(sms)
                                    return
                                }
                                Toast.makeText(activity, "Failed send Sms", Toast.LENGTH_SHORT).show()
                                return
                            }
                        } else {
                            activity.startActivity(Intent(activity, SettingActivity::class.java))
                            Toast.makeText(activity, "Add Your Emergency Number First", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    1 -> {
                        Guard.onAction()
                        (activity.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).apply {
                            // Raises the music stream by twelve single steps, showing the
                            // volume UI, so the alarm plays near maximum; the system caps volume
                            // at the stream maximum.
                            for (index in 0 until 12){
                                this.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                            }
                        }
                        // Each tap releases the previous player, then creates a new one and starts it.
                        activity.sirenPlayer?.release()
                        // The new player is stored in sirenPlayer before start, so the next tap
                        // can release it.
                        MediaPlayer.create(activity, R.raw.panic_alarm).also { activity.sirenPlayer = it }.start()
                        return
                    }
                    2 -> {
                        // Call tiles open the dialer with the number filled in rather than placing
                        // the call: position 2 reads E_number and position 3 reads N_number. A
                        // missing key shows the toast and then opens settings.
                        if (ServiceAdapter.preferences.contains("E_number")) {
                            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${ServiceAdapter.preferences.getString("E_number", null)}")))
                        } else {
                            Toast.makeText(activity, "Add Your Emergency Number First", Toast.LENGTH_SHORT).show()
                            activity.startActivity(Intent(activity, SettingActivity::class.java))
                        }
                        return
                    }
                    3 -> {
                        if (ServiceAdapter.preferences.contains("N_number")) {
                            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${ServiceAdapter.preferences.getString("N_number", null)}")))
                        } else {
                            Toast.makeText(activity, "Add Your Safety Number First", Toast.LENGTH_SHORT).show()
                            activity.startActivity(Intent(activity, SettingActivity::class.java))
                        }
                        return
                    }
                    4 -> {
                        Guard.onAction()
                        activity.startActivity(Intent(activity, LocationViewAct::class.java).putExtra("go", 1))
                        return
                    }
                    5 -> {
                        Guard.onAction()
                        activity.startActivity(Intent(activity, NearByPlaceActivity::class.java))
                        return
                    }
                    6 -> {
                        Guard.onAction()
                        activity.startActivity(Intent(activity, CustomCameraActivity::class.java))
                        return
                    }
                    7 -> {
                        Guard.onAction()
                        activity.startActivity(Intent(activity, TipsActivity::class.java))
                        return
                    }
                    8 -> {
                        Guard.onAction()
                        Toast.makeText(activity, "Coming More Option", Toast.LENGTH_SHORT).show()
                        return
                    }
                    else -> {}
                }
            }
        }
    }
}
