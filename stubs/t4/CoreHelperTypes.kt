// Stand-in for an interface (obfuscated name) CoreHelper implements; not the real library.
package t4

import app.core.CoreHelper

interface o_2 {
    fun i(other: CoreHelper)
}
