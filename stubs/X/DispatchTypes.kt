// Stand-in for CameraX's encoder (obfuscated name) used by VariantHolder and CoreHelper; not the real library.
package X

/** Encoder: n its input buffers in use; b records an error (code 1 codec, 0 other) and drops the buffers. */
class A_2 {
    @JvmField val n = HashSet<j_2>()
    @JvmField var errorCode = -1
    @JvmField var error: Throwable? = null

    fun b(code: Int, message: String?, throwable: Throwable?) {
        errorCode = code
        error = throwable ?: Exception(message)
        n.clear()
    }
}
