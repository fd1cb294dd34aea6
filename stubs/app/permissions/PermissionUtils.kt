// Stand-in for ContextCompat/ActivityCompat permission helpers, handing on to Context/Activity; not the real library.
package app.permissions

import android.app.Activity
import android.content.Context

object PermissionUtils {
    @JvmStatic fun checkSelfPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
    @JvmStatic fun checkPermission(context: Context, permission: String): Int = checkSelfPermission(context, permission)
    @JvmStatic fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)
}
