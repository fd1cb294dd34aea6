package location

import android.content.DialogInterface

/** The dialog's cancel button: dismisses the dialog. */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
