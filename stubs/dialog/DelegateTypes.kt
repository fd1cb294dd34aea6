// Stand-in for AppCompat's AlertDialog.Builder, handing on to the framework AlertDialog; not the real library.
package dialog

import actionbar.DialogParams
import android.app.AlertDialog
import android.content.Context

class DialogBuilder(private val context: Context) {
    @JvmField val params = DialogParams()

    fun create(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(params.title).setIcon(params.iconId).setMessage(params.message)
        .setPositiveButton(params.positiveText, params.positiveListener)
        .setNegativeButton(params.negativeText, params.negativeListener)
        .create()
}
