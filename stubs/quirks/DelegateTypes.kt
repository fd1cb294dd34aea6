// Stand-in for CameraX's quirk registry and two quirks (used by TaggedDelegate); not the real library.
package quirks

interface CaptureQuirk

interface SessionQuirk

/** Finds the registered quirk of a type, or null. */
class QuirkRegistry(private val quirks: List<Any>) {
    fun <T> find(type: Class<T>): T? = quirks.firstOrNull { type.isInstance(it) }?.let(type::cast)

    companion object { @JvmField var shared = QuirkRegistry(emptyList()) }
}
