// Stand-in for ContextCompat's permission check, handing on to the framework Context; not the real library.
package permissions

import android.content.Context
import android.os.Process

object PermissionUtils {
    @JvmStatic fun checkPermission(context: Context, permission: String): Int =
        context.checkPermission(permission, Process.myPid(), Process.myUid())
}
