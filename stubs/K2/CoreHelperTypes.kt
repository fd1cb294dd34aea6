// Stand-in for an ads click handler interface and its result (obfuscated names) CoreHelper implements; not the real library.
package K2

interface d_2 {
    fun zza(url: String?): k_2
}

enum class k_2 { SUCCESS }
