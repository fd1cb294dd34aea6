// Stand-in for CameraX's stream sharing config (obfuscated name) used by CoreHelper; not the real library.
package N

/** W: the capture types sharing the stream. */
class d_2(map: Map<Any, Any?>) : B.B0_2(map) {
    companion object {
        @JvmField val W: Any = "camerax.core.streamSharing.captureTypes"
    }
}
