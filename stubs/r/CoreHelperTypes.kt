// Stand-in for CameraX's camera2 implementation options (obfuscated name) used by CoreHelper; not the real library.
package r

/** The options of a bundle (kind 26); Y the stream use case option. */
class b_2(bundle: B.b0_2, @JvmField val kind: Int) : B.G_2(HashMap(bundle.map)) {
    companion object {
        @JvmField val Y: Any = "camera2.cameraCaptureSession.streamUseCase"
    }
}
