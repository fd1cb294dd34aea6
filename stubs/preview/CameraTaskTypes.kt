// Stand-in for CameraX's TextureViewImplementation; not the real library.
package preview

import core.SurfaceRequestHandle

class TexturePreview(@JvmField val surfaceRequest: SurfaceRequestHandle)
