// Stand-in for CameraX's future callback (obfuscated name) shared by CoreHelper and VariantHolder; not the real library.
package G

interface c_2 {
    fun onSuccess(result: Any?)
    fun onFailure(throwable: Throwable)
}
