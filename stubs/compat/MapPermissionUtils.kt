// Stand-in for ActivityCompat/ContextCompat permission calls, handing on to the framework; not the real library.
package compat

import android.app.Activity
import android.content.Context

object PermissionUtils {
    fun checkPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)
}
