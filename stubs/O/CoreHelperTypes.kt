// Stand-in for CameraX's preconditions (obfuscated name) shared by CoreHelper and VariantHolder; not the real library.
package O

object e_2 {
    fun c(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }

    fun i(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}
