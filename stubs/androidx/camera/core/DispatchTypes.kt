// Stand-in for CameraX's processing exception used by VariantHolder; not the real library.
package androidx.camera.core

class ProcessingException : Exception()
