// Stand-in for CameraX's encoder time source (microseconds); not the real library.
package timing

import java.util.concurrent.TimeUnit

object TimeSource {
    @JvmStatic fun now(): Long = TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
}
