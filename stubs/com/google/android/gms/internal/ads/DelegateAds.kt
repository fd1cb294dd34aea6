// Stand-in for an ads SDK loader holding its error and pending callbacks (obfuscated name Q4_2); not the real library.
package com.google.android.gms.internal.ads

import callbacks.PendingCallback
import common.LoadError
import java.util.LinkedList

class Q4_2 {
    @JvmField var V: LoadError? = null
    @JvmField var W: Any? = null
    @JvmField val X = LinkedList<PendingCallback>()
}
