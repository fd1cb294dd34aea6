package app.camera

import android.view.View
import android.widget.Toast
import app.service.ServiceAdapter
import com.welriren.security.women.safe.women.SettingActivity

/**
 * Click listener for SettingActivity buttons.
 *
 * @param activity The SettingActivity instance.
 * @param action The specific action to perform:
 *   - 0: Save setting (SMS/Call preferences)
 *   - 1: Save N number
 *   - any other value: Save E number
 */
class SettingClickListener(
    @JvmField val activity: SettingActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> { // Save setting
                // A checked box stores true, and an unchecked one removes the key. ShakeDetector
                // tests only whether "sms" and "call" exist.
                if (activity.smsbox.isChecked) {
                    ServiceAdapter.editor.putBoolean(
                        "sms",
                        true
                    )
                    // Each change is committed on its own. The screen closes only after all four
                    // checks have run.
                    ServiceAdapter.editor.commit()
                }
                if (activity.callbox.isChecked) {
                    ServiceAdapter.editor.putBoolean(
                        "call",
                        true
                    )
                    ServiceAdapter.editor.commit()
                }

                if (!activity.smsbox.isChecked) {
                    ServiceAdapter.editor.remove("sms")
                    ServiceAdapter.editor.commit()
                }
                if (!activity.callbox.isChecked) {
                    ServiceAdapter.editor.remove("call")
                    ServiceAdapter.editor.commit()
                }
                activity.finish()
            }
            1 -> { // Save N number
                // The empty check runs on the trimmed text, so input made only of spaces is refused.
                if (activity.nationEdt.text.toString().trim() == "") {
                    activity.nationEdt.error =
                        "Enter country Security NUMBER"
                    activity.nationEdt.requestFocus()
                } else {
                    val nationalNumber = activity.nationEdt.text.toString().trim()
                    ServiceAdapter.editor.putString("N_number", nationalNumber)
                    ServiceAdapter.editor.commit()
                    Toast.makeText(
                        activity,
                        "Saved National Security Number",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> { // Save E number
                // Empty or blank input marks the field with an error and moves focus there.
                // Nothing is saved.
                if (activity.numberTxt.text.toString().trim() == "") {
                    activity.numberTxt.error =
                        "Enter  NUMBER"
                    activity.numberTxt.requestFocus()
                } else {
                    // ShakeDetector reads E_number to build the tel: and smsto: URIs.
                    val emergencyNumber = activity.numberTxt.text.toString().trim()
                    ServiceAdapter.editor.putString("E_number", emergencyNumber)
                    ServiceAdapter.editor.commit()
                    Toast.makeText(
                        activity,
                        "Saved Emergency Number",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
