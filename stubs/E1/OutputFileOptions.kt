// Stand-in for CameraX's output file options (obfuscated name c_2): the file a capture writes; not the real library.
package E1

import java.io.File

class c_2(@JvmField val a: File)
