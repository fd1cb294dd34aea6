// Stand-in for Glide's data callback (obfuscated name) CoreHelper implements; not the real library.
package M1

interface d_2 {
    fun b(exception: Exception?)
    fun d(data: Any?)
}
