// Stand-in for kotlinx-coroutines' Dispatchers (obfuscated name L_2): b is the IO dispatcher.
package y5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object L_2 {
    @JvmField val b: CoroutineDispatcher = Dispatchers.IO
}
