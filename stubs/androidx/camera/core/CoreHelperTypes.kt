// Stand-in for CameraX's camera exceptions used by CoreHelper; not the real library.
package androidx.camera.core

class CameraUnavailableException(message: String?, cause: Throwable?) : Exception(message, cause)

class InitializationException(cause: Throwable?) : Exception(cause)
