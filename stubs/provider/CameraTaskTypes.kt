// Stand-in for ProcessCameraProvider's lock; not the real library.
package provider

class CameraProviderState {
    @JvmField val lock = Any()
}
