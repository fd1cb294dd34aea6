// Stand-in for Gson's type token (obfuscated name) used by CoreHelper; not the real library.
package U4

import java.lang.reflect.Type

/** b the type, a its raw class. */
class a_2(@JvmField val b: Type) {
    @JvmField val a: Class<*> = P4.d_2.h(b)
}
