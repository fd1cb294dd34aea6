// Stand-in for CameraX video capture and its config builder (obfuscated names); not the real library.
package Q

import B.A0_2
import B.b0_2
import java.io.File
import java.io.FileOutputStream
import z.UseCase

/** Config builder of kind a over the options b; b() builds the config. */
class M_2(@JvmField val a: Int, @JvmField val b: b0_2) : A0_2 {
    fun b(): b0_2 = b0_2().also { it.map.putAll(b.map) }
}

/** Video capture: start opens a recording into the file. */
class Q_2 : UseCase() {
    fun start(file: File): F_2 = F_2(FileOutputStream(file))
}

/** A recording: writes a minimal MP4 header; stop closes the file. */
class F_2(private val out: FileOutputStream) {
    init { out.write(byteArrayOf(0, 0, 0, 16) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0)) }
    fun stop() = out.close()
}
