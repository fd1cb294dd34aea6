// Stand-in for ContextCompat (obfuscated name d_2), handing on to the framework Context; not the real library.
package r0

import android.content.Context
import java.util.concurrent.Executor

object d_2 {
    @JvmStatic fun a(context: Context, permission: String): Int = context.checkSelfPermission(permission)
    @JvmStatic fun c(context: Context): Executor = context.mainExecutor
}
